/*
 * Posts a NetworkStateChangedEvent on the EventBus for every broadcast it receives, without
 * reading the intent, so the event carries nothing from it.
 */
package com.meldalio.dlsi.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.ConnectionChangedEvents;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.players.VideoPlayer;

import javax.inject.Inject;

/**
 * Tells the app about every change of the network state by posting a NetworkStateChangedEvent.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Inject
    protected EventBus eventBus;

    /**
     * The video player while the video screen is in front, null otherwise.
     */
    public VideoPlayer player;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected on each broadcast, because eventBus is null until the graph has filled it.
        BaseApplication.getGraph().inject(this);
        eventBus.post(new ConnectionChangedEvents.NetworkStateChangedEvent());
    }
}
