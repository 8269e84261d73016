/*
 * Supplies the OAuth client id and scope that the backend adds to code-exchange, refresh and
 * revoke requests.
 */
package com.meldalio.ws;

public interface OAuthMobileClient {

    String getScope();
    String getClientId();
}
