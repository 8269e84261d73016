/*
 * Builds a mute button and a slider in code, both acting on the music stream through AudioManager.
 * Every change, from the slider, the mute button or increaseVolume and decreaseVolume, goes
 * through setVolume, which clamps the value, writes it to the stream, moves the slider and ends
 * any mute. volumeBeforeMute is the only mute state, and the mute branch sets it after calling
 * setVolume so the reset inside setVolume does not erase it.
 */
package com.meldalio.buttons.mediacontrols;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A mute button and a slider for the music stream's volume.
 */
public class VolumeWidget extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public final ImageButton muteButton;
    public final SeekBar volumeBar;

    private final AudioManager audioManager;
    private SeekBar.OnSeekBarChangeListener seekBarListener;
    private VolumeMuteListener muteListener;

    /**
     * The volume before muting; -1 while not muted.
     */
    private int volumeBeforeMute = -1;

    public VolumeWidget(Context context) {
        this(context, null);
    }

    public VolumeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        muteButton = new ImageButton(context);
        muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        volumeBar = new SeekBar(context);
        // The slider's range is the stream's own, so one slider step is one volume step, and
        // setVolume clamps to this max.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        addView(muteButton);
        addView(volumeBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        volumeBar.setOnSeekBarChangeListener(this);
        muteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMute();
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    public void setOnVolumeMuteListener(VolumeMuteListener listener) {
        muteListener = listener;
    }

    public void increaseVolume() {
        // Starts from the stream's current level, not the slider's; at max, or at 0 when
        // decreasing, the clamp in setVolume leaves it unchanged.
        setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1);
    }

    public void decreaseVolume() {
        setVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1);
    }

    private void toggleMute() {
        if (volumeBeforeMute < 0) {
            // Read before setVolume(0), which would otherwise leave 0 to restore, and stored after
            // it, because setVolume sets volumeBeforeMute back to -1.
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            setVolume(0);
            volumeBeforeMute = volume;
            muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode);
        } else {
            // Unmute: setVolume restores the level and itself clears volumeBeforeMute and the
            // icon. Example: muted from 7, this sets 7 again.
            setVolume(volumeBeforeMute);
        }
        if (muteListener != null) {
            muteListener.onVolumeMuteChanged();
        }
    }

    private void setVolume(int volume) {
        // Example with max 15: 16 becomes 15 and -1 becomes 0.
        volume = Math.max(0, Math.min(volume, volumeBar.getMax()));
        // Flags 0: no system volume panel is shown and no sound plays with the change.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // This sends onProgressChanged with fromUser false, so it does not call setVolume again.
        volumeBar.setProgress(volume);
        volumeBeforeMute = -1;
        muteButton.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags set the stream; changes made in code already did.
        if (fromUser) {
            setVolume(progress);
        }
        if (seekBarListener != null) {
            seekBarListener.onProgressChanged(bar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (muteListener != null) {
            muteListener.onVolumeChangeStarted();
        }
        if (seekBarListener != null) {
            seekBarListener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (seekBarListener != null) {
            seekBarListener.onStopTrackingTouch(bar);
        }
    }
}
