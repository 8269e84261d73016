package com.meldalio.dlsi.android.models.listeners;

/**
 * <p>
 * Fields which identify modified models.
 * </p>
 */

public enum ListModelFields {
	
    /**
     * Each constant names a kind of change passed to ListModelChangedListener.
     */
    NAME, LIST, DELETED,
    NO_SELECTED_ITEMS, NO_SELECTED_SHAREABLE, NO_SELECTED_DOWNLOADABLE, ALL_SELECTED_ACTIONS_AVAILABLE,
    CLEAR_LIST,
    
}
