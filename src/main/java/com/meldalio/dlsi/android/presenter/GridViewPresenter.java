/*
 * Grid variant of the files presenter. It attaches the inherited folder adapter to the fragment's
 * grid view, and it writes a column count into the grid adapters that the folder adapter contains.
 */
package com.meldalio.dlsi.android.presenter;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.meldalio.dlsi.android.view.adapters.FolderContentGridAdapter;
import com.meldalio.dlsi.android.view.fragments.GridViewFragment;

public class GridViewPresenter extends ShowFilesPresenter {

	public GridViewPresenter() {
	}

	public GridViewPresenter(GridViewFragment caller, Bundle savedInstanceState, boolean showType, boolean networkCheck) {
		super(caller, savedInstanceState, showType, networkCheck);
	}
	public final void showNoQuotaDialog() {
		// Does nothing when the inherited fragment is not a GridViewFragment.
		if(fragment instanceof GridViewFragment) {
			((GridViewFragment) fragment).getGridView().setAdapter(getFolderAdapter());
		}
	}

	public void setDisplayMode(int displayMode) {
		if(getFolderAdapter() != null) {
			for(ListAdapter adapter : getFolderAdapter().getAdapters()) {
				// displayMode is used directly as the column count, and notifyDataSetChanged makes
				// the grid redraw with it. With no folder adapter, the call does nothing.
				if(adapter instanceof FolderContentGridAdapter) {
					((FolderContentGridAdapter) adapter).columnNumber = displayMode;
					((FolderContentGridAdapter) adapter).notifyDataSetChanged();
				}
			}
		}
	}
	
}
