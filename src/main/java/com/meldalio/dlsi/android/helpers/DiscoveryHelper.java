/*
 * Makes sure service links are known before the app goes on. The constructor injects the backend
 * and URI manager from the application graph. startDiscovery reports success at once when links
 * are present; otherwise it asks the backend for discovery and leaves the reply to
 * DiscoveryHelperDiscoveryCallback, which calls notifyListener.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import javax.inject.Inject;

public class DiscoveryHelper {

    private static final String TAG = DiscoveryHelper.class.getSimpleName();
    @Inject
    protected BackendComunicationFacade backend;

    @Inject
    protected UriManager uriManager;

    private DiscoveryFinishedListener listener;


    public DiscoveryHelper(DiscoveryFinishedListener listener) {
        MediencenterApplication.getGraph().inject(this);
        this.listener = listener;
    }

    /**
     * A null listener is allowed; the result is then dropped.
     */
    final void notifyListener(boolean success) {
        if (listener != null) {
            listener.onDiscoveryFinished(success);
        }
    }

    public final void startDiscovery(){
        if (uriManager.isLinksAvailable()) {
            notifyListener(true);
        } else {
            backend.getDiscovery(new DiscoveryHelperDiscoveryCallback(this));
        }
    }
}
