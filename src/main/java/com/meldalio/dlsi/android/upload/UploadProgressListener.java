/*
 * Receives upload progress updates. UploadProgressBroadcastReceiver calls it with the Progress
 * read from each broadcast.
 */
package com.meldalio.dlsi.android.upload;

import com.meldalio.dlsi.networking.volley.multipart.Progress;

public interface UploadProgressListener {

    void onProgress(Progress progress);
}
