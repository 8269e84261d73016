/*
 * Schedules a repeating tick on the main looper: start posts it after five seconds, every tick
 * posts itself again, and stop removes it. The active flag only decides whether a tick posts a
 * refresh event, so setActive(false) leaves the ticking running.
 */
package com.meldalio.dlsi.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.RefreshTimerEvents;

/**
 * ContentRefreshTimer that ticks on the main thread while started. A tick posts a
 * RefreshTimerTimeOutEvent only while the timer is active, that is after a change to the content
 * and until the list has been reloaded.
 */
public class HandlerContentRefreshTimer implements ContentRefreshTimer {

    /**
     * Time between two ticks, in milliseconds. It is longer than the 2 s after which the list
     * helpers switch the timer off once a reload is done, so one change gives one reload.
     */
    private static final long INTERVAL = 5000L;

    private final EventBus eventBus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because setActive may be called from any thread while the tick reads the flag on
     * the main thread.
     */
    private volatile boolean active;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (active) {
                eventBus.post(new RefreshTimerEvents.RefreshTimerTimeOutEvent());
            }
            // Reposted whether the timer is active or not, so ticking goes on until stop.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public HandlerContentRefreshTimer(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Starting a started timer restarts its interval.
     */
    @Override
    public final void start() {
        // Removing the tick first keeps at most one tick queued.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, INTERVAL);
    }

    @Override
    public final void stop() {
        handler.removeCallbacks(tick);
    }

    /**
     * Setting the timer active ticks at once and starts it, so a change to the content reloads the
     * list that is shown, also while the timer was stopped.
     */
    @Override
    public final void setActive(boolean active) {
        this.active = active;
        if (active) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }
}
