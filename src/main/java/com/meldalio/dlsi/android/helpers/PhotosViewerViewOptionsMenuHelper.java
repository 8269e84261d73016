/*
 * Options-menu helper for the photo viewer, built on DetailViewOptionsMenuHelper. It narrows the
 * dialog entries and adds a slideshow action. getOptionTitles builds the dialog list from a
 * feature flag and the inherited enabled field. handleMenuItem handles the slideshow item itself
 * and passes any other item to the base class.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.view.MenuItem;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.utils.views.photoview.PhotoSwitcherTimer;
import com.meldalio.dlsi.android.view.OptionsItemView;
import com.meldalio.dlsi.android.view.PhotosViewerView;

import java.util.ArrayList;

public class PhotosViewerViewOptionsMenuHelper extends DetailViewOptionsMenuHelper {

    private PhotosViewerView photosViewerView;
    private LockScreenHelper lockScreenHelper;

    /**
     * Kept here as well as being passed to the super constructor, because the slideshow branch
     * needs it to hide the action bar.
     */
    private OptionsItemView optionsItemView;


    public PhotosViewerViewOptionsMenuHelper(final Activity activity, final boolean isReadOnly,
                                             final PhotosViewerView photosViewerView, OptionsItemView optionsItemView) {
        super(activity, isReadOnly, optionsItemView);
        this.photosViewerView = photosViewerView;
        this.lockScreenHelper = new LockScreenHelper(activity);
        this.optionsItemView = optionsItemView;

    }

    @Override
    public final ArrayList<CharSequence> getOptionTitles() {

        ArrayList<CharSequence> dialogOptions = new ArrayList<CharSequence>();

        // Titles are added only when shares are disabled, so with shares enabled the list comes
        // back empty. Share comes first, and rename and delete follow only when enabled is set.
        if(!ApplicationFeatures.isSharesEnabled()) {
            dialogOptions.add(activity.getString(com.meldalio.dlsi.android.R.string.list_share_via));
            if (enabled) {
                dialogOptions.add(activity.getString(R.string.detail_view_photo_viewer_rename_menu_item));
                dialogOptions.add(activity.getString(R.string.list_delete_button));
            }
        }

        return dialogOptions;
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        boolean handled = false;
        int menuItemID = item.getItemId();
        switch(menuItemID) {
            case R.id.menu_photos_viewer_view_slideshow:
                // Starting a slideshow keeps the screen on, starts the shared PhotoSwitcherTimer
                // on photosViewerView, and hides the action bar, in that order.
                lockScreenHelper.keepScreenOn();
                PhotoSwitcherTimer.getInstance().start(photosViewerView);
                optionsItemView.hideActionBar();
                handled = true;
                break;

        }
        // handled can only become true in the slideshow case, so that item returns true and every
        // other item falls through to the base class's handling.
        return handled? handled : super.handleMenuItem(item);
    }
}
