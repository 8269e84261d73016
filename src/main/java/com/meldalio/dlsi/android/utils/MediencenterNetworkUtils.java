/*
 * Reports device connectivity from the system ConnectivityManager and treats Wi-Fi as unusable
 * while a captive portal is flagged. The constructor starts a background thread that runs the HTTP
 * 204 captive portal check once and stores the result through setCaptivePortalDetected. Until that
 * thread finishes, the flag stays false and Wi-Fi counts as connected. isConnected and
 * isNetworkAvailable both delegate to hasAnyConnection, while isMobileConnection looks only at the
 * mobile network.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class MediencenterNetworkUtils implements NetworkUtils {

    private static final String TAG = MediencenterNetworkUtils.class.getSimpleName();

    private final Context context;

    /**
     * Atomic because the check thread writes it while callers read it.
     */
    private AtomicBoolean captivePortalDetected = new AtomicBoolean(false);

    @Inject
    public MediencenterNetworkUtils(Context context) {
        this.context = context;
        // Run the captive portal check on a separate thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                setCaptivePortalDetected (HTTP204CaptivePortalChecker.isCaptivePortal());
            }
        }).start();
    }

    @Override
    public final boolean isConnected() {
        return hasAnyConnection();
    }

    @Override
    public final boolean isNetworkAvailable() {
        return hasAnyConnection();
    }

    @Override
    public final boolean isMobileConnection() {
        NetworkInfo networkInfoMobile = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfoMobile != null) {
            boolean stateConnected = networkInfoMobile.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED);
            // Both checks must pass, so a network that is still connecting yields false.
            return networkInfoMobile.isConnected() && stateConnected;
        }

        return false;
    }

    @Override
    public final boolean hasAnyConnection() {

        // check for Mobile Connection
        NetworkInfo networkInfoMobile = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Mobile counts even while only connecting, unlike Wi-Fi here and unlike
        // isMobileConnection.
        boolean mobileConnected = networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting();

        // check for Wifi Connection
        NetworkInfo networkInfoWifi = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = false;
        if (networkInfoWifi != null) {
            // A detected captive portal makes Wi-Fi count as disconnected even when it is fully
            // connected.
            boolean stateConnected = networkInfoWifi.getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED) && !captivePortalDetected.get();
            wifiConnected = networkInfoWifi.isConnected() && stateConnected;
        }

        return (mobileConnected || wifiConnected);
    }

    @Override
    public final void setCaptivePortalDetected(boolean captivePortalDetected) {
        // If a caller sets this before the background check ends, the check's result later
        // overwrites it.
        this.captivePortalDetected.set(captivePortalDetected);
    }
}
