/*
 * Turns telephony call states into a single idle or not-idle callback. One shared instance is kept
 * for the whole process, and the CallStateListener passed on the first getInstance call stays in
 * use while later arguments are ignored.
 */
package com.meldalio.dlsi.android.audio.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {
    private static PhoneCallListener instance;

    private CallStateListener callStateListener;

    private PhoneCallListener(CallStateListener callStateListener) {
        this.callStateListener = callStateListener;
    }

    public static PhoneCallListener getInstance(CallStateListener callStateListener) {
        if (instance == null) {
            instance = new PhoneCallListener(callStateListener);
        }

        return instance;
    }

    /**
     * Any state other than idle, off-hook or ringing is ignored. incomingNumber is not used.
     */
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Telephone is hung up
                callStateListener.onCallStateChanged(true);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // Telephone is either ringing or talking
                callStateListener.onCallStateChanged(false);
                break;
        }
    }
}
