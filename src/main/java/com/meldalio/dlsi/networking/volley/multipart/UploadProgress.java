/*
 * An immutable snapshot of how far the upload of one UploadItem has got, checked when it is built.
 * It can be parcelled, so it can travel as an Intent extra. BroadcastIntentProgressPublisher reads
 * its package-private progress fields directly to decide when to throttle.
 */
package com.meldalio.dlsi.networking.volley.multipart;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldalio.utils.MorePreconditions;

/**
 * Information about current upload progress
 */
public class UploadProgress implements Parcelable, Progress {

    final long progress;
    final long totalLength;
    private final UploadItem uploadItem;

    public UploadProgress(final UploadItem uploadItem, final long progress,
            final long totalLength) {
        // Together these checks require 0 <= progress <= totalLength. For example, progress 6 with
        // totalLength 5 is stopped by the second check.
        MorePreconditions.checkNotNull(uploadItem, "UploadItem is null");
        MorePreconditions.checkArgument(progress >= 0, "progress: "
                + progress + ", is less than zero");
        MorePreconditions.checkArgument(progress <= totalLength, progress
                + " > " + totalLength);
        MorePreconditions.checkArgument(totalLength >= 0, "totalLength: "
                + totalLength + "has invalid size");
        this.uploadItem = uploadItem;
        this.progress = progress;
        this.totalLength = totalLength;
    }

    /**
     * Runs after the UploadItem has already read its five values from the same Parcel, so these
     * two reads get progress and then totalLength.
     */
    private UploadProgress(final UploadItem uploadItem, final Parcel parcel) {
        this(uploadItem, parcel.readLong(), parcel.readLong());
    }

    @Override
    public final long getProgress() {
        return progress;
    }

    @Override
    public final long getTotalLength() {
        return totalLength;
    }

    @Override
    public String toString() {
        return "UploadProgress [progress=" + progress + ", totalLength="
                + totalLength + ", uploadItem=" + uploadItem + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The nested item is written first, so CREATOR can read it back first with new
        // UploadItem(in) before the two longs.
        uploadItem.writeToParcel(dest, flags);
        dest.writeLong(progress);
        dest.writeLong(totalLength);
    }

    public static final Parcelable.Creator<UploadProgress> CREATOR = new Parcelable.Creator<UploadProgress>() {
        public UploadProgress createFromParcel(final Parcel in) {
            return new UploadProgress(new UploadItem(in), in);
        }

        public UploadProgress[] newArray(final int size) {
            return new UploadProgress[size];
        }
    };
}
