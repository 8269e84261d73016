package com.meldalio.dlsi.networking;

/**
 * Supplies the authorization and group-id headers for requests
 */
public interface AuthorizationUtils {

    /**
     * Default header name for authorization: "Authorization"
     */
     String getAuthorizationHeaderName();

    /**
     * Returns authorization header value
     */
     String getAuthorizationHeaderValue();

    /**
     * Default header name for group-id: "Group-Id"
     */
     String getGroupIdHeaderName();

    /**
     * Returns group-id header value
     */
     String getGroupId();

    /**
     * @return does this object has group-id assigned
     */
     boolean hasGroupId();
}
