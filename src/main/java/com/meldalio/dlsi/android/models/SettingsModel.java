/*
 * Holds the user info shown in settings and the listener given at construction; the user info
 * starts as null.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.UserInfoBean;
import com.meldalio.dlsi.android.models.listeners.SettingsModelChangedListener;

public class SettingsModel {
    public UserInfoBean userInfo;
    public SettingsModelChangedListener listener;

    public SettingsModel(SettingsModelChangedListener listener) {
        this.listener = listener;
    }
}
