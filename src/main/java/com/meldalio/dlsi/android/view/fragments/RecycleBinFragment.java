/*
 * Shows the recycle bin through a RecycleBinPresenter. onActivityCreated injects dependencies,
 * finds the container, progress bar and grid or list, builds a presenter and shows its picker
 * dialog. onResume registers the presenter's elementsHelper and reloads folder "-1", and onPause
 * unregisters it, so loading is tied to the resumed state. showSortMenu switches the action bar to
 * a drop-down of sort options and preselects the saved choice. The getters expose the views to
 * helpers, returning null for the toolbar container and action button, which this screen lacks.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.helpers.AnimationHelperInitializer;
import com.meldalio.dlsi.android.helpers.FragmentPositionOnScreenHelper;
import com.meldalio.dlsi.android.presenter.RecycleBinPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.SortType;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.adapters.ActionBarSortAdapter;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.gridviews.ResizableGridview;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the recycle bin as a grid on tablets and as a list on phones. isOnScreen always reports
 * false.
 */
public class RecycleBinFragment extends Fragment implements AnimationHelperInitializer, FragmentPositionOnScreenHelper {

    /**
     * Typed as AbsListView so that it can hold either the tablet grid or the phone list.
     */
    protected AbsListView listView;

    private RecycleBinPresenter presenter;
    private ViewGroup container;
    protected ProgressBar progressBar;

    @Inject
    protected TypefaceLoader typefaceLoader;
    @Inject
    protected UserSpecificPreferences userPreferences;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout choice must stay in step with the list view id chosen in onActivityCreated().
        // onConfigurationChanged casts the tablet view to ResizableGridview.
        return DeviceUtils.isTablet(getActivity()) ?
                inflater.inflate(2130903095, container, false) :
                inflater.inflate(2130903096, container, false);
    }

    private ActionBar getSupportActionBar() {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException. A host
        // without a support action bar makes the callers in showSortMenu throw a
        // NullPointerException.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public final void showSortMenu(String subTitle, String[] sortOptions, ActionBar.OnNavigationListener listener) {
        // SORT_BY_NAME's code is passed as the fallback when no sort type has been saved.
        SortType sortType = userPreferences.getSortTypeForShowFiles(SortType.SORT_BY_NAME.code);
        getSupportActionBar().setNavigationMode(1);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ActionBarSortAdapter actionBarSortArrayAdapter = new ActionBarSortAdapter(getActivity(), sortOptions, subTitle, typefaceLoader);
        getSupportActionBar().setListNavigationCallbacks(actionBarSortArrayAdapter, listener);
        // Only modified-time sorting is preselected; any other saved type leaves the drop-down on
        // its first entry. The ordinal is used as the drop-down index, so the order of the
        // SortType constants must match the order of sortOptions.
        if (SortType.SORT_BY_MODIFIED_TIME == sortType) {
            getSupportActionBar().setSelectedNavigationItem(SortType.SORT_BY_MODIFIED_TIME.ordinal());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (presenter.elementsHelper != null) {
            presenter.elementsHelper.register();
        }
        // The folder is reloaded with the fixed id "-1" each time onResume() runs.
        presenter.elementsHelper.loadFolder("-1", false, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (presenter.elementsHelper != null) {
            presenter.elementsHelper.unregister();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection fills typefaceLoader and userPreferences, which showSortMenu reads. Calling
        // showSortMenu before this point would throw.
        BaseApplication.getGraph().inject(this);

        container = (ViewGroup) getView().findViewById(2131624107);
        progressBar = (ProgressBar) getView().findViewById(2131624103);
        // The id is chosen with the same tablet test that onCreateView uses to pick the layout, so
        // the id always matches the inflated view type.
        listView = (AbsListView) getView().findViewById(DeviceUtils.isTablet(getActivity()) ? 2131624104 : 2131624108);
        // A new presenter is made every time onActivityCreated() runs; no earlier one is reused.
        presenter = new RecycleBinPresenter(this);

        if (presenter != null) {
            presenter.showPickerDialog();
        }
    }

    @Override
    public final boolean isOnScreen() {
        return false;
    }

    @Override
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public final ViewGroup getContentContainer() {
        return container;
    }

    @Override
    public final ViewGroup getToolbarContainer() {
        // No toolbar container exists on this screen, so callers must handle null.
        return null;
    }

    @Override
    public final AbsListView getListView() {
        return listView;
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public final Button getActionButton() {
        return null;
    }

    /**
     * Adding at indices 0 and 1 of an empty list is the same as appending in order. A new list is
     * returned on each call, so callers may change it.
     */
    public static List<Integer> getSortOptionIds() {
        List<Integer> sortOptions = new ArrayList<>();
        sortOptions.add(0, Integer.valueOf(2131099808));
        sortOptions.add(1, Integer.valueOf(2131099807));
        return sortOptions;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // The presenter is detached together with the view; onActivityCreated builds a new one
            // when the view is created again.
            presenter.detach();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DeviceUtils.isTablet(getActivity())) {
            // The first visible position is saved before updateLayout changes the column count,
            // and then restored. For example, with item 12 at the top of a 4-column grid that
            // becomes 3 columns, setSelection(12) scrolls back to the row that holds item 12.
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            ((ResizableGridview) listView).updateLayout();
            int columnNumber = ((ResizableGridview) listView).getColumnNumber();
            // The adapter is given the new column count so that its item layout matches the
            // resized grid.
            if (presenter.getFolderAdapter() != null) {
                presenter.getFolderAdapter().columnNumber = columnNumber;
            }
            listView.setSelection(firstVisiblePosition);
        }
        // else nothing for phone
    }
}
