/*
 * Fills a receiver's injected fields from the application graph on every broadcast, then passes
 * the broadcast on to setResultFromSettings.
 */
package com.meldalio.dlsi.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldalio.BaseApplication;

/**
 * Receiver whose subclasses get their fields from the application graph before they handle a
 * broadcast.
 */
public abstract class DaggerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes first so subclasses can use their fields in setResultFromSettings; a
        // subclass that overrides onReceive loses that step.
        BaseApplication.getGraph().inject(this);
        setResultFromSettings(context, intent);
    }

    /**
     * Called after injection with the received broadcast.
     */
    protected abstract void setResultFromSettings(Context context, Intent intent);
}
