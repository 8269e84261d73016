package com.meldalio.dlsi.networking.volley;

import com.a.a.a.i;
import com.a.a.a.m;
import com.a.a.n;
import com.a.a.p;
import com.a.a.s;
import com.a.a.v;
import com.a.a.w;
import com.a.a.x;
import com.google.a.ae;
import com.google.a.k;
import com.google.a.r;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Volley request whose response is decoded with Gson.
 *
 * @param <T> Object / Bean which represents the API response.
 */
public class GsonRequest<T> extends m<T> {

    private String queryString = null;
    private final k gson;
    private final Class<T> responseType;
    private final Map<String, String> headers;
    private final x<T> listener;
    private final Map<String, String> params;

    private s priority = s.NORMAL;

    /**
     * Make a Gson based Api call.
     *
     * @param method        HTTP request type, e.g. POST
     * @param url           URL base, without any query
     * @param responseType  response wrapper class
     * @param headers       {@linkplain Map} with any headers, e.g. tokens
     * @param params        {@linkplain Map} with any query e.g. search term
     * @param requestBody   HTTP request body, e.g. JSON of request bean
     * @param listener      listener which does wrap any executed request
     * @param errorListener error handling class
     * @param priority      whether the request is queued with immediate priority
     */
    public GsonRequest(int method, String url, Class<T> responseType,
                       Map<String, String> headers, Map<String, String> params, String requestBody,
                       x<T> listener, w errorListener, boolean priority) {
        // requestBody is the value VolleyRequestFactory computed: an empty string for methods
        // other than 1, 2 and 3.
        super(method, url, requestBody == null ? null : requestBody, listener, errorListener);

        r builder = new r();
        builder.b = "yyyy-MM-dd'T'HH:mm:ssZ";
        this.gson = builder.a();
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        // Only two levels: s.IMMEDIATE when the flag is set, otherwise s.NORMAL.
        this.priority = priority ? s.IMMEDIATE : this.priority;

        // method 0 is GET: the params are appended to the URL as query
        if (method == 0 && this.params.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                if (result.length() == 0) {
                    // The result starts with the base URL because it replaces the value a()
                    // returns.
                    result.append(super.a());
                    result.append("?");
                } else {
                    result.append("&");
                }
                try {
                    result.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always available on the Java platform, so this is not expected to
                    // run.
                    throw new RuntimeException("Encoding not supported: " + "UTF-8", e);
                }
            }
            queryString = result.toString();
        }
    }

    @Override
    public final s h() {
        return priority;
    }

    @Override
    public final Map<String, String> b() {
        // Falls back to the superclass value when no map was supplied. The same applies to e().
        return headers != null ? headers : super.b();
    }

    @Override
    public final Map<String, String> e() {
        return params != null ? params : super.e();
    }

    @Override
    public final String a() {
        // Without a query string, the unchanged URL from the superclass is used.
        return queryString == null ? super.a() : queryString;
    }


    @Override
    protected final v<T> a(n response) {
        v<T> toReturn;
        // Both caught exceptions are wrapped in p and returned as the result instead of
        // propagating.
        try {
            String json = new String(
                    response.b,
                    i.a(response.c));

            toReturn = v.a(
                    gson.a(json, responseType),
                    i.a(response));
        } catch (UnsupportedEncodingException e) {
            toReturn = v.a(new p(e));
        } catch (ae ex) {
            toReturn = v.a(new p(ex));
        }
        return toReturn;
    }

    @Override
    protected final void a(T response) {
        listener.a(response);
    }
}
