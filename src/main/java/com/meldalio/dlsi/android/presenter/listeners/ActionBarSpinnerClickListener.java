/*
 * Reacts to the action bar's sort spinner. A position within SortType is stored as the sort for
 * the file lists or for the storage browser, chosen by showFilesSort, and the model is sorted
 * again. One position past the last SortType switches a file list between grid and list view.
 */
package com.meldalio.dlsi.android.presenter.listeners;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.helpers.NavigationHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.utils.SortType;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.fragments.GridViewFragment;
import com.meldalio.dlsi.android.view.fragments.MediencenterFragmentManager;
import com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment;

import javax.inject.Inject;

/**
 * Sort spinner of the action bar: the position of the chosen option is the ordinal of its
 * SortType. The choice is stored, then the model is sorted again.
 */
public class ActionBarSpinnerClickListener implements ActionBar.OnNavigationListener {

    @Inject
    protected UserSpecificPreferences userPreferences;

    private final Fragment fragment;
    private final BaseFileModel model;
    private final boolean showFilesSort;

    /**
     * showFilesSort picks the preference the choice is stored in, and the one the comparator reads
     * when the model sorts: true for the file lists, false for the upload-from-storage browser.
     */
    public ActionBarSpinnerClickListener(Fragment fragment, BaseFileModel model, boolean showFilesSort) {
        BaseApplication.getGraph().inject(this);
        this.fragment = fragment;
        this.model = model;
        this.showFilesSort = showFilesSort;
    }

    /**
     * The tablet's extra option of the file lists, after the SortType positions, switches between
     * grid and list in the same folder, and the choice is kept. Other positions without a SortType,
     * and selections made after the fragment has left its activity, change nothing.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // Checked before the range test, which would reject this position; e.g. with four SortType
        // values the extra option is position 4.
        if (itemPosition == SortType.values().length && fragment instanceof ShowFilesActionFragment && fragment.isAdded()) {
            NavigationHelper navigation = ((ShowFilesActionFragment) fragment).getPresenter().navigationHelper;
            // The opposite of the current view is stored: a GridViewFragment saves list_view_type,
            // and any other list saves grid_view_type.
            userPreferences.saveString("main_view_type", fragment instanceof GridViewFragment ? "list_view_type" : "grid_view_type");
            // Scroll positions and the folder stack are passed on, so the new fragment opens at
            // the same folder and scroll places.
            new MediencenterFragmentManager().showFragment(fragment.getActivity(), true, false, navigation.scrollPositions, navigation.folderStack);
            return true;
        }
        if (itemPosition < 0 || itemPosition >= SortType.values().length || !fragment.isAdded()) {
            return false;
        }
        // The position is used as an ordinal, so the spinner entries must stay in the order of
        // SortType's values.
        SortType sortType = SortType.values()[itemPosition];
        if (showFilesSort) {
            userPreferences.setSortTypeForShowFiles(sortType);
        } else {
            userPreferences.setSortTypeForUploadFromStorage(sortType);
        }
        // Sorting runs after the preference is written, because the model's comparator reads that
        // preference.
        model.sortList(showFilesSort);
        return true;
    }
}
