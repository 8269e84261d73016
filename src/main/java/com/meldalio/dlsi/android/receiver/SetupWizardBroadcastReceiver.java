/*
 * Receiver that answers a broadcast by building a settings JSON string from the injected
 * preferences and token manager and returning it as the result data.
 */
package com.meldalio.dlsi.android.receiver;

import android.content.Context;
import android.content.Intent;

import com.meldalio.dlsi.android.helpers.WizardUploadSettingsJsonHelper;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;

import javax.inject.Inject;

public class SetupWizardBroadcastReceiver extends DaggerBroadcastReceiver {
    private static final String TAG = SetupWizardBroadcastReceiver.class.getSimpleName();

    @Inject
    protected UserSpecificPreferences userPreferences;

    @Inject
    protected TokenManager tokenManager;

    /**
     * setResultData only reaches the sender for an ordered broadcast, and both injected fields
     * must already be set when this runs.
     */
    @Override
    protected final void setResultFromSettings(Context context, Intent intent) {
        String ret = WizardUploadSettingsJsonHelper.toSettingsJson(userPreferences, tokenManager);
        setResultData(ret);
    }
}
