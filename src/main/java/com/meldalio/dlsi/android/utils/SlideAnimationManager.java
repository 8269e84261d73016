package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/**
 * Slides a file list out when another folder is opened and in again once that folder has loaded.
 * The progress bar shows while the list is out.
 */
public class SlideAnimationManager {

    /**
     * True from the start of a slide until its animation has ended.
     */
    public boolean running;

    private final AbsListView listView;
    private final ProgressBar progressBar;
    private final Context context;

    public SlideAnimationManager(AbsListView listView, FragmentActivity activity, ProgressBar progressBar) {
        this.listView = listView;
        this.progressBar = progressBar;
        this.context = activity != null ? activity : listView.getContext();
    }

    /**
     * Runs the animation on the list. With listVisible false the list keeps the animation's end
     * state (slid out) and the progress bar shows; with true the list stays in and the progress
     * bar goes.
     */
    public void startAnimation(int animResId, boolean listVisible) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        animation.setFillAfter(!listVisible);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                running = false;
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        running = true;
        if (progressBar != null) {
            progressBar.setVisibility(listVisible ? View.GONE : View.VISIBLE);
        }
        listView.startAnimation(animation);
    }
}
