/*
 * Abstract base for list fragments that show files. It finds the shared containers, list view and
 * progress bar, restores state into a ShowFilesPresenter, and ties the presenter, the
 * ContentRefreshTimer and the EventBus to onResume and onPause. Subclasses supply the list view
 * id, an extra sort option used on tablets, and restoreState, which may fill scrollPositions and
 * folderStack before they are passed to the presenter. The arguments bundle carries two refresh
 * flags, and onActivityResult decides whether the next onResume stops the timer. showSortView
 * turns the action bar into a sort drop-down.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.ShowFilesEvents.ClearActionBarSortViewEvent;
import com.meldalio.dlsi.android.helpers.AnimationHelperInitializer;
import com.meldalio.dlsi.android.helpers.FragmentPositionOnScreenHelper;
import com.meldalio.dlsi.android.presenter.ShowFilesPresenter;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.NoItemsIndicatorsHandler;
import com.meldalio.dlsi.android.utils.SortType;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.NavigationDrawerView;
import com.meldalio.dlsi.android.view.NavigationDrawerView$NavigationDrawerActivity;
import com.meldalio.dlsi.android.view.adapters.ActionBarSortAdapter;
import com.meldalio.exeptions.MediencenterRuntimeException;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

public abstract class ShowFilesActionFragment extends ListElementsMultiselectFragment implements AnimationHelperInitializer, FragmentPositionOnScreenHelper, ScrollableToPosition {
	protected ViewGroup contentContainer;
	protected ViewGroup headerContainer;
	/**
	 * Filled by subclasses in restoreState and then handed to the presenter; a null folderStack
	 * leaves the presenter's own stack as it is.
	 */
	Map<String,Integer> scrollPositions;
	Stack<String> folderStack;
	protected boolean needsRefresh;
	@Inject protected TypefaceLoader typefaceLoader;
	@Inject protected EventBus eventBus;
	@Inject protected UserSpecificPreferences userPreferences;
	@Inject protected ContentRefreshTimer refreshTimer;
	protected final String tag = ShowFilesActionFragment.class.getSimpleName();
	protected ProgressBar progressBar;
    private NoItemsIndicatorsHandler noItemsHandler;

    public ShowFilesActionFragment() {
		// Both refresh flags are stored as true in the arguments at construction time, so
		// isRefreshModel and isWithAnimation read true until someone changes them.
		putRefreshArgs(true, true);
		BaseApplication.getGraph().inject(this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// needsRefresh starts true, so the first call to onResume stops the timer instead of only
		// re-arming the flag.
		this.needsRefresh = true;
	}

	/**
	 * @return Id of the ListView to be populated
	 */
	protected abstract int getListViewId();

	protected abstract int getSortOptionId();

	protected abstract void restoreState(Bundle bundle);

	public ShowFilesPresenter getPresenter() {
		return (ShowFilesPresenter) presenter;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contentContainer = (ViewGroup) getView().findViewById(2131624107);
		headerContainer = (ViewGroup) getView().findViewById(2131624105);
		// listView is declared in the superclass; the id from the subclass decides which list in
		// the layout it refers to.
		listView = (AbsListView) getView().findViewById(getListViewId());
		typefaceLoader.applyTypeface(((TextView)getView().findViewById(2131624096)), CustomFont.TELE_GROTESK.code);
        this.noItemsHandler = new NoItemsIndicatorsHandler(getContentContainer(), typefaceLoader);
		progressBar = (ProgressBar) getView().findViewById(2131624103);
		// With no saved state and an existing presenter, a fresh bundle is filled from the
		// presenter, so restoreState gets non-null data on first creation. Without a presenter,
		// restoreState receives the original bundle, which may be null.
		if(presenter!=null && savedInstanceState == null)
		{
			savedInstanceState = new Bundle();
			getPresenter().loadState(savedInstanceState);
		}
		restoreState(savedInstanceState);
		getPresenter().setPositionMap(scrollPositions);
		ShowFilesPresenter showFilesPresenter = getPresenter();
		Stack<String> stack = this.folderStack;
		if (stack != null)
			showFilesPresenter.navigationHelper.folderStack = stack;
        getPresenter().checkQuotaExceeded();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// A false needsRefresh, set in onActivityResult, skips one timer stop and sets the flag back
		// to true.
		if(needsRefresh)
			refreshTimer.stop();
		else
			needsRefresh = true;
		// Registration here is paired with unregister in onPause, so this fragment only receives
		// bus events while it is resumed.
		eventBus.register(this);
		// The presenter and the timer are both stopped while the fragment is resumed, and onPause
		// starts both again.
		presenter.stop();
	}

	@Override
	public final void onPause() {
		super.onPause();
		refreshTimer.start();
		presenter.start();
		eventBus.unregister(this);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if(presenter!=null)
		{
			// Content is refreshed before the presenter is released; the null check skips both
			// steps when no presenter was ever set.
			getPresenter().refreshContent();
			presenter.release();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(presenter!=null)
			presenter.loadState(outState);
	}

	public final List<Integer> getSortOptions(){
		List<Integer> options = new ArrayList<>();
		// Positions 0 and 1 are fixed. The subclass option is added as a third entry only when the
		// host activity is non-null and isTablet holds for it.
		options.add(0, Integer.valueOf(2131099808));
		options.add(1, Integer.valueOf(2131099807));
        if (getActivity() != null && DeviceUtils.isTablet(getActivity())){
		options.add(2, Integer.valueOf(getSortOptionId()));
        }
		return options;
	}

	public Integer getFirstVisiblePosition() {
		return listView.getFirstVisiblePosition();
	}

	public final void putRefreshArgs(boolean redrawView, boolean redrawListView) {
		Bundle args = getArguments();
		// Without an existing bundle, a new one is built and passed to setArguments(args).
		if(args == null)
			args = new Bundle();
		args.putBoolean("refreshModel", redrawView);
		args.putBoolean("withAnimation", redrawListView);
		setArguments(args);
	}

	/**
	 * When there is no arguments bundle, both flags count as true. When a bundle exists but lacks
	 * the key, getBoolean gives false.
	 */
	public final boolean isRefreshModel() {
		Bundle args = getArguments();
		if(args != null)
			return args.getBoolean("refreshModel");
		return true;
	}

	public final boolean isWithAnimation() {
		Bundle args = getArguments();
		if(args != null)
			return args.getBoolean("withAnimation");
		return true;
	}

	@Override
	public final void onActivityResult(int resultCode, int effect, Intent data) {
		// Effects 1, 10 and 15 keep the timer active and make the next onResume skip stopping it.
		// resultCode 114 marks the presenter for refresh.
		if(effect == 1 || effect == 10 || effect == 15) {
			refreshTimer.setActive(true);
			// Example: effect 10 sets the timer active and clears needsRefresh. The next onResume
			// takes the else branch and leaves the timer running, and the onResume after that
			// stops it again.
			needsRefresh = false;
		}
		if(resultCode == 114) {
			((ShowFilesPresenter) presenter).needsRefresh = true;
		}
	}

	@Override
	public final boolean isOnScreen() {
		boolean b;
		// Reports the animation helper's animating flag; any presenter that is not a
		// ShowFilesPresenter counts as not on screen.
		if(presenter instanceof ShowFilesPresenter)
			b = ((ShowFilesPresenter) presenter).getAnimationHelper().animating;
		else
			b = false;
		return b;
	}

	public final void showSortView(String title, String[] sortOptions, ActionBar.OnNavigationListener onItemClicked) {
		// The stored sort type defaults to the code of SORT_BY_NAME. Only SORT_BY_MODIFIED_TIME
		// changes the selection, and its enum ordinal is used as its position among sortOptions.
		SortType sortType = userPreferences.getSortType(SortType.SORT_BY_NAME.code);
		
		// Mode 1 is the action bar's list navigation mode, which shows the adapter as a drop-down
		// in place of the title.
		getActionBarCompat().setNavigationMode(1);
		getActionBarCompat().setDisplayShowTitleEnabled(false);

		ActionBarSortAdapter adapter = new ActionBarSortAdapter(getActivity(), sortOptions, title+"      ", typefaceLoader);
		getActionBarCompat().setListNavigationCallbacks(adapter, onItemClicked);
		
		if(SortType.SORT_BY_MODIFIED_TIME == sortType)
		{
			getActionBarCompat().setSelectedNavigationItem(SortType.SORT_BY_MODIFIED_TIME.ordinal());
		}

        // Throws MediencenterRuntimeException unless the host activity is a NavigationDrawerActivity.
        // An open drawer sets navigation mode 0 after the earlier mode 1.
        if (getActivity() instanceof NavigationDrawerView$NavigationDrawerActivity) {
            NavigationDrawerView drawer = ((NavigationDrawerView$NavigationDrawerActivity) getActivity()).getNavigationDrawer();
            boolean isNavOpen = drawer.drawerLayout.isDrawerOpen(drawer.drawerWidget);
            if (isNavOpen)
                getActionBarCompat().setNavigationMode(0);
        } else throw new MediencenterRuntimeException("Display action bar sort view invoked in activity different from NavigationDrawerActivity");

        getActionBarCompat().setHomeButtonEnabled(true);

		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
	}

	private ActionBar getActionBarCompat() {
		return ((AppCompatActivity) getActivity()).getSupportActionBar();
	}

	/**
	 * Clearing reuses showSortView with an empty title, no options and no listener, so it still
	 * switches the bar to list mode and still requires a NavigationDrawerActivity host.
	 */
	protected void onEvent(ClearActionBarSortViewEvent clearActionBar) {
		showSortView("", new String[0], null);
	}

    @Override
    public final ProgressBar getProgressBar() {
        return progressBar;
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
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
		// After a configuration change, the presenter's action dialog is shown again using the
		// current folder name.
		if (this.presenter instanceof ShowFilesPresenter){
			((ShowFilesPresenter) this.presenter).showActionDialog(((ShowFilesPresenter) this.presenter).getFolderName());
		}
    }
}
