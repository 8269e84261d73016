/*
 * Receiver that reads a Progress value from each broadcast intent and hands it to whichever
 * listener has been assigned.
 */
package com.meldalio.dlsi.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meldalio.dlsi.android.upload.UploadProgressListener;
import com.meldalio.dlsi.networking.volley.multipart.Progress;

public class UploadProgressBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set from outside. While it is null, incoming progress broadcasts are read and then dropped.
     */
    public UploadProgressListener progressListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is missing this is null, and the null is passed on to the listener.
        Progress progress = intent.getParcelableExtra("com.meldalio.io.generic_io.upload.EXTRA_PROGRESS");
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
    }
}
