/*
 * Drives periodic progress updates for one player. Message 1 publishes progress and schedules
 * another message 1 after 500 ms, which forms a loop, and message 2 ends that loop.
 */
package com.meldalio.dlsi.android.audio.service;

import android.os.Handler;
import android.os.Message;

import com.meldalio.dlsi.android.players.BasePlayer;

public class UiUpdateHandler extends Handler {

    private BasePlayer player;

    public UiUpdateHandler(BasePlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                player.publishProgress();
                sendMessageDelayed(obtainMessage(1), 500);
                break;
            case 2:
                // Removing the pending message 1 breaks the loop. A new message 1 starts it again.
                removeMessages(1);
                break;
        }
    }
}
