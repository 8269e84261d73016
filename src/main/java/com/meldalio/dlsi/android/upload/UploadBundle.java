/*
 * Holds an upload item together with its progress bar and a retry limit. Creating a bundle sets
 * the item's state to PENDING. Two bundles are equal when their items are equal, and the hash
 * comes from itemId.
 */
package com.meldalio.dlsi.android.upload;

import android.widget.ProgressBar;

import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.upload.UploadStates;

public class UploadBundle {

    public MediencenterUploadItem item;
    public ProgressBar progressBar;
    int retryLimit;


    public UploadBundle(MediencenterUploadItem item) {
        this.item = item;
        this.item.state = UploadStates.PENDING;
        // The retry limit starts at 3. The field is package-private, so only upload-package code
        // can change it.
        retryLimit = 3;
    }

    public final void setState(final UploadStates newState) {
        item.state = newState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadBundle that = (UploadBundle) o;

        if (item == null) {
            if (that.item != null) return false;
        } else if (!item.equals(that.item)) return false;

        return true;
    }

    /**
     * The hash depends on itemId alone, so equal items must have equal itemId values for bundles
     * to work in hash sets and maps.
     */
    @Override
    public int hashCode() {
        return item.itemId.hashCode();
    }
}
