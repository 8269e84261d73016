/*
 * Extends the media player options menu for music, adding one extra option title when the
 * configuration reports caching as disabled.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.view.MediaPlayerOptionsItemView;
import com.meldalio.utils.ConfigurationManager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Options menu helper for the music player view.
 */
public class MusicPlayerViewOptionsMenuHelper extends MediaPlayerViewOptionsMenuHelper {

    @Inject protected ConfigurationManager configurationManager;

    public MusicPlayerViewOptionsMenuHelper(Activity activity, boolean isOffline, MediaPlayerOptionsItemView playerOptionsItemView) {
        super(activity, isOffline, playerOptionsItemView);
        // Injection runs after the superclass constructor returns, so configurationManager is
        // still null while that constructor runs.
        MediencenterApplication.getGraph().inject(this); // inject Members
    }

    @Override
    public final ArrayList<CharSequence> getOptionTitles() {
        ArrayList<CharSequence> optionTitles = super.getOptionTitles();
        // The extra title is appended after the superclass titles, so its index equals the size of
        // the superclass list.
        if (!configurationManager.isCacheEnabled()) {
            optionTitles.add(activity.getString(2131099803));
        }
        return optionTitles;
    }
}
