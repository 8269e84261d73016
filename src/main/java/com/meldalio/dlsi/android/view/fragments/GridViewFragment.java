/*
 * Grid variant of the file browser fragment. restoreState creates a GridViewPresenter from the
 * saved state and the refresh flags. The scroll methods translate between item positions of the
 * model and cell positions of the ResizableGridview: positions past the leading folders are offset
 * by the grid section adapter's placeholderCount. scrollToPosition adds that offset and
 * getFirstVisiblePosition subtracts it. On a configuration change the column count is recomputed
 * and passed to the presenter as the display mode.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.GridViewPresenter;
import com.meldalio.dlsi.android.presenter.ShowFilesPresenter;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentMergeAdapter;
import com.meldalio.dlsi.android.view.adapters.FolderContentGridAdapter;
import com.meldalio.gridviews.ResizableGridview;

@SuppressLint("ValidFragment")
public class GridViewFragment extends ShowFilesActionFragment {

	@Override
	public ShowFilesPresenter getPresenter() {
		return (GridViewPresenter)presenter;
	}

	@Override
	public AbsListView getAbsListView() {
		return (ResizableGridview) listView;
	}

	@Override
	protected int getSortOptionId() {
		return R.string.menu_sort_grid;
	}

	@Override
	protected int getListViewId() {
		return R.id.grid_view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_grid_view, container, false);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		final boolean refreshModel = isRefreshModel();
		final boolean withAnimation = isWithAnimation();
		presenter = new GridViewPresenter(this, savedInstanceState, refreshModel, withAnimation);
		((GridViewPresenter) presenter).showDialogForCurrentFolder();
	}

	@Override
	public void scrollToPosition(Integer position) {
		if (presenter != null) {
			((GridViewPresenter) presenter).showNoQuotaDialog();
		}

		BaseFolderContentMergeAdapter adapter = (BaseFolderContentMergeAdapter)listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getSectionAdapter(i) instanceof FolderContentGridAdapter) {
				FolderContentGridAdapter sectionAdapter = (FolderContentGridAdapter)adapter.getSectionAdapter(i); 
				final int targetPosition;
				// Example: with 3 leading folders and placeholderCount 2, model position 5 becomes
				// cell 7, while positions up to 3 are used unchanged.
				if (position > sectionAdapter.countLeadingFolders()) {
					targetPosition = position + sectionAdapter.placeholderCount;
				} else {
					targetPosition = position;
				}
				// Posted so the selection is applied after the grid has processed pending layout
				// and adapter changes.
				listView.post(new Runnable() {
					@Override
					public void run() {
						listView.setSelection(targetPosition);
					}
				});
			}
		}
	}
	
	@Override
	public void scrollToTop() {
		if (presenter != null) {
			((GridViewPresenter) presenter).showNoQuotaDialog();
		}

		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(0);
			}
		});
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Read before updateLayout changes the column count, then passed back to setSelection, so
		// the same item stays in view after rotation.
		int index = listView.getFirstVisiblePosition();
		
		((ResizableGridview)listView).updateLayout();
		((GridViewPresenter)presenter).setDisplayMode(((ResizableGridview)listView).getColumnNumber());
		
		listView.setSelection(index);
	}

	public ResizableGridview getGridView() {
		return (ResizableGridview) listView;
	}

	@Override
	public Integer getFirstVisiblePosition() {
		BaseFolderContentMergeAdapter adapter = (BaseFolderContentMergeAdapter)listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getSectionAdapter(i) instanceof FolderContentGridAdapter) {
				FolderContentGridAdapter sectionAdapter = (FolderContentGridAdapter)adapter.getSectionAdapter(i); 
				Integer position = super.getFirstVisiblePosition();
				// Inverse of scrollToPosition. With 3 leading folders and placeholderCount 2, cell
				// 7 maps back to model position 5.
				if (position > sectionAdapter.countLeadingFolders()) {
					return position - sectionAdapter.placeholderCount;
				} else {
					return position;
				}
			}
		}
		// Without a grid section adapter no offset applies, so the position from the superclass is
		// returned as is.
		return super.getFirstVisiblePosition();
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
		// This layout has no action button, so callers get null.
		return null;
	}
}
