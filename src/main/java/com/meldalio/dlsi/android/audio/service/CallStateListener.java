package com.meldalio.dlsi.android.audio.service;

/**
 * Told when a phone call starts or ends.
 */
public interface CallStateListener {

    /**
     * @param idle true when no call is ringing or active, false while one is
     */
    void onCallStateChanged(boolean idle);
}
