/*
 * Sets the authorization header, on OkHttp requests that already carry it, to the value
 * AuthorizationUtils returns at send time, and sends the request once more if the server answers
 * 401. Requests without that header pass through unchanged.
 */
package com.meldalio.dlsi.networking.okhttp.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meldalio.dlsi.networking.AuthorizationUtils;

import java.io.IOException;

public class AccessTokenRequestInterceptor implements Interceptor {
    private static final String classTag = AccessTokenRequestInterceptor.class.getSimpleName();
    private final AuthorizationUtils authorizationUtils;

    public AccessTokenRequestInterceptor(AuthorizationUtils authorizationUtils) {
        this.authorizationUtils = authorizationUtils;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Response response;
        // header() returns null only when the header is absent. An empty value, as
        // AccessTokenRequestPreprocessor adds, still triggers the rewrite.
        if (original.header(authorizationUtils.getAuthorizationHeaderName()) != null) {
            Request request = original.newBuilder()
                    .header(authorizationUtils.getAuthorizationHeaderName(), authorizationUtils.getAuthorizationHeaderValue())
                    .build();

            response = chain.proceed(request);
            // Only one repeat: the value is read from authorizationUtils again, and a second 401
            // goes back to the caller as is.
            if (response.code() == 401) {
                request = original.newBuilder()
                        .header(authorizationUtils.getAuthorizationHeaderName(), authorizationUtils.getAuthorizationHeaderValue())
                        .build();

                response = chain.proceed(request);
            }
        } else {
            response = chain.proceed(original);
        }

        return response;
    }
}
