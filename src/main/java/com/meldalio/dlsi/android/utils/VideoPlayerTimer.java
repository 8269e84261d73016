package com.meldalio.dlsi.android.utils;

import android.os.Handler;
import android.os.Looper;

import com.meldalio.dlsi.android.view.VideoPlayerView;

/**
 * Process-wide timer that hides the video player's controls after a while without input.
 */
public class VideoPlayerTimer {

    static final long HIDE_DELAY = 3000;

    private static VideoPlayerTimer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    protected VideoPlayerTimer() {
    }

    public static synchronized VideoPlayerTimer getInstance() {
        if (instance == null) {
            instance = new VideoPlayerTimer();
        }
        return instance;
    }

    /**
     * Hides the view's controls after the delay, unless the timer already runs.
     */
    public final void startTimer(final VideoPlayerView view) {
        if (pending != null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (!view.isFinishing()) {
                    view.hideControls();
                }
            }
        };
        handler.postDelayed(pending, HIDE_DELAY);
    }

    /**
     * Counts the delay again from now.
     */
    public final void restartTimer(VideoPlayerView view) {
        cancelTimer();
        startTimer(view);
    }

    public final void cancelTimer() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
