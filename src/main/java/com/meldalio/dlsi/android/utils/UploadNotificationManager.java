package com.meldalio.dlsi.android.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.UploadNotifcationClickedHelper;

/**
 * Shows the state of the upload queue in one notification: uploading, completed or failed.
 * Touching it opens the upload screen through UploadNotifcationClickedHelper.
 */
public class UploadNotificationManager {

    private static final int NOTIFICATION_ID = 2;

    private static final int NONE = 0;
    private static final int UPLOADING = 1;
    private static final int COMPLETED = 2;
    private static final int FAILED = 3;

    private final Context context;

    /**
     * The state shown now, NONE when no notification is shown.
     */
    private int shownState = NONE;

    public UploadNotificationManager(Context context) {
        this.context = context;
    }

    /**
     * An ongoing notification, which the user cannot swipe away while uploads run.
     */
    public final synchronized void showUploading() {
        show(UPLOADING);
    }

    public final synchronized void showCompleted() {
        show(COMPLETED);
    }

    public final synchronized void showFailed() {
        show(FAILED);
    }

    /**
     * Shows the current state again; does nothing when no notification is shown.
     */
    public final synchronized void refresh() {
        if (shownState != NONE) {
            show(shownState);
        }
    }

    public final synchronized void cancel() {
        getNotificationManager().cancel(NOTIFICATION_ID);
        shownState = NONE;
    }

    public final void clearNotifications() {
        cancel();
    }

    /**
     * Removes every notification of the app, the upload notification included.
     */
    public final synchronized void cancelAllNotifications() {
        getNotificationManager().cancelAll();
        shownState = NONE;
    }

    private void show(int state) {
        int icon;
        int text;
        switch (state) {
            case UPLOADING:
                icon = android.R.drawable.stat_sys_upload;
                text = R.string.upload_notification_uploading;
                break;
            case COMPLETED:
                icon = android.R.drawable.stat_sys_upload_done;
                text = R.string.upload_notification_completed;
                break;
            default:
                icon = android.R.drawable.stat_notify_error;
                text = R.string.upload_notification_failed;
                break;
        }

        Intent intent = new Intent(context, UploadNotifcationClickedHelper.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(context.getString(R.string.application_name))
                .setContentText(context.getString(text))
                .setContentIntent(contentIntent)
                .setOngoing(state == UPLOADING)
                .setAutoCancel(state != UPLOADING);

        getNotificationManager().notify(NOTIFICATION_ID, builder.build());
        shownState = state;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
