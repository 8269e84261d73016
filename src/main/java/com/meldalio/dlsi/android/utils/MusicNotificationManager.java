/*
 * Keeps one app-wide notification for the music player. show stores the song and the playlist and
 * builds the notification. setPlaying rebuilds it with the matching play or pause action, but only
 * while a song is stored. hideNotification clears the song and cancels the notification. Every
 * build makes a new intent that reopens MusicPlayerView with the playlist and the song's position,
 * and one service intent for each player action.
 */
package com.meldalio.dlsi.android.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.audio.service.PlayerActions;
import com.meldalio.dlsi.android.models.PlayableModel;
import com.meldalio.dlsi.android.view.MusicPlayerView;

import java.util.ArrayList;

/**
 * The notification of the music player service while its screen is away: the current song, with
 * previous, play or pause and next actions for MusicPlayerService; a tap opens the player screen
 * again, and dismissing it stops the service.
 */
public class MusicNotificationManager {

    /**
     * A fixed id means each notify replaces the previous notification, and cancel removes it.
     */
    private static final int NOTIFICATION_ID = 4;

    private static MusicNotificationManager instance;

    private final Context context;

    /**
     * The song shown, null while no notification is shown.
     */
    public PlayableModel currentItem;

    private ArrayList<? extends PlayableModel> playlist;

    private MusicNotificationManager(Context context) {
        // The application context is kept because the single instance outlives any activity that
        // asks for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicNotificationManager getInstance(Context context) {
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new MusicNotificationManager(context);
        }
        return instance;
    }

    /**
     * @param index the item's index in the play order; the screen is opened at its playlist index
     */
    public final void show(PlayableModel item, int index, ArrayList<? extends PlayableModel> playlist, boolean playing) {
        this.currentItem = item;
        this.playlist = playlist;
        notify(playing);
    }

    public final void setPlaying(boolean playing) {
        // With nothing shown this does nothing, so a change of play state cannot bring back a
        // hidden notification.
        if (currentItem != null) {
            notify(playing);
        }
    }

    public final void hideNotification() {
        currentItem = null;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    private void notify(boolean playing) {
        Intent open = new Intent(context, MusicPlayerView.class);
        open.putExtra("all_songs", MediencenterIOUtils.serializeToFile(context, playlist, "audio_extra"));
        // indexOf compares with equals and gives -1 when the song is not in the playlist.
        open.putExtra("initial_song", playlist.indexOf(currentItem));
        open.putExtra("from_notification", true);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // setOngoing(playing) keeps the notification from being swiped away while a song plays.
        // Once playback is paused it can be dismissed, which sends STOP through the delete intent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentItem.getName())
                .setContentText(context.getString(R.string.application_name))
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(action(PlayerActions.STOP))
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, context.getString(R.string.mediacontrols_previous),
                        action(PlayerActions.PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play,
                        context.getString(playing ? R.string.mediacontrols_pause : R.string.mediacontrols_play),
                        action(playing ? PlayerActions.PAUSE : PlayerActions.RESUME))
                .addAction(android.R.drawable.ic_media_next, context.getString(R.string.mediacontrols_next),
                        action(PlayerActions.NEXT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    private PendingIntent action(PlayerActions playerAction) {
        Intent intent = new Intent(context, MusicPlayerService.class);
        intent.putExtra("player_action", playerAction);
        // Each action gets its own request code, its ordinal plus one. PendingIntents for the same
        // service that differ only in extras count as equal, so without this FLAG_UPDATE_CURRENT
        // would give every button the last action.
        return PendingIntent.getService(context, playerAction.ordinal() + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
