/*
 * Holds an on or off flag that each press flips; the icon is changed first, then the listener, if
 * any, hears which state the press produced.
 */
package com.meldalio.buttons.mediacontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.meldalio.teamdisk.ui.R$drawable;

/**
 * Switches shuffle on and off; its icon shows which.
 */
public class ShuffleButton extends ImageButton implements View.OnClickListener {

    /**
     * Public and written only by clicks; setting it from outside changes neither the icon nor the
     * listener.
     */
    public boolean active;

    private OnShuffleListener listener;

    public ShuffleButton(Context context) {
        this(context, null);
    }

    public ShuffleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R$drawable.player_shuffle_inactive);
        setOnClickListener(this);
    }

    public void setOnShuffleListener(OnShuffleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Flips and redraws even with no listener, so the flag and icon always agree.
        active = !active;
        setImageResource(active ? R$drawable.player_shuffle_active : R$drawable.player_shuffle_inactive);
        if (listener != null) {
            if (active) {
                listener.onShuffleEnabled();
            } else {
                listener.onShuffleDisabled();
            }
        }
    }
}
