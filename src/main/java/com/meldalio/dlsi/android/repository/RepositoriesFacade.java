/*
 * Contract for fetching a folder by id, with the outcome delivered through a callback.
 */
package com.meldalio.dlsi.android.repository;

import com.meldalio.ws.callback.GetFolderCallback;

public interface RepositoriesFacade {
	void getFolder(final String folderId, final GetFolderCallback callback);
}
