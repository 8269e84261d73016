/*
 * Drives the contextual action bar for multiselect in the recycle bin. Menu clicks reach the
 * presenter only when the network is available; offline they show a toast and are still reported
 * as handled. Before display, each of the two action items is enabled or dimmed from the
 * presenter's actionsOperator, and ending the mode by destroy or close exits the presenter's
 * multiselect helper.
 */
package com.meldalio.dlsi.android.callback;

import android.app.Activity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.meldalio.dlsi.android.helpers.MultiselectHelper.MultiselectModeCallback;
import com.meldalio.dlsi.android.presenter.RecycleBinPresenter;
import com.meldalio.dlsi.android.utils.NetworkUtils;

public abstract class RecycleBinMultiselectCallback implements MultiselectModeCallback {

	private final NetworkUtils networkUtils;
	private final String TAG=RecycleBinMultiselectCallback.class.getSimpleName();
	private final Activity activity;
	private final RecycleBinPresenter presenter;
	
	public RecycleBinMultiselectCallback(Activity activity,RecycleBinPresenter presenter,NetworkUtils networkUtils)
	{
		this.activity = activity;
		this.presenter = presenter;
		this.networkUtils = networkUtils;
	}
	
	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		boolean result = true;
		// Offline, the toast is shown and result stays true, so the click counts as handled
		// without reaching the presenter.
		if (!networkUtils.isNetworkAvailable()) {
			Toast.makeText(activity, 2131099773, Toast.LENGTH_LONG).show();
		} else {

			int itemID = item.getItemId();
			if (itemID == 2131624257) {
				presenter.deleteSelected();
			} else if (itemID == 2131624259) {
				presenter.showActions();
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
	        inflater.inflate(2131689476, menu);
	         
	        return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode)
	{
		presenter.multiselectHelper.exitMultiselectMode();
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// The checks are inverted: a true result dims the icon to alpha 50 and disables the item.
		// For example, canPerformFirstAction() returning true leaves the showActions item
		// unclickable, while false restores alpha 255 and enables it.
		if(presenter.actionsOperator.canPerformFirstAction())
		{
			menu.findItem(2131624259).getIcon().setAlpha(50);
			menu.findItem(2131624259).setEnabled(false);
		}
		else
		{
			menu.findItem(2131624259).getIcon().setAlpha(255);
			menu.findItem(2131624259).setEnabled(true);
		}
		if(presenter.actionsOperator.canPerformSecondAction())
		{
			menu.findItem(2131624257).getIcon().setAlpha(50);
			menu.findItem(2131624257).setEnabled(false);
		}
		else
		{
			menu.findItem(2131624257).getIcon().setAlpha(255);
			menu.findItem(2131624257).setEnabled(true);
		}
		return false;
	}
	
	@Override
	public final void onClose()
	{
		presenter.multiselectHelper.exitMultiselectMode();

	}

}
