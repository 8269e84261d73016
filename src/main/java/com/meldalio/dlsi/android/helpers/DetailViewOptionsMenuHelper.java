/*
 * Drives the options menu of a detail screen. configureMenu shows or hides the delete and move
 * items according to the enabled flag. handleMenuItem routes each chosen item: home closes and
 * leaves the view; multiselect, move, delete and download delegate to the OptionsItemView or to a
 * new FileOperationsHelper; any other item goes to the activity. Subclasses supply the option
 * titles listed in multiselect mode.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.OptionsItemView;

import java.io.IOException;
import java.util.ArrayList;

public abstract class DetailViewOptionsMenuHelper {
    protected boolean enabled;
    protected Activity activity;
    protected OptionsItemView itemView;
    /**
     * Move runs only while this is true; a successful move sets it back to false, so the next move
     * needs it set again.
     */
    public boolean pendingDownload;

    public DetailViewOptionsMenuHelper(Activity activity, boolean enabled, OptionsItemView checkedChangeLister) {
        this.enabled = enabled;
        this.activity = activity;
        this.itemView = checkedChangeLister;
    }

    public void configureMenu(Menu menu) {
        applyMenuItemState(menu, R.id.action_delete);
        applyMenuItemState(menu, R.id.action_move);
    }

    private void applyMenuItemState(Menu menu, int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(enabled);
            // Alpha runs from 0 to 255, so a disabled icon is drawn at about a fifth of full
            // opacity and an enabled one fully.
            int alpha = enabled ? 255 : 50;
            item.getIcon().setAlpha(alpha);
        }
    }

    /**
     * Returns true when the item was handled here; move and delete return false when they may not
     * run, and any other item returns what the activity's own handler reports.
     */
    public boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            itemView.closeView();
            itemView.navigateBack();
        } else if (item.getItemId() == R.id.action_multiselect) {
            ArrayList<CharSequence> optionTitles = getOptionTitles();
            ArrayList<Integer> optionsToHide = new ArrayList<Integer>();
            // When disabled, the delete and move ids are passed as options to hide, so the
            // multiselect view does not offer them.
            if (!enabled) {
                optionsToHide.add(R.id.action_delete);
                optionsToHide.add(R.id.action_move);
            }
            itemView.applySelection(item.getItemId(), optionTitles, optionsToHide);
        } else if (item.getItemId() == R.id.action_move) {
            if (pendingDownload && enabled) {
                // The view's state is refreshed before its current item id and item ids are handed
                // to moveFiles; a false result leaves pendingDownload set.
                itemView.refreshState();
                if (new FileOperationsHelper().moveFiles(activity,  null, itemView.getCurrentItemId(), itemView.getItemIds())) {
                    pendingDownload = false;
                    return true;
                }
            }
            return false;
        } else if (item.getItemId() == R.id.action_delete) {
            if (enabled) {
                new FileOperationsHelper().confirmDelete(activity, itemView.getCurrentItemId(),  itemView.getItemIds());
                return true;
            }
            return false;
        } else if (item.getItemId() == R.id.action_download) {
            // An IOException from the download is caught here, and the item is still reported as
            // handled.
            try {
                new FileOperationsHelper().downloadItems(activity, itemView.getDownloadItems());
            } catch (IOException e) {
                String errorMessage = "Error occured while downoad" + e.getMessage();
            }

        } else {
            return activity.onOptionsItemSelected(item);
        }
        return true;
    }

    protected abstract ArrayList<CharSequence> getOptionTitles();
}
