package com.meldalio.dlsi.android.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.presenter.UploadFilesListPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.view.adapters.UploadFilesPagerAdapter;

/**
 * Fragment that lists the files which can be chosen for upload.
 *
 */
public class UploadFilesListView extends Fragment {

    private UploadFilesListPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; it is returned to the caller instead.
        View view = (View) inflater.inflate(R.layout.upload_files_layout, container, false);

        presenter = new UploadFilesListPresenter(this, getActivity().getIntent().getExtras());
        presenter.setupViews(view);

        // phones are kept in portrait orientation
        if (!DeviceUtils.isTablet(presenter.view.getActivity())) {
            presenter.view.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        return view;
    }
	@Override
    public final void onStop() {
    	super.onStop();
    	// presenter is set only in onCreateView(); if onCreateView() never ran, it is still null here.
    	if (presenter != null) {
			presenter.stop();
            presenter.multiselectHelper.unregister();
		}
    }

    @Override
    public final void onPause() {
    	super.onPause();
        presenter.stop();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Same guard as in onStop(): nothing to register before onCreateView() has created the presenter.
		if (presenter == null) {
			return;
		}
		MultiselectHelper multiselectHelper = presenter.multiselectHelper;
		if (multiselectHelper.multiselectModel != null) {
			multiselectHelper.multiselectModel.addSelectionListener(multiselectHelper);
		}
		presenter.multiselectHelper.multiselectModel.notifySelectionChanged();
		// After the refresh, a manager that is no longer active means any selection left from
		// before is cleared.
		if (!presenter.multiselectHelper.multiselectModel.active) {
			presenter.multiselectHelper.multiselectModel.clearSelection();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		presenter.start();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UploadFilesPagerAdapter pagerAdapter = presenter.pagerAdapter;
		// Every page is set up again after a configuration change, from index 0 to gridViews.length -
		// 1.
		for (int i = 0; i < pagerAdapter.gridViews.length; i++) {
			pagerAdapter.setupPage(i, false);
		}
	}
}
