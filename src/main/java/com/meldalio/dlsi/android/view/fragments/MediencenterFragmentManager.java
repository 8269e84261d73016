/*
 * Chooses and shows the main file browser fragment. The constructor injects the preferences from
 * the application graph, and showFragment reads them. On tablets the stored main view type selects
 * a list or grid fragment, while phones always get the list. The new fragment receives the refresh
 * flags, scroll positions and folder stack, then goes to the activity's navigation drawer.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.support.v4.app.FragmentActivity;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.NavigationDrawerView$NavigationDrawerActivity;
import com.meldalio.exeptions.MediencenterRuntimeException;

import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

public class MediencenterFragmentManager {
	@Inject
	protected UserSpecificPreferences preferences;

	private ShowFilesActionFragment currentFragment;

	public MediencenterFragmentManager() {
		MediencenterApplication.getGraph().inject(this);
	}
	
	public void showFragment(FragmentActivity frag, boolean refreshModel, boolean withAnimation, Map<String, Integer> scrollPositions, Stack<String> folderStack) {
		if (DeviceUtils.isTablet(frag)) {
			if ("list_view_type"
					.equalsIgnoreCase(preferences.getMainViewType())) {
				currentFragment = new ListFilesFragment();
				currentFragment.putRefreshArgs(refreshModel, withAnimation);
			} else {
				currentFragment = new GridViewFragment();
				currentFragment.putRefreshArgs(refreshModel, withAnimation);
			}
		} else {
			currentFragment = new ListFilesFragment();
			currentFragment.putRefreshArgs(refreshModel, withAnimation);
		}
		// Both are assigned by reference, so the fragment sees later changes the caller makes to
		// the same map and stack.
		currentFragment.scrollPositions = scrollPositions;
		currentFragment.folderStack = folderStack;
		// When this check fails, the new fragment has already been created and stored in
		// currentFragment.
		if (frag instanceof NavigationDrawerView$NavigationDrawerActivity) {
			((NavigationDrawerView$NavigationDrawerActivity)frag).getNavigationDrawer().showFragment(currentFragment, false);
		} else {
			throw new MediencenterRuntimeException("The activity being substituted should implement NavigationDrawerActivity");
		}
	}
}
