/*
 * Implements DLSi by forwarding each call to the VolleyNetworkStack singleton, which owns the
 * request queue and the registered preprocessors.
 */
package com.meldalio.dlsi.networking.volley;

import android.content.Context;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.Callback;
import com.meldalio.dlsi.networking.DLSIRequest;
import com.meldalio.dlsi.networking.DLSi;
import com.meldalio.dlsi.networking.NetworkStack;
import com.meldalio.dlsi.networking.preprocessors.RequestPreprocessor;
import com.meldalio.exeptions.handler.CriticalExceptionHandler;

import java.util.concurrent.Future;

public class DLSIVolley implements DLSi {

    private NetworkStack networkStack = null;

    public DLSIVolley(Context context, CriticalExceptionHandler exceptionHandler, String appName, AuthorizationUtils authorizationUtils) {
        // getInstance builds the stack only on its first call. The context, handler, app name and
        // authorization utilities given to any later DLSIVolley are therefore ignored, and all
        // instances share one queue.
        this.networkStack = VolleyNetworkStack.getInstance(context, exceptionHandler, appName, authorizationUtils);
    }

    @Override
    public final <T> void enqueue(DLSIRequest request, Class<T> responseType, Callback<T> callback) {
        networkStack.enqueue(request, responseType, callback);
    }

    @Override
    public final <T> void enqueueSilently(DLSIRequest request, Class<T> responseType, Callback<T> callback) {
        // The true flag makes a GsonRequest use IMMEDIATE instead of NORMAL priority; multipart
        // uploads do not receive it.
        networkStack.enqueue(request, responseType, callback, true);
    }

    @Override
    public final <T> Future<T> execute(DLSIRequest request, Class<T> responseType) {
        // Returns a Volley RequestFuture that the queue completes; no callback or exception
        // handler is involved, and priority stays NORMAL.
        return networkStack.execute(request, responseType);
    }

    @Override
    public final void addPreprocessor(RequestPreprocessor preprocessor) {
        this.networkStack.addPreprocessor(preprocessor);
    }

    @Override
    public final boolean hasRequestWithTag(String uploadItemId) {
        return networkStack.hasRequestWithTag(uploadItemId);
    }

    @Override
    public final void cancelAll() {
        networkStack.cancelAll();
    }
}
