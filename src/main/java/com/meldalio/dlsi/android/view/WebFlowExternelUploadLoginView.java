/*
 * Web login screen for an external upload: after onCreate lets ExternalUploadLoginPresenter read
 * the incoming intent, a finished login runs discovery with that intent instead of opening the
 * main view, then closes the presenter's activity.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;

import com.meldalio.dlsi.android.presenter.ExternalUploadLoginPresenter;

public class WebFlowExternelUploadLoginView extends WebFlowLoginView {

    private ExternalUploadLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ExternalUploadLoginPresenter(this);
        presenter.handleIncomingIntent();
    }

    @Override
    public final void openMainView() {
        presenter.runDiscovery(presenter.intent);
        presenter.activity.finish();
    }

}
