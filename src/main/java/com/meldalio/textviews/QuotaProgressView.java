/*
 * Shows storage use as a horizontal bar and a "used / total" text, both derived from the used and
 * free byte counts given to setQuota; the total is their sum.
 */
package com.meldalio.textviews;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The quota at the foot of the navigation drawer: a bar filled by the used share of the space and
 * the text "used / total".
 */
public class QuotaProgressView extends LinearLayout {

    /**
     * Bar maximum, so progress is measured in thousandths of the total rather than whole percent.
     */
    private static final int SCALE = 1000;

    private final ProgressBar bar;
    private final TextView text;

    public QuotaProgressView(Context context) {
        this(context, null);
    }

    public QuotaProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(SCALE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        text = new TextView(context);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setQuota(long usedSpace, long freeSpace) {
        long total = usedSpace + freeSpace;
        // Multiplying before dividing keeps precision: used 250 and free 750 give total 1000 and
        // progress 250*1000/1000 = 250 of 1000. A zero total leaves the bar empty instead of
        // dividing by zero.
        bar.setProgress(total > 0 ? (int) (usedSpace * SCALE / total) : 0);
        text.setText(Formatter.formatShortFileSize(getContext(), usedSpace) + " / "
                + Formatter.formatShortFileSize(getContext(), total));
    }
}
