/*
 * Receives the outcome of a discovery run: true when links are available, false when the request
 * failed.
 */
package com.meldalio.dlsi.android.helpers;

public interface DiscoveryFinishedListener {
    void onDiscoveryFinished(boolean success );
}
