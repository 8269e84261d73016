/*
 * Video-player variant of the media-player options helper that adds a share entry to the inherited
 * dialog titles unless the app runs in test mode. The constructor injects configurationManager
 * from the application graph after the super constructor has returned.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.view.MediaPlayerOptionsItemView;
import com.meldalio.utils.ConfigurationManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class VideoPlayerViewOptionsMenuHelper extends MediaPlayerViewOptionsMenuHelper {

    @Inject
    protected ConfigurationManager configurationManager;

    public VideoPlayerViewOptionsMenuHelper(final Activity activity, final boolean isReadOnly, MediaPlayerOptionsItemView optionsItemView) {
        super(activity, isReadOnly, optionsItemView);
        MediencenterApplication.getGraph().inject(this);
    }

    @Override
    public final ArrayList<CharSequence> getOptionTitles() {

        ArrayList<CharSequence> dialogOptions = super.getOptionTitles();

        // Share is appended last, after whatever entries the parent's list already holds. In test
        // mode the parent's list is returned unchanged.
        if(!configurationManager.isTestMode()) {
            dialogOptions.add(activity.getString(com.meldalio.dlsi.android.R.string.list_share_via));
        }

        return dialogOptions;
    }


}
