package com.meldalio.dlsi.android.presenter;

import com.meldalio.beans.NodeRolesBean;
import com.meldalio.dlsi.android.models.listeners.NodeRolesRetrievedListener;

/**
 * Forwards role lookup results to the presenter. A failure becomes null, which showRoles turns
 * into the loading state.
 */
class RequestRightsPresenter$1 implements NodeRolesRetrievedListener {

    final RequestRightsPresenter presenter;

    RequestRightsPresenter$1(RequestRightsPresenter requestRightsPresenter) {
        this.presenter = requestRightsPresenter;
    }

    @Override
    public final void onRetrieved() {
        presenter.showRoles(null);
    }

    @Override
    public final void onRetrieved(NodeRolesBean data) {
        presenter.showRoles(data);
    }
}
