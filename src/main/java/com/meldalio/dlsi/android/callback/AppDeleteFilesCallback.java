/*
 * Tracks one delete request through a status-bar notification with id 101. Constructing the object
 * immediately posts a sync-icon notification that stays after a tap. onSuccess cancels that id and
 * turns the content refresh timer on, while onError replaces it in place with an error-icon
 * notification that clears when tapped. Because every path reuses id 101, a later delete callback
 * replaces an earlier one's notification rather than adding a second one.
 */
package com.meldalio.dlsi.android.callback;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.beans.EmptyBean;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.ws.callback.DeleteEntriesCallback;

public class AppDeleteFilesCallback extends DeleteEntriesCallback
{

	private Context context;
	private final ResourcesManager resourcesManager;
	private final ContentRefreshTimer refreshTimer;

	public AppDeleteFilesCallback(Context context,ContentRefreshTimer refreshTimer,ResourcesManager resourcesManager)
	{
		this.context = context;
		this.refreshTimer = refreshTimer;
		this.resourcesManager = resourcesManager;
		// Runs from the constructor, so creating the callback is what shows the in-progress
		// notification; resourcesManager must already be assigned above, because showNotification
		// reads its title.
		showNotification(false, 2131099698, android.R.drawable.stat_notify_sync);
	}
	
	private void showNotification(boolean shouldClear,int textResource,int iconResource)
	{
		String text = context.getString(textResource);
		PendingIntent pIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder=new NotificationCompat.Builder(context).setSmallIcon(iconResource).setContentTitle(resourcesManager.getNotificationTitle()).setContentText(text);
		builder.setContentIntent(pIntent);
		Notification notification = builder.setAutoCancel(shouldClear).build();
		
		  final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		  notificationManager.notify(101, notification);
	}
	@Override
	public final void onSuccess(EmptyBean data)
	{	
		final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(101);
		
		refreshTimer.setActive(true);
	}

	@Override
	public final void onError(Exception e)
	{
		showNotification(true, 2131099697,android.R.drawable.stat_notify_error);		
	}
	
	

}
