package com.meldalio.dlsi.android.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.dlsi.android.R;

/**
 * Shows one-line messages in the notification bar, titled with the application name. Each message
 * replaces the one before.
 */
public class SimpleNotificationManager {

    private static final int NOTIFICATION_ID = 5;

    private final Context context;

    public SimpleNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * @param textResId the message
     * @param autoCancel flag passed on to the notification builder
     */
    public final void showNotification(int textResId, boolean autoCancel) {
        // The empty intent only satisfies the content intent that older Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(context.getString(R.string.application_name))
                .setContentText(context.getString(textResId))
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
