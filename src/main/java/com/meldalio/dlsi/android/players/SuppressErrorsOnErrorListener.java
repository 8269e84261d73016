package com.meldalio.dlsi.android.players;

import android.media.MediaPlayer;

/**
 * Error listener that swallows all MediaPlayer errors.
 */
public class SuppressErrorsOnErrorListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning true marks the error handled, so MediaPlayer does not call its completion
		// listener.
		return true;
	}
}
