/*
 * Reads on/off feature switches from the shared ApplicationProperties singleton, one static method
 * per key, looking the value up again on every call.
 */
package com.meldalio.dlsi.android.app.application;

import com.meldalio.ApplicationProperties;

public class ApplicationFeatures {
    public static boolean isAutoUploadEnabled() {
        String property = ApplicationProperties.getInstance().getProperty("auto_upload_enabled");
        // A switch is on only when its value equals "true" ignoring case, so "TRUE" enables it
        // while "yes", "1" or " true" with a leading space leave it off.
        return property.equalsIgnoreCase("true");
    }

    public static boolean isSharesEnabled() {
        String property = ApplicationProperties.getInstance().getProperty("shares_enabled");
        return property.equalsIgnoreCase("true");
    }

    public static boolean isRecycleBinEnabled() {
        String property = ApplicationProperties.getInstance().getProperty("recycle_bin_enabled");
        return property.equalsIgnoreCase("true");
    }

    public static boolean isHttpEnabled() {
        String property = ApplicationProperties.getInstance().getProperty("http_enabled");
        return property.equalsIgnoreCase("true");
    }

    public static boolean isCloudTextEnabled() {
        String property = ApplicationProperties.getInstance().getProperty("cloud_text_enabled");
        return property.equalsIgnoreCase("true");
    }

}
