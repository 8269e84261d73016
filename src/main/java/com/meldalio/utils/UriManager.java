/*
 * Contract for producing REST and OAuth2 endpoint URLs, implemented by MediencenterUriManager from
 * discovery links. Callers can check isLinksAvailable before asking for URLs that depend on those
 * links.
 */
package com.meldalio.utils;

public interface UriManager {

    /**
     * Returns the REST base URL.
     *
     * @return Rest Base URL value
     */
    String getBaseUrl();


	String getOauth2AuthorizeUrl();

	String getOauth2TokensUrl();

	String getOauth2RevokeUrl();

	String buildChildNodesUrl(String parentNodeId);

	boolean isLinksAvailable();

    String getNodesUrl(String nodeId);

    String getFilesUrl(String fileId);

    String getNodesBaseUrl();


    String getFileRepresentationsUrl(String fileId);

    String getUserUrl();

    String getUploadFilesUrl(String uploadFolderId);

    /**
     * Builds a URL for an image representation sized to the given width and height.
     */
    String buildItemUrl(String id, int destinationWidth, int destinationHeight);

	String getRolesUrl(String nodeId);

	String getGroupsUrl();
}
