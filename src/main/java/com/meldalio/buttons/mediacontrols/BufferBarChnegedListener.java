/*
 * Receives the seek bar events a BufferBar forwards: every position change, and the start and end
 * of a drag.
 */
package com.meldalio.buttons.mediacontrols;

/**
 * Told when the user drags the position of a BufferBar.
 */
public interface BufferBarChnegedListener {

    /**
     * @param progress the position in the bar's steps
     * @param fromUser true when the user moved it
     */
    void onProgressChanged(int progress, boolean fromUser);

    void onStartTrackingTouch();

    void onStopTrackingTouch();
}
