/*
 * List variant of the files presenter; its showNoQuotaDialog only locks the host activity to
 * portrait on devices that are not tablets.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.view.fragments.ListFilesFragment;

public class ListFilesPresenter extends ShowFilesPresenter {

	public ListFilesPresenter() {
	}

	public ListFilesPresenter(ListFilesFragment fragment, Bundle savedInstanceState, boolean showType, boolean networkCheck) {
		super(fragment,savedInstanceState,showType, networkCheck);
	}
	public final void showNoQuotaDialog() {
		// Tablets keep their current orientation.
		if(!DeviceUtils.isTablet(fragment.getActivity())) {
			fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
}
