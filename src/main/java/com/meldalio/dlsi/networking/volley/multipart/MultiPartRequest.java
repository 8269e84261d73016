/*
 * A Volley POST request whose whole body is a multipart string built beforehand, sent as bytes
 * with a form-data content type. It also stores the UploadItem and the caller's headers.
 * Subclasses decide how the response is parsed and delivered.
 */
package com.meldalio.dlsi.networking.volley.multipart;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Map;

public abstract class MultiPartRequest<T> extends Request<T> {

    public final String body;
    private final Response.Listener<T> listener;
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // When no headers are given, Volley's own default headers are used.
        return (headers != null) ? headers : super.getHeaders();
    }
    private final Map<String, String> headers;
    public final UploadItem uploadItem;
    public Context context;
    protected Gson gson;

    public final void setGson(final Gson gson) {
        this.gson = gson;
    }

    public MultiPartRequest(final String url, final UploadItem uploadItem,
            final String multipartBody, final Map<String, String> headers,
            final Response.Listener<T> listener, final Response.ErrorListener errorListener) {
        // 1 is Volley's POST method.
        super(1, url, errorListener);
        body = multipartBody;
        this.listener = listener;
        this.uploadItem = uploadItem;
        this.headers = headers;
    }

    @Override
    public final String getBodyContentType() {
        return "multipart/form-data; charset=UTF-8";
    }

    @Override
    public final byte[] getBody() {
        // String.getBytes uses the platform default charset, which on Android is UTF-8 and so
        // matches the declared content type.
        return body.getBytes();
    }
}
