/*
 * Handles the backend's discovery reply for a DiscoveryHelper: success stores the returned links
 * and reports true, and any error reports false.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.beans.DiscoveryBean;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.ws.callback.DiscoveryCallback;

class DiscoveryHelperDiscoveryCallback extends DiscoveryCallback {
    final DiscoveryHelper helper;

    DiscoveryHelperDiscoveryCallback(DiscoveryHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onSuccess(Object elm)  {
        DiscoveryBean discovery = (DiscoveryBean) elm;
        // Links are stored only when the injected URI manager is a MediencenterUriManager;
        // otherwise success is still reported without storing them.
        if (helper.uriManager instanceof MediencenterUriManager) {
            ((MediencenterUriManager) helper.uriManager).setLinks(discovery.getLinks());
        }
        helper.notifyListener(true);
    }

    @Override
    public final void onError(Exception e) {
        helper.notifyListener(false);
    }
}
