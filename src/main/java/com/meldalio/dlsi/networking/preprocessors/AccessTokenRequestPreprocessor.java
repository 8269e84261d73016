/*
 * Preprocessor with id 1 that adds the authorization header with an empty value;
 * AccessTokenRequestInterceptor later sets the value of any header with that name.
 */
package com.meldalio.dlsi.networking.preprocessors;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.DLSIRequest;

public class AccessTokenRequestPreprocessor implements RequestPreprocessor {

    private final AuthorizationUtils authorizationUtils;

    public AccessTokenRequestPreprocessor(AuthorizationUtils authorizationUtils) {
        this.authorizationUtils = authorizationUtils;
    }

    @Override
    public final void apply(DLSIRequest request) {
        request.addHeader(authorizationUtils.getAuthorizationHeaderName(), "");
    }

    @Override
    public final int getPriority() {
        return 1;
    }

}
