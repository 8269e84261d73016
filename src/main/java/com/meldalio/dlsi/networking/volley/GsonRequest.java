package com.meldalio.dlsi.networking.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Volley request whose response is decoded with Gson.
 *
 * @param <T> Object / Bean which represents the API response.
 */
public class GsonRequest<T> extends JsonRequest<T> {

    private String queryString = null;
    private final Gson gson;
    private final Class<T> responseType;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final Map<String, String> params;

    private Request.Priority priority = Request.Priority.NORMAL;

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
                       Response.Listener<T> listener, Response.ErrorListener errorListener, boolean priority) {
        // requestBody is the value VolleyRequestFactory computed: an empty string for methods
        // other than 1, 2 and 3.
        super(method, url, requestBody == null ? null : requestBody, listener, errorListener);

        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        this.params = params;
        // Only two levels: IMMEDIATE when the flag is set, otherwise NORMAL.
        this.priority = priority ? Request.Priority.IMMEDIATE : this.priority;

        // For GET the params are appended to the URL as query
        if (method == Request.Method.GET && this.params.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                if (result.length() == 0) {
                    // The result starts with the base URL because it replaces the value getUrl()
                    // returns.
                    result.append(super.getUrl());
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
    public final Request.Priority getPriority() {
        return priority;
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Falls back to the superclass value when no map was supplied. The same applies to getParams().
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public final Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getParams();
    }

    @Override
    public final String getUrl() {
        // Without a query string, the unchanged URL from the superclass is used.
        return queryString == null ? super.getUrl() : queryString;
    }


    @Override
    protected final Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> toReturn;
        // Both caught exceptions are wrapped in ParseError and returned as the result instead of
        // propagating.
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            toReturn = Response.success(
                    gson.fromJson(json, responseType),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            toReturn = Response.error(new ParseError(e));
        } catch (JsonSyntaxException ex) {
            toReturn = Response.error(new ParseError(ex));
        }
        return toReturn;
    }

    @Override
    protected final void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
