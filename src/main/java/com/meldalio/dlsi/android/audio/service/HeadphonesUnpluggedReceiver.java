/*
 * Filters headset-plug broadcasts down to real unplug events and posts one event for each to the
 * application's EventBus.
 */
package com.meldalio.dlsi.android.audio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents;

import javax.inject.Inject;

/**
 * Receives ACTION_HEADSET_PLUG and posts a HeadphonesUnpluggedEvent when a headset is unplugged. The
 * sticky broadcast delivered on registration only reports the current state and is skipped.
 */
public class HeadphonesUnpluggedReceiver extends BroadcastReceiver {

    @Inject
    protected EventBus eventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A state of 0 means unplugged; plugging in gives 1, and a missing extra defaults to -1,
        // so both return early.
        if (isInitialStickyBroadcast() || intent.getIntExtra("state", -1) != 0) {
            return;
        }
        // The eventBus field stays null until this injection, which runs on every matching
        // broadcast just before the post.
        BaseApplication.getGraph().inject(this);
        eventBus.post(new MediaPlayerEvents.HeadphonesUnpluggedEvent());
    }
}
