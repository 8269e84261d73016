/*
 * Shows progress for a create-folder request through its own ProgressNotificationManager. The
 * constructor posts a sync notification, onSuccess cancels it and enables the refresh timer, and
 * onError reposts it with an error icon.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.android.helpers.ProgressNotificationManager;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.ws.callback.CreateNewFolderCallback;

public class CallCreateNewFolderCallback extends CreateNewFolderCallback
{

	protected ResourcesManager resourcesManager;

	protected ContentRefreshTimer refreshTimer;

	private ProgressNotificationManager progressNotificationManager;

	public CallCreateNewFolderCallback(ContentRefreshTimer refreshTimer,ResourcesManager resourcesManager)
	{
		this.resourcesManager = resourcesManager;
		this.refreshTimer=refreshTimer;
		progressNotificationManager = new ProgressNotificationManager();
		progressNotificationManager.showNotification(false, progressNotificationManager.titleResId, android.R.drawable.stat_notify_sync);
	}

	@Override
	public final void onSuccess(UriListBean data)
	{
		progressNotificationManager.cancelNotification();
		refreshTimer.setActive(true);
		
	}

	@Override
	public final void onError(Exception e)
	{
		// Passes textResId where the constructor passed titleResId, and true so that tapping
		// clears the error.
		progressNotificationManager.showNotification(true, progressNotificationManager.textResId,android.R.drawable.stat_notify_error);
				
	}

}
