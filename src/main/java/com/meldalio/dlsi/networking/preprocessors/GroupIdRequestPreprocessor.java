/*
 * Preprocessor with id 2 that adds the group id header only when AuthorizationUtils reports a
 * group id; otherwise the request is left as it is.
 */
package com.meldalio.dlsi.networking.preprocessors;

import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.dlsi.networking.DLSIRequest;

public class GroupIdRequestPreprocessor implements RequestPreprocessor {
    private final AuthorizationUtils authorizationUtils;

    public GroupIdRequestPreprocessor(AuthorizationUtils authorizationUtils) {
        this.authorizationUtils = authorizationUtils;
    }

    @Override
    public final void apply(DLSIRequest request) {
        if (authorizationUtils.hasGroupId()) {
            request.addHeader(authorizationUtils.getGroupIdHeaderName(), authorizationUtils.getGroupId());
        }
    }

    @Override
    public final int getPriority() {
        // VolleyNetworkStack matches this number against the ids a DLSIRequest lists, so a clash
        // with another preprocessor's value applies both.
        return 2;
    }
}
