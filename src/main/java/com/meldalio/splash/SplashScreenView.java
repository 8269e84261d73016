/*
 * Builds the splash content in code as a vertical, centred column: an image on top and, under it,
 * a centred row holding one 24sp text. Callers fill both by resource id after construction and can
 * hide the text row without touching the image.
 */
package com.meldalio.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The splash screen's content: the splash image and, below it, the cloud text with the app's name.
 */
public class SplashScreenView extends LinearLayout {

    private final ImageView image;
    private final LinearLayout cloudLayout;
    private final TextView appName;

    public SplashScreenView(Context context) {
        this(context, null);
    }

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        // Both children wrap their content, so the outer centre gravity keeps image and text
        // centred together as one block.
        addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cloudLayout = new LinearLayout(context);
        cloudLayout.setGravity(Gravity.CENTER);
        appName = new TextView(context);
        appName.setTextSize(24);
        cloudLayout.addView(appName);
        addView(cloudLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSplashScreenImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setSplashScreenAppNameResource(int resId) {
        appName.setText(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE; with GONE the row also gives up its space, leaving
     * the image centred alone.
     */
    public void setCloudLayoutVisibility(int visibility) {
        cloudLayout.setVisibility(visibility);
    }
}
