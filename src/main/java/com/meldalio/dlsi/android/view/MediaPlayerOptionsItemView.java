/*
 * Callbacks a player screen gives the options menu helper: reacting to a delete click and stopping
 * playback.
 */
package com.meldalio.dlsi.android.view;

/**
 * What the media players' options menu helper needs from a player screen beyond OptionsItemView.
 */
public interface MediaPlayerOptionsItemView extends OptionsItemView {

    void onDeleteClicked();

    void stopPlayback();
}
