/*
 * Lists the commands a caller puts in the player_action intent extra for MusicPlayerService.
 */
package com.meldalio.dlsi.android.audio.service;

public enum PlayerActions {
    START,
    PAUSE,
    RESUME,
    NEXT,
    PREVIOUS,
    STOP,
    START_FROM_NOTIFICATION,
    INIT
}
