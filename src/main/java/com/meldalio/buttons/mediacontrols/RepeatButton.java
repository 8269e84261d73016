/*
 * Keeps the current repeat mode as a string and shows a text for it; on each press the listener
 * chooses the next mode and its return value becomes the state.
 */
package com.meldalio.buttons.mediacontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.meldalio.dlsi.android.R;

/**
 * Shows the repeat mode ("LOOP_NONE", "LOOP_ONE" or "LOOP_ALL") and asks its listener for the next
 * one when pressed.
 */
public class RepeatButton extends Button implements View.OnClickListener {

    private String state = "LOOP_NONE";

    private OnRepeatListener listener;

    public RepeatButton(Context context) {
        this(context, null);
    }

    public RepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Runs with LOOP_NONE, so a new button shows the off text.
        updateState(state);
    }

    public void setOnRepeatListener(OnRepeatListener listener) {
        this.listener = listener;
    }

    public void updateState(String newState) {
        state = newState;
        // Any value other than LOOP_ALL or LOOP_ONE, including null, shows the off text.
        setText("LOOP_ALL".equals(state) ? R.string.mediacontrols_repeat_all
                : "LOOP_ONE".equals(state) ? R.string.mediacontrols_repeat_one : R.string.mediacontrols_repeat_off);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Without a listener a press changes nothing.
            updateState(listener.onRepeatClicked());
        }
    }
}
