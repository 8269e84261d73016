/*
 * Handles a user-info request whose success result is ignored, and only logs failures under a tag
 * built from this class's simple name.
 */
package com.meldalio.dlsi.android.presenter;

import android.util.Log;

import com.meldalio.ws.callback.GetUserInfoCallback;

public class MainPresenter$EmptyGetUserInfoCallback extends GetUserInfoCallback {

    private final String logTag;

    final MainPresenter presenter;

    public MainPresenter$EmptyGetUserInfoCallback(MainPresenter presenter) {
        super();
        this.logTag = MainPresenter$EmptyGetUserInfoCallback.class.getSimpleName();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(com.meldalio.beans.UserResponse userInfo) {
    }

    @Override
    public final void onError(Exception e) {
        // The error is logged with its stack trace and not passed on, so the caller sees no
        // failure.
        Log.e(this.logTag, "exception by get user info, user should relogin", e);
    }
}
