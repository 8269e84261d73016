/*
 * Single-column list variant of the file browser fragment. restoreState creates a
 * ListFilesPresenter from the saved state and refresh flags, then immediately asks it to show the
 * quota dialog and the current-folder dialog. The scroll methods select ListView rows directly,
 * because list positions need no translation between model and view.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.ListFilesPresenter;
import com.meldalio.dlsi.android.presenter.ShowFilesPresenter;

@SuppressLint("ValidFragment")
public class ListFilesFragment extends ShowFilesActionFragment {

	@Override
	public ShowFilesPresenter getPresenter() {
		return (ListFilesPresenter)presenter;
	}
	
	@Override
	public AbsListView getAbsListView() {
		return (ListView) listView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list_view, container, false);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		final boolean refreshModel = isRefreshModel();
		final boolean withAnimation = isWithAnimation();
		presenter = new ListFilesPresenter(this, savedInstanceState, refreshModel, withAnimation);
		((ListFilesPresenter) presenter).showNoQuotaDialog();
		((ListFilesPresenter) presenter).showDialogForCurrentFolder();
	}
	
	@Override
	protected int getListViewId() {
		return R.id.expandable_list_view;
	}
	
	@Override
	public ViewGroup getContentContainer() {
		return contentContainer;
	}
	
	@Override
	public ViewGroup getToolbarContainer() {
		return headerContainer;
	}	
	
	@Override
	public Button getActionButton() {
		return null;
	}
	
	@Override
	protected int getSortOptionId() {
		return R.string.menu_sort_list;
	}

	@Override
	public void scrollToPosition(final Integer position) {
		// The row is selected both immediately and again after the posted layout pass. This keeps
		// it in place if the adapter data changes before the next layout.
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(position);
			}
		});

		listView.setSelection(position);
	}

	@Override
	public void scrollToTop() {
		//Scroll to position 0 and bring into view
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(0);
			}
		});

		listView.setSelection(0);
		((ListView)listView).setSelectionAfterHeaderView();
	}
	
}
