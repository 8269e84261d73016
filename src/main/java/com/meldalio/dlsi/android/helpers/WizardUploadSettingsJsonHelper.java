package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;

public class WizardUploadSettingsJsonHelper {
    /**
     * Builds the JSON by hand. Every value is the literal true or false, so no escaping is needed.
     * wifi_only is false whenever auto upload is off. For example, enabled, logged in and mobile
     * off gives {"enabled":true,"user_logged_in":true,"wifi_only":true}.
     */
    public static String toSettingsJson(UserSpecificPreferences userPreferences, TokenManager tokenManager) {
        final StringBuilder settingsString = new StringBuilder("{");

        //Insert, whether the auto upload is enabled.
        settingsString.append("\"enabled\":")
                .append(userPreferences.hasLastAutoUploadDate() ? "true" : "false")
                .append(",");

        //Insert, whether the user is currently logged in.
        settingsString.append("\"user_logged_in\":")
                .append(tokenManager.isLoggedIn() ? "true" : "false")
                .append(",");

        //Insert, whether the upload is at the moment only done via wifi.
        settingsString.append("\"wifi_only\":")
                .append(userPreferences.hasLastAutoUploadDate() && !userPreferences.isAutoUploadForMobileNetworks() ?
                        "true" :
                        "false");

        settingsString.append("}");

        return settingsString.toString();
    }
}
