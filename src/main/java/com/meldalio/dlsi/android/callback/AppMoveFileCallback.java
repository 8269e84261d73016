/*
 * Reports a move request through a status-bar notification with id 100, distinct from the 101 used
 * for deletes, so both can be visible at once. The constructor posts a sync notification that
 * stays after a tap; onSuccess cancels id 100 and activates the refresh timer, and onError
 * overwrites it with an error notification. All notification work goes through the Activity given
 * to the constructor.
 */
package com.meldalio.dlsi.android.callback;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.ws.callback.MoveFileCallback;

public class AppMoveFileCallback extends MoveFileCallback
{

	protected ResourcesManager resourcesManager;
	private Activity activity;
	protected ContentRefreshTimer refreshTimer;

	public AppMoveFileCallback(Activity activity,ContentRefreshTimer refreshTimer,ResourcesManager resourcesManager)
	{
		this.activity=activity;
		this.refreshTimer=refreshTimer;
		this.resourcesManager = resourcesManager;
		// The assignments above must come first: showNotification reads activity for the text and
		// resourcesManager for the title.
		showNotification(false, 2131099758, android.R.drawable.stat_notify_sync);
	}
	
	private void showNotification(boolean shouldClear,int textResource,int iconResource)
	{
		String text = activity.getString(textResource);
		PendingIntent pIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0,new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder=new NotificationCompat.Builder(activity).setSmallIcon(iconResource).setContentTitle(resourcesManager.getNotificationTitle()).setContentText(text);
		builder.setContentIntent(pIntent);
		Notification notification = builder.setAutoCancel(shouldClear).build();
		
		  final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
		  notificationManager.notify(100, notification);
	}
	@Override
	public final void onSuccess(UriListBean data)
	{
		final NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
		notificationManager.cancel(100);
		
		refreshTimer.setActive(true);
	}

	@Override
	public final void onError(Exception e)
	{
		// autoCancel is true here, unlike the constructor's false, so the error entry disappears
		// when the user taps it.
		showNotification(true, 2131099757,android.R.drawable.stat_notify_error);
		
	}
	
	

}
