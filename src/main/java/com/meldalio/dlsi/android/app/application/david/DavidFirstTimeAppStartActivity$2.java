package com.meldalio.dlsi.android.app.application.david;

import android.view.View;

/**
 * Action button click handler, which calls the presenter's web-flow login.
 */
class DavidFirstTimeAppStartActivity$2 implements View.OnClickListener {
final DavidFirstTimeAppStartActivity activity;

DavidFirstTimeAppStartActivity$2(DavidFirstTimeAppStartActivity activity) {
this.activity = activity;
}

@Override
public void onClick(View v) {
this.activity.presenter.openWebFlowLogin();
}
}
