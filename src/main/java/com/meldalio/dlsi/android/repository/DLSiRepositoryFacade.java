/*
 * Implements RepositoriesFacade by forwarding folder requests to the backend facade. The
 * constructor injects itself from the application graph, so backendFacade is set as soon as
 * construction ends.
 */
package com.meldalio.dlsi.android.repository;

import com.meldalio.BaseApplication;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.GetFolderCallback;

import javax.inject.Inject;

public class DLSiRepositoryFacade implements RepositoriesFacade {
    @Inject
    protected BackendComunicationFacade backendFacade;

    public DLSiRepositoryFacade(){
        BaseApplication.getGraph().inject(this);
    }

	@Override
	public final void getFolder(final String folderId, final GetFolderCallback callback) {
		// The result arrives through the callback. This method itself returns nothing.
		backendFacade.getFolder(folderId, callback);
	}
}
