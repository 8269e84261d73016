/*
 * Turns upload progress reports into Android broadcasts, each carrying the current UploadProgress
 * as a Parcelable Intent extra. A report that arrives within the throttler's delay of the last one
 * sent is dropped unless the upload is complete.
 */
package com.meldalio.dlsi.networking.volley.multipart;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

public class BroadcastIntentProgressPublisher implements ProgressPublisher {
    private static final String TAG = BroadcastIntentProgressPublisher.class.getSimpleName();

    private final Context context;
    private UploadProgress progress;
    private final SimpleDelayThrottler throttler;

    /**
     * Publish <code>Intent</code> only if there was no recent publication
     */
    @Override
    public final void publish(final Progress progress) {
        // Any Progress that is not an UploadProgress makes this cast throw ClassCastException.
        this.progress = (UploadProgress) progress;

        final long now = System.currentTimeMillis();
        final boolean throttled;
        // The timestamp starts at 0, so the first call publishes; with the 400 ms delay, a call at
        // 1300 after one sent at 1000 is throttled.
        if (now - throttler.lastUpdateMillis > throttler.delayMillis) {
            throttler.lastUpdateMillis = now;
            throttled = false;
        } else {
            throttled = true;
        }

        // A complete report such as 100/100 is sent even when throttled, and it leaves the
        // timestamp unchanged.
        if (throttled
                && this.progress.progress < this.progress.totalLength) {
            new StringBuilder("throtteling: ").append(this.progress.progress).append("/")
                    .append(this.progress.totalLength);
        } else {
            final UploadProgress current = this.progress;

            final Intent intent = new Intent("com.meldalio.dlsi.RECEIVE_UPLOAD_PROGRESS").putExtra(
                    "com.meldalio.io.generic_io.upload.EXTRA_PROGRESS", current);

            // Debuggable builds send a plain broadcast, while other builds send an ordered
            // broadcast that only receivers holding the named permission get.
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (debuggable) {
                context.sendBroadcast(intent);
            } else {
                context.sendOrderedBroadcast(intent, "com.meldalio.dlsi.RECEIVE_UPLOAD_PROGRESS");
            }
        }
    }

    public BroadcastIntentProgressPublisher(final Context context) {
        this.context = context;
        this.throttler = new SimpleDelayThrottler();
    }
}
