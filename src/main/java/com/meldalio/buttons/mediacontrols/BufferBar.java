/*
 * Lays out, left to right, elapsed text, a seek bar that fills the spare width, total text and a
 * hidden spinner, all created in code. The owner pushes position, length, buffer share, time
 * strings and the loading state in; the bar itself only forwards seek bar events to its single
 * listener, dropping them while none is set.
 */
package com.meldalio.buttons.mediacontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The position bar of a player: elapsed time, a seek bar whose secondary progress shows how much
 * is loaded, the total time, and a spinner while media is being prepared.
 */
public class BufferBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public final TextView elapsedView;
    public final SeekBar seekBar;
    public final TextView totalView;
    public final ProgressBar loadingView;

    private BufferBarChnegedListener listener;

    public BufferBar(Context context) {
        this(context, null);
    }

    public BufferBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        elapsedView = new TextView(context);
        seekBar = new SeekBar(context);
        totalView = new TextView(context);
        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        addView(elapsedView);
        // Zero width with weight 1 makes the seek bar take whatever width the two labels and the
        // spinner leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(totalView);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setBufferBarChangedListener(BufferBarChnegedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /**
     * @param percent the loaded share of the media
     */
    public void setBufferPercent(int percent) {
        // Integer math, multiplying first: max 200 and 45 percent give 200 * 45 / 100 = 90;
        // dividing first would give 0 for any percent under 100.
        seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
    }

    public void setMaxProgress(int max) {
        seekBar.setMax(max);
    }

    public int getMaxProgress() {
        return seekBar.getMax();
    }

    public void setElapsedTime(String time) {
        elapsedView.setText(time);
    }

    public void setTotalTime(String time) {
        totalView.setText(time);
    }

    public void showLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStartTrackingTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStopTrackingTouch();
        }
    }
}
