package com.meldalio.dlsi.android.models.listeners;

/**
 * <p>
 * Listener interface for changes performed in Settings model.
 * </p>
 */

public interface SettingsModelChangedListener {

    /**
     * Carries no detail of which setting changed.
     */
    void onSettingsChanged();
    
}
