/*
 * Adjusts the detail-view options menu for the media player. The share item in the action bar is
 * hidden, the option titles are share (only when shares are disabled) and delete, and delete
 * clicks are passed to the player view before the default handling.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.view.MediaPlayerOptionsItemView;

import java.util.ArrayList;

public class MediaPlayerViewOptionsMenuHelper extends DetailViewOptionsMenuHelper {

    public MediaPlayerViewOptionsMenuHelper(Activity activity, boolean showInfo, MediaPlayerOptionsItemView view) {
        super(activity, showInfo, view);
    }

    @Override
    public final void configureMenu(Menu menu) {
        super.configureMenu(menu);
        if(menu.findItem(R.id.action_bar_share) != null){
            menu.findItem(R.id.action_bar_share).setVisible(false);
        }
    }

    @Override
    public ArrayList<CharSequence> getOptionTitles() {
        ArrayList<CharSequence> titles = new ArrayList<>();
        // Share appears in the title list only when ApplicationFeatures reports shares disabled;
        // with shares enabled the list holds just delete.
        if(!ApplicationFeatures.isSharesEnabled()){
            titles.add(activity.getString(R.string.menu_share));
        }
        titles.add(activity.getString(R.string.upload_menu_item_delete));
        return titles;
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        // The instanceof check guards the cast, and the base handler still runs for every item,
        // delete included.
        if (item.getItemId() == R.id.action_bar_delete && itemView instanceof MediaPlayerOptionsItemView) {
            ((MediaPlayerOptionsItemView) itemView).onDeleteClicked();
        }
        return super.handleMenuItem(item);
    }
}
