/*
 * Discovery callback that, on success, chains a user-info request through the presenter's backend
 * facade using the log-only callback, and ignores discovery errors.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.ws.callback.DiscoveryCallback;

public class MainPresenter$MainPresenterDiscoveryCallback extends DiscoveryCallback {

    final MainPresenter presenter;

    public MainPresenter$MainPresenterDiscoveryCallback(MainPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        // The discovery result itself is not read; reaching onSuccess only triggers the follow-up
        // request.
        this.presenter.backendFacade.
                getUserInfo(new MainPresenter$EmptyGetUserInfoCallback(this.presenter));
    }

    @Override
    public final void onError(Exception exception) {
    }
}
