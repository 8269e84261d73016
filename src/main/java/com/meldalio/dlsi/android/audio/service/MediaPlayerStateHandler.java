/*
 * Each guarded method asks check whether the recorded state is in its allowed list, calls the
 * MediaPlayer, and only then records the new state, so a player call that throws leaves the
 * recorded state as it was. prepare is the exception: it records PREPARING before the asynchronous
 * prepareAsync. A typical path runs IDLE, INITIALIZED, PREPARING, PREPARED (set by the listener),
 * STARTED and PAUSED, and reset returns to IDLE from any state but END. stop and resume do nothing
 * in states they do not cover, rather than throwing.
 */
package com.meldalio.dlsi.android.audio.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.meldalio.dlsi.android.exceptions.MediaPlayerIllegalStateException;

import java.io.IOException;

/**
 * Wraps an android.media.MediaPlayer and keeps track of the state it is in. Calls that the
 * MediaPlayer only allows in certain states throw MediaPlayerIllegalStateException in any other.
 * The owner's prepared, completion and error listeners move the state on through the public field.
 */
public class MediaPlayerStateHandler {

    /**
     * END is reached only through release, and no guarded method lists it, so after release every
     * checked call throws.
     */
    public enum MediaPlayerStates {
        IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, PLAYBACK_COMPLETED, END, ERROR
    }

    /**
     * Calls made on the player directly skip the state checks and do not update state, so they
     * must keep the two in step themselves.
     */
    public MediaPlayer mediaPlayer;
    public MediaPlayerStates state;

    /**
     * True while the file entry of the item to play is being fetched, before a data source is set.
     */
    public boolean loading;

    /**
     * The surface set with setDisplay; a reset keeps showing video on it.
     */
    private SurfaceHolder display;

    public MediaPlayerStateHandler() {
        mediaPlayer = new MediaPlayer();
        state = MediaPlayerStates.IDLE;
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        // Only an IDLE player takes a data source, so a handler that has already played must be
        // reset before it loads new media.
        check("setDataSource", MediaPlayerStates.IDLE);
        mediaPlayer.setDataSource(context, uri);
        state = MediaPlayerStates.INITIALIZED;
    }

    /**
     * Prepares asynchronously; the prepared listener sets PREPARED.
     */
    public void prepare() {
        check("prepare", MediaPlayerStates.INITIALIZED, MediaPlayerStates.STOPPED);
        // Set before prepareAsync, so every call that needs PREPARED or later is rejected until
        // the prepared listener runs.
        state = MediaPlayerStates.PREPARING;
        mediaPlayer.prepareAsync();
    }

    public void start() {
        // Allowing PLAYBACK_COMPLETED lets the same media play again, and MediaPlayer restarts it
        // from the beginning in that state.
        check("start", MediaPlayerStates.PREPARED, MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED,
                MediaPlayerStates.PLAYBACK_COMPLETED);
        mediaPlayer.start();
        state = MediaPlayerStates.STARTED;
    }

    public void pause() {
        check("pause", MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED);
        mediaPlayer.pause();
        state = MediaPlayerStates.PAUSED;
    }

    /**
     * Starts a paused player again; in any other state nothing happens.
     */
    public void resume() {
        if (state == MediaPlayerStates.PAUSED) {
            start();
        }
    }

    /**
     * Stops a player that holds prepared media; one with nothing prepared is left as it is.
     */
    public void stop() {
        // A stop in IDLE, INITIALIZED, PREPARING, STOPPED, ERROR or END changes nothing and throws
        // nothing. After a stop, prepare must run again before start.
        if (isOneOf(MediaPlayerStates.PREPARED, MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED,
                MediaPlayerStates.PLAYBACK_COMPLETED)) {
            mediaPlayer.stop();
            state = MediaPlayerStates.STOPPED;
        }
    }

    /**
     * Back to IDLE, ready for a new data source on the same display.
     */
    public void reset() {
        check("reset", MediaPlayerStates.IDLE, MediaPlayerStates.INITIALIZED, MediaPlayerStates.PREPARING,
                MediaPlayerStates.PREPARED, MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED,
                MediaPlayerStates.STOPPED, MediaPlayerStates.PLAYBACK_COMPLETED, MediaPlayerStates.ERROR);
        mediaPlayer.reset();
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        state = MediaPlayerStates.IDLE;
    }

    /**
     * Frees the MediaPlayer for good (END); a new handler is needed to play again.
     */
    public void release() {
        // A second release finds END and does not touch the player again.
        if (state != MediaPlayerStates.END) {
            mediaPlayer.release();
            state = MediaPlayerStates.END;
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setDisplay(SurfaceHolder holder) {
        check("setDisplay", MediaPlayerStates.IDLE, MediaPlayerStates.INITIALIZED, MediaPlayerStates.PREPARING,
                MediaPlayerStates.PREPARED, MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED,
                MediaPlayerStates.STOPPED, MediaPlayerStates.PLAYBACK_COMPLETED, MediaPlayerStates.ERROR);
        mediaPlayer.setDisplay(holder);
        // Remembered for reset, which sets it on the player again; a null holder leaves nothing to
        // restore.
        display = holder;
    }

    public boolean isOneOf(MediaPlayerStates... states) {
        // With no states given the loop never runs and the result is false, so check with an empty
        // list always throws.
        for (MediaPlayerStates s : states) {
            if (state == s) {
                return true;
            }
        }
        return false;
    }

    private void check(String method, MediaPlayerStates... allowed) {
        if (!isOneOf(allowed)) {
            throw new MediaPlayerIllegalStateException(method + " called in state " + state, state);
        }
    }
}
