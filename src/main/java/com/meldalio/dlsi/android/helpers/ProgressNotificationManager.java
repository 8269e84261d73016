package com.meldalio.dlsi.android.helpers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;

import javax.inject.Inject;

/**
 * This class is responsible for showing of download progress notification.
 */
public class ProgressNotificationManager {

    /**
     * A single fixed id: each showNotification replaces the previous notification and
     * cancelNotification removes it, so at most one progress notification exists.
     */
    private static final int NOTIFICATION_ID = 3;

    @Inject
    protected Context context;
    public int textResId;
    public int titleResId;

    /**
     * Resource ID of the title shown in the notification view.
     */
    private int contentTitleResId;

    public ProgressNotificationManager() {
        // Injection runs first, so context is set before any notification call.
        BaseApplication.getGraph().inject(this);

        this.titleResId = R.string.notification_download_title;
        this.textResId = R.string.notification_download_text;
        // The notification title is always the application name; only the text varies per call.
        this.contentTitleResId = R.string.application_name;
    }

    public final void cancelNotification() {

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Shows a download progress notification in the notification bar.
     *
     * @param silent flag passed on to the notification builder
     * @param notificationTextResId Resource ID of the status message
     *                      displayed in the notification view.
     * @param iconId the progress notification's icon
     */
    public final void showNotification(final boolean silent, final int notificationTextResId, final int iconId) {

        String text = context.getString(notificationTextResId);

        Intent notificationIntent    = new Intent();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates it, rather than creating a new one each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(iconId)
                        .setContentTitle(context.getString(contentTitleResId))
                        .setContentText(text);
        notificationBuilder.setContentIntent(contentIntent);

        notificationBuilder = notificationBuilder.setAutoCancel(silent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id updates the existing notification in place.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

}
