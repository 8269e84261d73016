/*
 * Builds the app's REST and OAuth2 URLs from discovery links, mostly by substituting placeholders
 * such as {id} into link templates. The links are held in memory and loaded lazily from
 * DiscoveryBeanFileStorage on first use. setLinks replaces them and writes them back to the file.
 * Most getters dereference the links directly, so they rely on links being available, which
 * isLinksAvailable reports. Null or empty ids are mostly replaced by "0" before substitution.
 */
package com.meldalio.utils;

import android.content.Context;
import android.net.Uri;

import com.meldalio.beans.DiscoveryLinks;

public class MediencenterUriManager implements UriManager {

    private final static String TAG = MediencenterUriManager.class.getSimpleName();

    // urls
	protected DiscoveryLinks links;
	private final String baseUrl;
    private final Context context;

    private final String responseTypeParam = "response_type";
	private final String codeValue = "code";
	private final String clientIdParam = "client_id";
	private final String scopeParam = "scope";
	private final String redirectUriParam = "redirect_uri";
	private final String localRedirectUri = "http://localhost";
	
	public MediencenterUriManager(String baseUrl, Context context) {
        this.baseUrl = baseUrl;
        this.context = context;
	}

	@Override
	public final String getBaseUrl() {
		return baseUrl;
	}

    /**
     * Set property with instance {@link DiscoveryLinks} for calls
     * @param links - {@link DiscoveryLinks} object
     */
    public final void setLinks(DiscoveryLinks links) {
        // Memory is updated first, and the file write then happens under the instance lock, the
        // same lock getLinks holds while loading.
        this.links = links;
        synchronized (this) {
            DiscoveryBeanFileStorage.saveLinks(context, this.links);
        }
    }

    /**
     * @return base auth url
     */
    @Override public final String getOauth2AuthorizeUrl() {
        return getLinks().getOauth2Authorize();
    }

    /**
     * @return base token url
     */
    @Override public final String getOauth2TokensUrl() {
        return getLinks().getOauth2Tokens();
    }

    /**
     * @return url to revoke
     */
    @Override public final String getOauth2RevokeUrl() {
        return getLinks().getOauth2Revoke();
    }

    /**
     * @param parentNodeId - node id to query child nodes
     * @return url for querying a list of child nodes
     */
	@Override public final String buildChildNodesUrl(String parentNodeId) {
        String url = getLinks().getResNodes();
        if (parentNodeId == null || "".equals(parentNodeId)) {
            parentNodeId = "0";
        }
        // Drops the {id} placeholder and sends the parent as a query parameter instead, so a
        // template ending in nodes/{id} with a null parent becomes nodes/?parent=0.
        return Uri.parse(url.replace("{id}", "")).buildUpon().
                appendQueryParameter("parent", parentNodeId).build().toString();
	}

	@Override public final String getNodesUrl(String nodeId) {
		String url = getLinks().getResNodes();

		if (nodeId == null || "".equals(nodeId)) {
			nodeId = "0";
		}

		// String.replace substitutes every occurrence of the placeholder, not only the first.
		url = url.replace("{id}", nodeId);
		return url;
	}

    /**
     * @param fileId
     * @return  url for querying a file
     */
	@Override
    public final String getFilesUrl(String fileId) {
		String url = getLinks().getResFiles();

		if (fileId == null || "".equals(fileId)) {
			fileId = "0";
		}

		url = url.replace("{id}", fileId);
		return url;
	}

	@Override
    public final String getNodesBaseUrl() {
		String url = getLinks().getResNodes();

		// Removing {id} leaves the bare collection URL.
		url = url.replace("{id}", "");

		return url.toString(); // yes this is ugly.
	}

	@Override public final String getFileRepresentationsUrl(String fileId) {
		String url = getLinks().getResFilesRepresentations();

		// Unlike the other id methods, null becomes an empty id rather than "0", so the
		// placeholder is simply removed.
		if (fileId == null) {
			fileId = "";
		}

		url = url.replace("{id}", fileId);
		return url;
	}

	@Override public final String getUserUrl() {
		return getLinks().getResUser();
	}

	@Override public final boolean isLinksAvailable() {
		// This call also triggers the lazy file load, so it is false only when no links were set
		// and the file is missing, unreadable or unparsable.
		return getLinks() != null;
	}

	/** Returns the discovery links, loading them from file if not yet present. */
	private DiscoveryLinks getLinks() {
		if (links == null) {
			synchronized (this) {
				// A null result from storage leaves links null, so the next call tries the file
				// again.
				links = DiscoveryBeanFileStorage.loadLinks(context);
			}
		}

		return links;
	}

	/** {@inheritDoc} */
	@Override public final String getUploadFilesUrl(String uploadFolderId)
    {
		// Null is rejected here, while an empty id still maps to "0".
		if (uploadFolderId == null) {
			throw new IllegalArgumentException("upload folder id cannot be null!");
		}
		String url = getLinks().getResFiles();
		if ("".equals(uploadFolderId)) {
			uploadFolderId = "0";
		}
		return url.replace("{id}",uploadFolderId);
	}

	/** {@inheritDoc} */
	@Override public final String buildItemUrl(String itemId, int destinationWidth, int destinationHeight) {
		String result = null;

		try {
			if (itemId == null) {
				itemId = "";
			}
			// With id 42 and a 200 by 100 size, the placeholders become 42, 200, 100 and quality
			// 1.0. Null links or a missing template raise a NullPointerException that is caught
			// below, leaving the result null.
			result = (getLinks().getResFilesRepresentationsHw().replace("{id}", itemId).
					replace("{width}",String.valueOf(destinationWidth))
					.replace("{height}", String.valueOf(destinationHeight))
					.replace("{quality}", "1.0"));
		}
		catch (NullPointerException e) {
			// something of the urls are null. We use this here to ignore the
			// potential
			// null pointers.
		}

		return result;
	}

	@Override public final String getRolesUrl(String nodeId) {
		String url = getLinks().getResNodesRoles();

		if (nodeId == null || "".equals(nodeId)) {
			nodeId = "0";
		}

		url = url.replace("{id}", nodeId);

		return url;
	}

	@Override
	public final String getGroupsUrl() {

		return getLinks().getResGroups();
	}
}
