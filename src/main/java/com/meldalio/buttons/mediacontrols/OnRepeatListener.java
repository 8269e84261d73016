package com.meldalio.buttons.mediacontrols;

/**
 * Told when the repeat button is pressed.
 */
public interface OnRepeatListener {

    /**
     * @return the repeat mode now in force, "LOOP_ALL", "LOOP_ONE" or "LOOP_NONE", which the button
     *         then shows
     */
    String onRepeatClicked();
}
