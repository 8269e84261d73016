/*
 * Drives the action bar shown while selecting uploads. Its one handled item calls the presenter's
 * onStop when the network is available, and ending the mode by destroy or close calls onStart, so
 * onStart runs even if that item was never clicked. Offline clicks show a toast and count as
 * handled.
 */
package com.meldalio.dlsi.android.callback;

import android.app.Activity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.helpers.MultiselectHelper.MultiselectModeCallback;
import com.meldalio.dlsi.android.upload.BaseUploadPresenter;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import javax.inject.Inject;

public abstract class UploadMultiselectModeCallback implements MultiselectModeCallback {
	
	@Inject
	protected NetworkUtils networkUtils;

	private BaseUploadPresenter presenter;
	private Activity activity;
	
	public UploadMultiselectModeCallback(Activity activity,BaseUploadPresenter uploadPresenter)
	{
		// Fills networkUtils from BaseApplication's graph before the fields below are set;
		// onActionItemClicked dereferences it directly.
		BaseApplication.getGraph().inject(this);
		this.activity = activity;
		this.presenter = uploadPresenter;
	}
	
	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		boolean result = true;
		if (!networkUtils.isNetworkAvailable()) {
			Toast.makeText(activity, 2131099773, Toast.LENGTH_LONG).show();
		} else {
			int itemID = item.getItemId();
			if (itemID == 2131624260) {

				presenter.onStop();
			} else {
				result = false;
			}
		}
		return result;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		  MenuInflater inflater = mode.getMenuInflater();
	        inflater.inflate(2131689478, menu);
	        
	        return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode)
	{
	presenter.onStart();
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returns false without touching the menu, leaving the inflated items as they are.
		return false;
	}
	
	@Override
	public final void onClose()
	{
		presenter.onStart();
	}

}
