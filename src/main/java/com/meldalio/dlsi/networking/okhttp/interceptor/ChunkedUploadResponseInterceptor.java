/*
 * Handles requests marked with the chunked_upload_upload_item header. The marker is removed before
 * the request goes out, and a 202 or 308 reply becomes a response with code 999 that carries the
 * marker's value back as a header. Other requests and other codes pass through untouched.
 */
package com.meldalio.dlsi.networking.okhttp.interceptor;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ChunkedUploadResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response;
        if (original != null && original.headers() != null
                && (original.headers().get("chunked_upload_upload_item") != null)) {

            String value = original.headers().get("chunked_upload_upload_item");
            Request.Builder request = original.newBuilder();

            // Rebuilding the header set without the marker keeps it off the wire; every other
            // header name is copied over.
            Headers.Builder headersBuilder = new Headers.Builder();
            for (String name : original.headers().names()) {
                if (!name.equals("chunked_upload_upload_item"))
                    headersBuilder.add(name, original.header(name));
            }

            request.headers(headersBuilder.build());

            response = chain.proceed(request.build());
            if (response != null) {
                int responseCode = response.code();
                if (responseCode == 202 || responseCode == 308) {
                    // Example: marker value abc and a 308 reply give code 999 with header
                    // chunked_upload_upload_item: abc.
                    response = response.newBuilder().code(999).addHeader("chunked_upload_upload_item", value).build();
                }
            }
        } else {
            response = chain.proceed(original);
        }

        return response;
    }
}
