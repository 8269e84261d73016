/*
 * ShuffleButton calls one method or the other after each toggle.
 */
package com.meldalio.buttons.mediacontrols;

/**
 * Told when the shuffle button is switched on or off.
 */
public interface OnShuffleListener {

    void onShuffleEnabled();

    void onShuffleDisabled();
}
