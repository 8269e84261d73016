/*
 * Process-wide Volley setup that turns DLSIRequests into Volley requests and queues them over an
 * OkHttp client. A request first runs through the registered preprocessors it asks for.
 * VolleyRequestFactory then builds the Volley request, and the stack hands out Gson, context and
 * exception handler, sets the retry policy and queues the request. The queue is built once, with a
 * user agent made from app and device data and two OkHttp interceptors.
 */
package com.meldalio.dlsi.networking.volley;

import android.content.Context;
import android.os.Build;

import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.Callback;
import com.meldalio.dlsi.networking.DLSIRequest;
import com.meldalio.dlsi.networking.NetworkStack;
import com.meldalio.dlsi.networking.okhttp.OkHttpStack;
import com.meldalio.dlsi.networking.okhttp.interceptor.AccessTokenRequestInterceptor;
import com.meldalio.dlsi.networking.okhttp.interceptor.ChunkedUploadResponseInterceptor;
import com.meldalio.dlsi.networking.preprocessors.RequestPreprocessor;
import com.meldalio.dlsi.networking.volley.multipart.MultiPartRequest;
import com.meldalio.exeptions.handler.CriticalExceptionHandler;
import com.meldalio.utils.UserAgent;
import com.meldalio.utils.UserAgent$Builder;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class VolleyNetworkStack implements NetworkStack {
    /**
     * Copy-on-write, so applyPreprocessors can iterate without a lock while entries are added.
     * Iteration follows the order of registration, not the priority values.
     */
    private final CopyOnWriteArrayList<RequestPreprocessor> preprocessors = new CopyOnWriteArrayList<>();

    private final CriticalExceptionHandler exceptionHandler;
    private final AuthorizationUtils authorizationUtils;
    private final Gson gson;
    private final String appName;
    private RequestQueue requestQueue;
    private static VolleyNetworkStack instance;
    private OkHttpStack okHttpStack;

    private VolleyNetworkStack(Context context, CriticalExceptionHandler exceptionHandler, String appName, AuthorizationUtils authorizationUtils) {
        appContext = context;
        this.exceptionHandler = exceptionHandler;
        this.authorizationUtils = authorizationUtils;

        // Gson with ISO 8601 date format
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        this.appName = appName;
        requestQueue = getRequestQueue();
    }

    /**
     * The first call fixes all four arguments; later calls return the same instance and ignore
     * theirs.
     */
    public static synchronized VolleyNetworkStack getInstance(Context context, CriticalExceptionHandler exceptionHandler, String appName, AuthorizationUtils authorizationUtils) {
        if (instance == null) {
            instance = new VolleyNetworkStack(context, exceptionHandler, appName, authorizationUtils);
        }

        return instance;
    }

    /**
     * Builds the queue on first use and returns the cached one afterwards. The constructor calls
     * it, so okHttpStack is set for every instance.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            final UserAgent$Builder userAgentBuilder = new UserAgent$Builder();
            userAgentBuilder.appendProduct(appName);
            // append App version
            userAgentBuilder.appendAppVersion(appContext);
            // append OS and hardware info
            userAgentBuilder.appendProduct("Android");
            userAgentBuilder.appendProduct(Build.VERSION.RELEASE);
            // The user agent ends with the manufacturer, a space and the model; the '/' appended
            // after the model is deleted again below.
            userAgentBuilder.buffer.append(Build.MANUFACTURER).append(' ')
                    .append(Build.MODEL).append('/');
            // drop the trailing separator
            userAgentBuilder.buffer.deleteCharAt(userAgentBuilder.buffer.length() - 1);

            final UserAgent userAgent = new UserAgent(userAgentBuilder.buffer);

            // OkHttp runs application interceptors in list order. The token interceptor sees each
            // request first and each response last, so its 401 check comes after the chunked
            // upload interceptor, which changes only 202 and 308.
            OkHttpClient httpClient = new OkHttpClient();
            // add request interceptors
            httpClient.interceptors().add(new AccessTokenRequestInterceptor(authorizationUtils));

            httpClient.interceptors().add(new ChunkedUploadResponseInterceptor());

            okHttpStack = new OkHttpStack(appContext, httpClient, userAgent.toString(), gson);

            // init queue
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext(), okHttpStack);
        }

        return requestQueue;
    }

    private static Context appContext;

    /**
     * Add a call to the Volley network queue
     *
     * @param request      Make a Gson based Api call.
     * @param responseType response wrapper class
     * @param callback     {@linkplain VolleyCallback} implementation for HTTP response
     */
    @Override
    public final <T> void enqueue(DLSIRequest request, Class<T> responseType, Callback<T> callback) {
        enqueue(request, responseType, callback, false);
    }

    /**
     * Add a call to the Volley network queue
     *
     * @param request      Make a Gson based Api call.
     * @param responseType response wrapper class
     * @param callback     {@linkplain VolleyCallback} implementation for HTTP response
     */
    @Override
    public final <T> void enqueue(DLSIRequest request, Class<T> responseType, Callback<T> callback, boolean priority) {
        // Preprocessors change the DLSIRequest in place, so they must run before the factory reads
        // its headers.
        applyPreprocessors(request);

        Request<T> req = VolleyRequestFactory.createRequest(request, responseType, callback, priority);

        // callback must be a non-null VolleyCallback, because the factory has already read its
        // listeners field and the casts below assume that type.
        if (callback != null) {
            ((VolleyCallback) callback).exceptionHandler = exceptionHandler;
        }
        if (gson != null) {
            ((VolleyCallback) callback).gson = gson;
            if (req instanceof MultiPartRequest) {
                ((MultiPartRequest) req).setGson(gson);
            }
        }
        // Multipart requests get the shared Gson and the application context here, because the
        // factory does not pass them.
        if (req instanceof MultiPartRequest) {
            ((MultiPartRequest) req).context = appContext;
        }

        applyRetryPolicy(req);

        getRequestQueue().add(req);
    }

    @Override
    public final Future execute(DLSIRequest request, Class responseType) {
        // The future serves as both listener and error listener: get returns the parsed body, or
        // throws ExecutionException wrapping the VolleyError.
        RequestFuture future = RequestFuture.newFuture();
        applyPreprocessors(request);

        Request req = VolleyRequestFactory.createRequest(request, responseType, future);

        if (gson != null) {
            if (req instanceof MultiPartRequest) {
                ((MultiPartRequest) req).setGson(gson);
            }
        }
        if (req instanceof MultiPartRequest) {
            ((MultiPartRequest) req).context = appContext;
        }

        applyRetryPolicy(req);

        getRequestQueue().add(req);

        return future;
    }

    private static <T> void applyRetryPolicy(Request<T> req) {
        // A 15 s initial timeout, 3 retries and a backoff multiplier of 1 double the timeout each
        // retry, so up to four attempts wait 15, 30, 60 and 120 s.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(15000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        req.setRetryPolicy(policy);
    }


    @Override
    public final int addPreprocessor(RequestPreprocessor condition) {
        // The lock joins the contains check and the add among concurrent callers, so a
        // preprocessor equal to one already listed is not added again.
        synchronized (preprocessors) {
            if (!preprocessors.contains(condition)) {
                preprocessors.add(condition);
            }
        }

        // Returns the priority even when the preprocessor was already present and not added.
        return condition.getPriority();
    }

    @Override
    public final void cancelAll() {
        // A filter that accepts every request cancels all of them; then the Volley cache and, if
        // present, the OkHttp cache are cleared.
        getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        getRequestQueue().getCache().clear();
        try {
            Cache cache = okHttpStack.httpClient.getCache();
            if (cache != null) {
                cache.delete();
            }
        } catch (IOException e) {
            // An IOException from the cache delete is printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public final boolean hasRequestWithTag(final String requestTag) {
        RequestQueue queue = this.requestQueue;
        final RequestQueue.RequestFilter filter = new RequestQueue.RequestFilter() {
            @Override
            public final boolean apply(Request<?> request) {
                return request instanceof MultiPartRequest && ((MultiPartRequest) request).uploadItem.uri.equals(requestTag);
            }
        };

        // marks matching upload requests as canceled
        queue.cancelAll(filter);
        return false;
    }

    /**
     * Applies every registered RequestPreprocessor that the request asks for.
     */
    private void applyPreprocessors(DLSIRequest request) {
        // The priority number works as an id. A request listing 1 and 2 gets the token and group
        // id preprocessors and skips 5.
        for (RequestPreprocessor preprocessor : preprocessors) {
            if (request.getPreprocessors().contains(preprocessor.getPriority())) {
                preprocessor.apply(request);
            }
        }
    }
}
