/*
 * Builds a horizontal, centered row in code, ordered shuffle, previous, play or pause, next,
 * repeat, with shuffle and repeat hidden until a listener is given. Clicks go to whichever
 * listener is set and are dropped when none is. The play button does not track playback itself:
 * its action and icon follow the playing flag, which only setPlaying changes, so the owner must
 * call setPlaying whenever playback starts or stops.
 */
package com.meldalio.buttons.mediacontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The row of player buttons: previous, play or pause, next, and, once their listeners are set,
 * shuffle and repeat.
 */
public class BottomButtonControl extends LinearLayout {

    public interface OnPlayListener {
        void onPlayClicked();

        void onPauseClicked();
    }

    public interface OnNextListener {
        void onNextClicked();
    }

    public interface OnPrevListener {
        void onPrevClicked();
    }

    public final ImageButton prevButton;
    public final ImageButton playButton;
    public final ImageButton nextButton;
    public final ShuffleButton shuffleButton;
    public final RepeatButton repeatButton;

    private boolean playing;
    private OnPlayListener playListener;
    private OnNextListener nextListener;
    private OnPrevListener prevListener;

    public BottomButtonControl(Context context) {
        this(context, null);
    }

    public BottomButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        shuffleButton = new ShuffleButton(context);
        prevButton = button(android.R.drawable.ic_media_previous);
        playButton = button(android.R.drawable.ic_media_play);
        nextButton = button(android.R.drawable.ic_media_next);
        repeatButton = new RepeatButton(context);
        // GONE, not INVISIBLE, so the hidden buttons take no room and the visible three stay
        // centered.
        shuffleButton.setVisibility(GONE);
        repeatButton.setVisibility(GONE);
        // Index 0 puts shuffle before previous although it is added after it; repeat is appended
        // after next.
        addView(shuffleButton, 0);
        addView(repeatButton);

        prevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (prevListener != null) {
                    prevListener.onPrevClicked();
                }
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener == null) {
                    return;
                }
                // A click does not flip playing; until the owner calls setPlaying(true), every
                // press keeps calling onPlayClicked.
                if (playing) {
                    playListener.onPauseClicked();
                } else {
                    playListener.onPlayClicked();
                }
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nextListener != null) {
                    nextListener.onNextClicked();
                }
            }
        });
    }

    /**
     * Each call appends the new button to the row, so the order of the calls in the constructor
     * sets the order of previous, play and next.
     */
    private ImageButton button(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        addView(button);
        return button;
    }

    /**
     * The play button offers pause while playing, play otherwise.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setOnPlayListener(OnPlayListener listener) {
        playListener = listener;
    }

    public void setOnNextListener(OnNextListener listener) {
        nextListener = listener;
    }

    public void setOnPrevListener(OnPrevListener listener) {
        prevListener = listener;
    }

    /**
     * Setting a listener is what shows the button; nothing here hides it again, and passing null
     * still leaves it visible.
     */
    public void setOnShuffleListener(OnShuffleListener listener) {
        shuffleButton.setOnShuffleListener(listener);
        shuffleButton.setVisibility(VISIBLE);
    }

    /**
     * Same rule as shuffle: the repeat button appears once a listener is set.
     */
    public void setOnRepeatLister(OnRepeatListener listener) {
        repeatButton.setOnRepeatListener(listener);
        repeatButton.setVisibility(VISIBLE);
    }
}
