/*
 * Each test builds one Media folder with two songs, a video and two photos. It opens one file in
 * its player and picks a menu entry, then checks where the app hands the job on. That is the
 * download manager's request for a download, the move screen's intent and the shared selection for
 * a move, or the server's tree after a confirmed delete.
 */
package com.meldalio.dlsi.android.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.view.MoveFileView;
import com.meldalio.dlsi.android.view.MusicPlayerView;
import com.meldalio.dlsi.android.view.PhotosViewerView;
import com.meldalio.dlsi.android.view.VideoPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Collections;

/** The download, move and delete entries of the players' and the photo viewer's menus. */
public class PlayerMenusJobsTest extends PlayerJobsTestBase {

    /**
     * The assertions use these ids: 2 is a.mp3, 4 is a.mp4 and 6 is b.png.
     */
    static final String[] FILES = {"1 Media 0", "2 a.mp3 1", "3 b.mp3 1", "4 a.mp4 1", "5 a.png 1", "6 b.png 1"};

    @Test
    public void downloadFromTheVideoPlayer() throws Exception {
        // The download entry needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VideoPlayerView view = open(startApp(FILES), "Media", "a.mp4", VideoPlayerView.class);
        shadowOf(view).clickMenuItem(R.id.action_download);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = null;
        // The request's id is not known in advance, so ids are tried from 0 upward. The wait above
        // guarantees one request exists.
        for (long id = 0; request == null; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        // The request points at the file's own URL on the server, not at a representation.
        assertEquals(Uri.parse(server.baseUrl() + "/api/files/4"), shadowOf(request).getUri());
    }

    @Test
    public void moveFromThePhotoViewer() throws Exception {
        PhotosViewerView viewer = open(startApp(FILES), "Media", "b.png", PhotosViewerView.class);
        shadowOf(viewer).clickMenuItem(R.id.action_move);
        Intent move = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(MoveFileView.class.getName(), move.getComponent().getClassName());
        // The move puts the shown photo's id, 6, into the shared selection the move screen works
        // on.
        assertEquals(Collections.singleton("6"), FileModelManager.getInstance().getOperations().selectedIds);
    }

    @Test
    public void deleteFromTheMusicPlayer() throws Exception {
        MusicPlayerView view = open(startApp(FILES), "Media", "a.mp3", MusicPlayerView.class);
        // The service exists only after runMusicService has replayed the player's start command.
        // Its private audioPlayer is read by reflection.
        AudioPlayer player = (AudioPlayer) field(runMusicService().get(), "audioPlayer");
        waitFor(player::isPlaying);

        shadowOf(view).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // On the server a deleted node's parent becomes "-1", so this wait ends once the delete
        // has gone through.
        waitFor(() -> "-1".equals(server.parentOf("2")));
        // The screen finishes with result code 1, and the player has moved off the deleted song.
        assertEquals(1, shadowOf(view).getResultCode());
        assertNotEquals("a.mp3", player.getCurrentItem().getName());
    }
}
