/*
 * A multipart POST whose JSON response body Gson decodes into the class the caller gives, then
 * hands to the success listener. The first constructor argument becomes the request URL, and any
 * decoding failure reaches the error listener as a ParseError.
 */
package com.meldalio.dlsi.networking.volley.multipart;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DLSIMultipartRequest<T> extends MultiPartRequest<T> {

    private final Class<T> responseClass;
    private final Response.Listener<T> responseListener;
    /**
     * Parsing uses only this instance; a Gson set through the inherited setGson has no effect
     * here.
     */
    private final Gson gson3;

    public DLSIMultipartRequest(final String label, final UploadItem uploadItem,
            final String multipartBody, final Class<T> responseClass,
            final Map<String, String> map, final Response.Listener<T> listener,
            final Response.ErrorListener errorListener) {
        super(label, uploadItem, multipartBody, map, listener, errorListener);
        responseListener = listener;
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // With this pattern, date strings in the response must be ISO-style with a numeric zone
        // offset such as +0100, or decoding fails with a JsonSyntaxException.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        gson3 = gsonBuilder.create();
        this.responseClass = responseClass;
    }

    @Override
    protected final Response<T> parseNetworkResponse(final NetworkResponse response) {
        Response<T> parseNetworkResponse;
        try {
            // The charset comes from the Content-Type response header, with Volley's default used
            // when the header names none.
            final String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // The cache entry is built from the response headers, so Volley caches the result as
            // the server directs.
            parseNetworkResponse = Response
                    .success(gson3.fromJson(jsonString, responseClass),
                            HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset and malformed JSON both end up as the same kind of error.
            parseNetworkResponse = Response.error(new ParseError(e));
        } catch (JsonSyntaxException jse) {
            parseNetworkResponse = Response.error(new ParseError(jse));
        }
        return parseNetworkResponse;
    }

    @Override
    protected final void deliverResponse(final T response) {
        // With no listener, a parsed response is silently discarded.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }
}
