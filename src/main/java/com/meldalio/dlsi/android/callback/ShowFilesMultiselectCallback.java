/*
 * Drives the contextual action bar for multiselect in the file list. With the network available,
 * four menu items map to the presenter's share, delete, merge and single-item actions, and any
 * other item is reported unhandled; offline, a toast is shown and the click still counts as
 * handled. onPrepareActionMode sets each item's enabled state and icon alpha from the presenter's
 * actionsOperator, and both onDestroyActionMode and onClose clear the presenter's selection.
 */
package com.meldalio.dlsi.android.callback;

import android.app.Activity;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.helpers.MultiselectHelper.MultiselectModeCallback;
import com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import javax.inject.Inject;

public abstract class ShowFilesMultiselectCallback implements MultiselectModeCallback {

	@Inject
	protected NetworkUtils networkUtils;
	
	private ListElementsMultiselectPresenter presenter;
	private Activity activity;
	
	public ShowFilesMultiselectCallback(Activity activity,ListElementsMultiselectPresenter presenter)
	{
		// Injection must run before any click, because onActionItemClicked reads networkUtils
		// without a null check.
		MediencenterApplication.getGraph().inject(this);
		this.activity = activity;
		this.presenter = presenter;
	}
	
	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		boolean result = true;
		if (!networkUtils.isNetworkAvailable()) {
			Toast.makeText(activity, 2131099773, Toast.LENGTH_LONG).show();
		} else {
			int itemID = item.getItemId();
			
			if (itemID == 2131624257) {
				presenter.shareSelectedElements();
				
			}else if (itemID == 2131624258) {
				presenter.deleteSelected();
				
			} else if (itemID == 2131624259) {
				presenter.mergeSelected();
				
			} else if (itemID == 2131624256) {
				presenter.performSingleItemAction();
			} else {
				// false tells the action mode that this item was not handled here.
				result = false;
			}
		}

		return result;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		  MenuInflater inflater = mode.getMenuInflater();
	        inflater.inflate(2131689475, menu);
	         
	        return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode)
	{
		presenter.clearSelection();
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Primary state controls the merge item and secondary state the share item. Delete follows
		// canDeleteSelection(). The single-item action is enabled only when exactly one element
		// is selected. Dimmed icons use alpha 50, enabled icons 255.
		if(presenter.actionsOperator.canPerformFirstAction())
		{
			// findItem and getIcon are used without null checks, so the menu inflated in
			// onCreateActionMode must hold all four IDs, each with an icon.
			menu.findItem(2131624259).getIcon().setAlpha(50);
			menu.findItem(2131624259).setEnabled(false);
		}
		else
		{
			menu.findItem(2131624259).getIcon().setAlpha(255);
			menu.findItem(2131624259).setEnabled(true);
		}
		// As with merge, the share item is disabled when its check returns true; for example,
		// canPerformSecondAction() returning true gives share alpha 50 and no clicks.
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
		// Unlike the two checks above, this one is negated: the delete item is enabled exactly
		// when canDeleteSelection() returns true.
		if(!presenter.actionsOperator.itemsActionOperator.canDeleteSelection())
		{
			menu.findItem(2131624258).getIcon().setAlpha(50);
			menu.findItem(2131624258).setEnabled(false);
		}
		else
		{
			menu.findItem(2131624258).getIcon().setAlpha(255);
			menu.findItem(2131624258).setEnabled(true);
		}

		// The single-item action is enabled only when isSingleProtectedFolderSelected() returns
		// true; any other selection dims it.
		if(!presenter.actionsOperator.itemsActionOperator.isSingleProtectedFolderSelected())
		{
			menu.findItem(2131624256).getIcon().setAlpha(50);
			menu.findItem(2131624256).setEnabled(false);
		}
		else
		{
			menu.findItem(2131624256).getIcon().setAlpha(255);
			menu.findItem(2131624256).setEnabled(true);
		}
		return false;
	}
	
	@Override
	public final void onClose()
	{
		presenter.clearSelection();

	}

}
