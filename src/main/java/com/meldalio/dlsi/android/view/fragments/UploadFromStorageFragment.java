/*
 * Lists storage content for choosing files to upload. It inflates its own layout, inflates a
 * second layout into the content container, and keeps the progress bar, the container and the list
 * view. Pause and resume are forwarded to the presenter. The helper interface methods expose these
 * views, and return null for the toolbar container and the action button. Scrolling either moves
 * to a given position, applied twice, or to the top of the list.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.pm.ActivityInfo;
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
import android.widget.ListView;
import android.widget.ProgressBar;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.helpers.AnimationHelperInitializer;
import com.meldalio.dlsi.android.helpers.FragmentPositionOnScreenHelper;
import com.meldalio.dlsi.android.presenter.UploadFromStoragePresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.fonts.TypefaceLoader;

import javax.inject.Inject;

/**
 * Storage listing used for upload. The presenter is built in onActivityCreated from the saved state and the
 * "folderId" argument.
 */
public class UploadFromStorageFragment extends Fragment implements AnimationHelperInitializer, FragmentPositionOnScreenHelper,
        ScrollableToPosition {
	
	@Inject
	protected TypefaceLoader typefaceLoader;
	/**
	 * Null until onActivityCreated runs; onPause and onResume dereference it.
	 */
	private UploadFromStoragePresenter presenter;

    protected ProgressBar progressBar;
    protected ViewGroup container;
    ListView listView;

    public UploadFromStorageFragment() {
        BaseApplication.getGraph().inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903096, container, false);
    }

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        this.progressBar = (ProgressBar) getView().findViewById(2131624103);

		ViewGroup contentContainer = (ViewGroup) getView().findViewById(2131624107);
        // The second layout is inflated into contentContainer, and container is then looked up
        // under the same id, so both refer to the same ViewGroup.
        ViewGroup.inflate(getActivity(), 2130903090, contentContainer);

        container = (ViewGroup) getView().findViewById(2131624107);
        listView = (ListView) getView().findViewById(2131624108);

		// getString returns null for a missing key, and the presenter then receives a null
		// folderId. getArguments() itself must be non-null.
		String folderId = getArguments().getString("folderId");
        this.presenter = new UploadFromStoragePresenter(this, savedInstanceState, folderId);

		// Phones are locked to portrait; on tablets the requested orientation is left unchanged.
		if(!DeviceUtils.isTablet(presenter.fragment.getActivity()))
			presenter.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		presenter.onPause();
	}

    @Override
    public final void onResume() {
        super.onResume();
        presenter.onResume();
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
    public final Button getActionButton() {return null;}


    public final ActionBar getActionBarCompat() {
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public final void scrollToPosition(final Integer selectedFilePosition) {
        // The selection is applied immediately and again by a posted Runnable, which runs later
        // from the list's message queue after the work already queued there.
        listView.post(new ApplySelection(this, selectedFilePosition));
        listView.setSelection(selectedFilePosition);
    }

    @Override
    public final boolean isOnScreen() {
        return false;
    }

    @Override
    public final void scrollToTop() {
        // setSelection(0) and then setSelectionAfterHeaderView move the list to the top, placing
        // the first item after any header views.
        listView.setSelection(0);
        listView.setSelectionAfterHeaderView();
    }

    /**
     * Keeps the fragment and the position so that run() can apply the selection after being
     * posted.
     */
    static class ApplySelection implements Runnable {
        final Integer selectedFilePosition;
        final UploadFromStorageFragment fragment;

        ApplySelection(UploadFromStorageFragment fragment, Integer integer) {
            this.fragment = fragment;
            this.selectedFilePosition = integer;
        }

        @Override
        public void run() {
            this.fragment.listView.setSelection(this.selectedFilePosition);
        }
    }
}
