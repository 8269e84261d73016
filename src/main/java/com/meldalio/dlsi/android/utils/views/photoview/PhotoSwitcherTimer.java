/*
 * Runs a repeating three-second tick on an Android Handler that moves a PhotosViewerView's pager
 * past skipped or blocked photos. getInstance hands out one shared timer. start records the
 * viewer, makes a fresh Handler and WorkerThread, and posts the worker. Each run inspects the
 * pager's lastSelected, skipCount and pendingJump fields, updates them, and calls start again, so
 * ticks keep coming until stop sets idle and removes the pending callback. Because start builds a
 * new Handler, it needs a thread with a Looper; the tick then runs on that same thread.
 */
package com.meldalio.dlsi.android.utils.views.photoview;

import android.os.Handler;

import com.meldalio.dlsi.android.view.PhotosViewerView;

public class PhotoSwitcherTimer {
    protected PhotoSwitcherTimer() {
    }
    static private PhotoSwitcherTimer instance;

    /**
     * Creates the instance lazily under the class lock, so every caller shares one timer and its
     * idle, viewer and handler state.
     */
    static public PhotoSwitcherTimer getInstance() {
        synchronized(PhotoSwitcherTimer.class) {
            if (PhotoSwitcherTimer.instance == null) {
                PhotoSwitcherTimer.instance = new PhotoSwitcherTimer();
            }
        }
        return PhotoSwitcherTimer.instance;
    }

    private Runnable worker;
    PhotosViewerView viewer;

    private Handler handler;

    /**
     * Starts true so stop on a timer that was never started returns false; start clears it and
     * stop sets it again.
     */
    boolean idle = true;

    public final void start(PhotosViewerView viewer2) {
        synchronized (PhotoSwitcherTimer.class) {
            idle = false;
            viewer = viewer2;
            worker = new WorkerThread(this);
            handler = new Handler();
            handler.postDelayed(worker, 3000);
        }
    }

    /**
     * Returns false if already idle. Otherwise it removes the queued worker, so no further tick
     * fires, and drops the viewer and handler.
     */
    public final boolean stop() {
        if (idle) {
            return false;
        }
        synchronized (PhotoSwitcherTimer.class) {
            idle = true;
            if (worker != null) {
                handler.removeCallbacks(worker);
            }
            handler = null;
            viewer = null;
            worker = null;
        }
        return true;
    }

    public static class WorkerThread implements Runnable {
        final PhotoSwitcherTimer timer;

        public WorkerThread(PhotoSwitcherTimer photoSwitcherTimer) {
            timer = photoSwitcherTimer;
        }

        @Override
        public void run() {
            // Checking idle first means a tick dequeued after stop neither touches the pager nor
            // reschedules. A live tick always ends by calling start again, even when viewer is
            // null.
            if (!timer.idle) {
                if (timer.viewer != null) {
                    PhotoViewPager viewPager = timer.viewer.viewPager;
                    // Acts only when the current page is blocked, the current page is skipped, or
                    // an earlier tick left a jump pending.
                    if (viewPager.isBlocked(viewPager.lastSelected)
                            || viewPager.pendingJump
                            || viewPager.isSkipped(viewPager.lastSelected)) {
                        // advance to the next page that is not skipped
                        int next = viewPager.lastSelected;
                        // Caps the forward scan at the adapter's count so it ends even if every
                        // page is skipped. For example, with lastSelected 5 and pages 6 and 7
                        // skipped, next stops at 8.
                        int tries = viewPager.getAdapter().getCount();
                        do {
                            ++next;
                        } while (viewPager.isSkipped(next) && --tries > 0);

                        if (viewPager.isSkipped(next)) {
                            // every page is skipped, so there is nothing to advance to
                        } else if (viewPager.isBlocked(next)) {
                            // A blocked target is jumped to at once. Index 0 is set without
                            // animation and others scroll smoothly; the counter and pending flag
                            // are reset.
                            viewPager.skipCount = 0;
                            if (next == 0) {
                                viewPager.setCurrentItem(next, false);
                            } else {
                                viewPager.setCurrentItem(next);
                            }
                            viewPager.pendingJump = false;
                        } else if (viewPager.skipCount > 0) {
                            // On a second qualifying tick the target is recorded as lastSelected
                            // and pendingJump keeps the next tick acting from there.
                            viewPager.skipCount = 0;
                            viewPager.setLastSelected(next);
                            viewPager.pendingJump = true;
                        } else {
                            // The first qualifying tick only raises the counter, so recording the
                            // new target waits one more tick.
                            ++viewPager.skipCount;
                        }
                    }
                }

                // schedule the next tick
                timer.start(timer.viewer);
            }
        }
    }
}
