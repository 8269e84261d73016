/*
 * Starts an asynchronous thumbnail load for an upload item, after tagging the view with the
 * upload's timestamp.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.MediaStorageThumbnailLoader;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.upload.MediencenterUploadItem;

public class LoadThumbnailsFromStorageHelper {

    public MediaStorageThumbnailLoader loader = new MediaStorageThumbnailLoader();

    public final void loadThumbnail(MediencenterThumbnail thumbnail, MediencenterUploadItem upload) {
        MediaStorageThumbnailLoader loader = this.loader;
        Long timestamp = upload.timestamp;
        // The tag is set before the task starts, and the loader receives the same timestamp.
        thumbnail.setTag(timestamp);

        loader.new AsyncLoader(thumbnail, timestamp, upload).execute(new Void[0]);
    }
}
