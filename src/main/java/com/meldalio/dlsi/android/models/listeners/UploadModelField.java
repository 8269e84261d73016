package com.meldalio.dlsi.android.models.listeners;

/**
 * <p>
 * Fields which identify modified models.
 * </p>
 */

public enum UploadModelField {
	
    /**
     * The only value, so UploadModelChangedListener always receives it.
     */
    ITEMS,
}
