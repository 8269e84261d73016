/*
 * Turns each phone-state broadcast into one idle flag for the listener it was built with.
 */
package com.meldalio.dlsi.android.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Receives android.intent.action.PHONE_STATE and tells its listener whether the phone is idle.
 */
public class CallStateReceiver extends BroadcastReceiver {

    private final CallStateListener listener;

    public CallStateReceiver(CallStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, and ringing or off-hook give other values; equals is false
        // for each, so only EXTRA_STATE_IDLE reports idle.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        listener.onCallStateChanged(TelephonyManager.EXTRA_STATE_IDLE.equals(state));
    }
}
