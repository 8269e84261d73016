package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.helpers.DiscoveryFinishedListener;

public class MainPresenter$4 implements DiscoveryFinishedListener {
    final MainPresenter presenter;

    public MainPresenter$4(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDiscoveryFinished(boolean success) {
        this.presenter.initializeScreen();
        this.presenter.showWhatsNew();
        this.presenter.setupNavigationDrawer();
    }
}
