package com.meldalio.dlsi.android.models.listeners;

/**
 * <p>
 * Listener interface for changes performed on models.
 * </p>
 */

public interface ListModelChangedListener {

    /**
     * Receives which field of the list model changed.
     */
    void onListModelChanged(ListModelFields field);

}
