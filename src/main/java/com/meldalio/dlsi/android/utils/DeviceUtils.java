/*
 * Answers two layout questions from a context's resources: a boolean resource looked up by numeric
 * id, and whether the orientation is portrait.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(2131427331);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
