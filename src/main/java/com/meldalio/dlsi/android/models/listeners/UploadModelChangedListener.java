package com.meldalio.dlsi.android.models.listeners;

/**
 * <p>
 * Listener interface for changes performed on models.
 * </p>
 */

public interface UploadModelChangedListener {

    /**
     * UploadModelField has only ITEMS, so this always reports ITEMS.
     */
    void onUploadModelChanged(UploadModelField updatedField);
    
}
