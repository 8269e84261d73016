/*
 * VolumeWidget calls it after each mute toggle and when a slider drag begins.
 */
package com.meldalio.buttons.mediacontrols;

/**
 * Told when the volume widget is muted or unmuted, or its slider starts to move.
 */
public interface VolumeMuteListener {

    void onVolumeMuteChanged();

    void onVolumeChangeStarted();
}
