/*
 * Runtime exception for a MediaPlayer found in a different state than expected, optionally
 * carrying that state.
 */
package com.meldalio.dlsi.android.exceptions;

import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler.MediaPlayerStates;
import com.meldalio.exeptions.MediencenterRuntimeException;

/***
 * This MediencenterException occurs when {@link android.media.MediaPlayer} is in a different state
 * than expected.
 */
public class MediaPlayerIllegalStateException extends MediencenterRuntimeException
{

    private MediaPlayerStates state;

    public MediaPlayerIllegalStateException(final String message, final MediaPlayerStates state)
    {
        super(message);
        this.state = state;
    }

    /**
     * Uses a fixed message and leaves state null.
     */
    public MediaPlayerIllegalStateException()
    {
        super("The method was invoked in illegal state");
    }
}
