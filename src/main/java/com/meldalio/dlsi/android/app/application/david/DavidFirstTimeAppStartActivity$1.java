package com.meldalio.dlsi.android.app.application.david;

import android.view.View;

/**
 * Title click handler. It reads presenter at click time, so onCreate must have set it first.
 */
class DavidFirstTimeAppStartActivity$1 implements View.OnClickListener {
final DavidFirstTimeAppStartActivity activity;

DavidFirstTimeAppStartActivity$1(DavidFirstTimeAppStartActivity activity) {
this.activity = activity;
}

@Override
public void onClick(View v) {
this.activity.presenter.openLoginUrl();
}
}
