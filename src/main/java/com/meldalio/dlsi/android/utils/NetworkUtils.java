package com.meldalio.dlsi.android.utils;

/**
 * Checks of the device's network state.
 */
public interface NetworkUtils {

    /**
     * True while the device is online.
     */
    boolean isConnected();

    boolean isNetworkAvailable();

    /**
     * True while the mobile network is connected.
     */
    boolean isMobileConnection();

    boolean hasAnyConnection();

    void setCaptivePortalDetected(boolean captivePortalDetected);
}
