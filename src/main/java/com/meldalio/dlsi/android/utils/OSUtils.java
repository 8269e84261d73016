package com.meldalio.dlsi.android.utils;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class OSUtils {

    private OSUtils() {
    }

    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * MediaStore.Files, which queries every file type at once, exists from Honeycomb on.
     */
    public static boolean isGenericFileQuerySupported() {
        return isHoneycombOrLater();
    }
}
