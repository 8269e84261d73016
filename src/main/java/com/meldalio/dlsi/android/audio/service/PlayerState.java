/*
 * Lists player states, keeping manual and automatic pauses apart.
 */
package com.meldalio.dlsi.android.audio.service;

public enum PlayerState {
    STOPPED, MANUALLY_PAUSED, AUTO_PAUSED, PLAYING, DRAGGING;

}
