/*
 * Callbacks for the select all, deselect all and close buttons of the action mode view.
 */
package com.meldalio.multiselect;

/**
 * Receives the clicks on the buttons of an ActionModeCustomView.
 */
public interface ActionModeSelectionListener {

    void onSelectAll();

    void onDeselectAll();

    void onClose();
}
