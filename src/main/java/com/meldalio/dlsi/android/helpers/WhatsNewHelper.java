/*
 * Holds an activity and its "prefs" SharedPreferences, opened with mode 0 (private), and supplies
 * a version string for what's-new handling. The constructor injects kryptoService first and then
 * opens the preferences through the given activity.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.migration.IKryptoService;

import javax.inject.Inject;

/**
 * Gives access to the preferences and the current version name used for the what's new information.
 */
public class WhatsNewHelper {

    @Inject
    protected IKryptoService kryptoService;

    public Activity activity;
    public SharedPreferences preferences;

    public WhatsNewHelper(Activity activity) {
        BaseApplication.getGraph().inject(this);
        this.activity = activity;
        this.preferences = this.activity.getSharedPreferences("prefs", 0);
    }

    /**
     * The result comes from the app_name_abbr string resource, not from the package's version. If
     * that resource is missing, the error is logged and null is returned.
     */
    public final String getVersionName() {

        String myVersionName = null;
        try {
            myVersionName = activity.getString(R.string.app_name_abbr);
        } catch (Resources.NotFoundException e) {
            Log.e("WhatsNewHelper", "NameNotFoundException while retrieving application current version name", e);
        }
        return myVersionName;
    }

}
