/*
 * Shows a folder list with an action button, and hands the work to a MoveFilesPresenter. Item
 * clicks open the chosen structure, and the button calls presenter.moveFiles(). The presenter
 * reads the public listView and its own fragment field back from this class. setRetainInstance
 * keeps the fragment, and with it the presenter, across activity re-creation. onActivityCreated
 * therefore either builds the presenter or points the kept one at this fragment and reloads the
 * current folder. findViews() must run before bindListeners(), because bindListeners dereferences
 * the button, list and noItemsHandler that findViews assigns.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.helpers.AnimationHelperInitializer;
import com.meldalio.dlsi.android.presenter.MoveFilesPresenter;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.NoItemsIndicatorsHandler;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

import javax.inject.Inject;

public class MoveFileFragment extends Fragment implements AnimationHelperInitializer, ScrollableToPosition {

    private Button button;
    private ViewGroup topContainer;
    private ViewGroup bottomContainer;
    private NoItemsIndicatorsHandler noItemsHandler;

    public ListView listView;
    public String selectedPath;
    public String titlePrefix;
    protected ProgressBar progressBar;
    public MoveFilesPresenter presenter;

    @Inject
    protected TypefaceLoader typefaceLoader;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected UserSpecificPreferences userPreferences;
    @Inject
    protected ContentRefreshTimer refreshTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, the fields survive activity re-creation. This is what lets
        // onActivityCreated find a non-null presenter on later passes.
        setRetainInstance(true);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before findViews(), which calls typefaceLoader.applyTypeface and
        // would throw a NullPointerException on a null loader.
        BaseApplication.getGraph().inject(this);
        findViews();
        bindListeners();

        if (presenter == null) {
            // savedInstanceState is used only here, on first creation. The retained branch ignores
            // it and relies on the path already held in presenter.fileModel.
            presenter = new MoveFilesPresenter(this, savedInstanceState);
            if (!DeviceUtils.isTablet(presenter.fragment.getActivity())) {
                // lock phones to portrait
                presenter.fragment.getActivity().setRequestedOrientation(1);
            }
        } else {
            // Rebind before loading and navigating, so restoreScrollPosition and later item clicks
            // act on this fragment's views rather than on a previous instance.
            presenter.fragment = this;
            presenter.filesListHelper.loadFolder(presenter.fileModel.getPath(), false, false);
            presenter.navigationHelper.restoreScrollPosition(presenter.fileModel.getPath(), presenter.fragment);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Relies on onActivityCreated having set presenter, which it always does before onStart
        // runs.
        presenter.filesListHelper.register();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The refresh timer and the loader are both stopped here, but only the loader is restarted
        // in onStart().
        refreshTimer.stop();
        presenter.filesListHelper.unregister();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only when the activity handles configuration changes itself. Views
        // are looked up again from getView() and the listeners are reattached, which also builds a
        // new NoItemsIndicatorsHandler.
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                presenter.moveFiles();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The cast assumes that every item in the list adapter is a BaseStructureBean.
                BaseStructureBean bean = (BaseStructureBean) listView.getItemAtPosition(position);
                // Passes the current first visible row and folder path so the navigation helper
                // can return to this scroll position later. It reads presenter.fragment.listView,
                // which after a rebind is this fragment's list.
                presenter.navigationHelper.openStructure(presenter.fileModel, bean,
                        presenter.fragment.listView.getFirstVisiblePosition(),
                        presenter.fileModel.getPath());
            }
        });

        // This runs on every bind, so the roles-and-rights request stays hidden even after
        // findViews replaces noItemsHandler.
        noItemsHandler.indicatorView.setRequestRolesAndRightsVisible(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903103, container, false);
    }

    private void findViews() {
        topContainer = (ViewGroup) getView().findViewById(2131624107);
        bottomContainer = (ViewGroup) getView().findViewById(2131624105);
        listView = (ListView) getView().findViewById(2131624108);
        progressBar = (ProgressBar) getView().findViewById(2131624103);
        button = (Button) getView().findViewById(2131624134);

        // A new handler wrapping topContainer is built on each findViews call; the previous one is
        // dropped.
        noItemsHandler = new NoItemsIndicatorsHandler(topContainer, typefaceLoader);

        // apply custom font
        typefaceLoader.applyTypeface(button, CustomFont.TELE_GROTESK.code);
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
        return button;
    }

    @Override
    public final ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public final ViewGroup getContentContainer() {
        return topContainer;
    }

    @Override
    public final ViewGroup getToolbarContainer() {
        return bottomContainer;
    }

    @Override
    public final void scrollToPosition(Integer index) {
        // The Integer is unboxed for setSelection, so a null index throws a NullPointerException.
        listView.setSelection(index);
    }

    @Override
    public final void scrollToTop() {
        listView.setSelectionAfterHeaderView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // presenter is still null if state is saved before onActivityCreated has run; the guard
        // then skips saving the presenter state.
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }
}
