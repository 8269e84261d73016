/*
 * Operations a screen offers for acting on its items: the selected ids and download items, the
 * current id, menu setup, state refresh, closing, going back and hiding the action bar.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.download.DownloadItem;

import java.util.ArrayList;
import java.util.Set;

public interface OptionsItemView {
    Set<String> getItemIds();

    Set<DownloadItem> getDownloadItems();

    void refreshState();

    void closeView();

    void navigateBack();

    String getCurrentItemId();

    void applySelection(int selectedItems, ArrayList<CharSequence> categoryTitles, ArrayList<Integer> menuDefinition);

    void hideActionBar();
}
