/*
 * Plays the videos of a two-file Videos folder in VideoPlayerView. openVideo opens a file and
 * takes the presenter's VideoPlayer by reflection, then calls showSurface. showSurface fires
 * surfaceCreated on the fake holder, waits until the media is prepared or playing, and feeds in a
 * 640×360 size, since the shadowed views report neither. The tests then drive the bottom bar, the
 * buffer bar, the play and next buttons, the volume widget and a posted FilesDeletedEvent. They
 * check the player's state, position, current item and source URI.
 */
package com.meldalio.dlsi.android.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.meldalio.buttons.mediacontrols.BottomButtonControl;
import com.meldalio.buttons.mediacontrols.BufferBar;
import com.meldalio.buttons.mediacontrols.VolumeWidget;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.presenter.VideoPlayerPresenter;
import com.meldalio.dlsi.android.view.VideoPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.List;

public class VideoPlayerJobsTest extends PlayerJobsTestBase {

    /**
     * Set by openVideo; touch dispatches to it.
     */
    VideoPlayerView view;

    /** Opens the video from the Videos folder; its surface comes up and the media reports its size. */
    VideoPlayer openVideo(String name) throws Exception {
        view = open(startApp("1 Videos 0", "2 a.mp4 1", "3 b.mp4 1"), "Videos", name, VideoPlayerView.class);
        VideoPlayer player = ((VideoPlayerPresenter) field(view, "presenter")).player;
        showSurface(player);
        return player;
    }

    /** The player's surface comes up; the media it prepares reports its size. */
    void showSurface(VideoPlayer player) throws Exception {
        // Robolectric's SurfaceView never creates a surface by itself, so each registered callback
        // is told about it by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(player.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Either state ends the wait, because playback may already have started once the media was
        // prepared.
        waitFor(() -> player.getState() == MediaPlayerStateHandler.MediaPlayerStates.PREPARED || player.isPlaying());
        // The shadow media player reports no video size, so one is passed in directly.
        player.onVideoSizeChanged(player.stateHandler.mediaPlayer, 640, 360);
    }

    void touch(int action) {
        // Down time and event time are both now; x and y of 100 place the touch inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, 100, 0));
    }

    @Test
    public void aVideoPlaysAndItsControlsHideAfterAWhileAndShowOnATap() throws Exception {
        VideoPlayer player = openVideo("b.mp4");
        assertTrue(player.isPlaying());
        // The source is the mp4 representation of b.mp4 in folder 1.
        assertEquals(Uri.parse(mediaUrl("1", "b.mp4", "mp4")), shadowOf(player.stateHandler.mediaPlayer).getSourceUri());
        View bottomBar = view.findViewById(R.id.bottomBar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // 3.5 s is past the delay after which the bottom bar hides itself.
        idle(3500);
        assertEquals(View.GONE, bottomBar.getVisibility());
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        idle(500);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
    }

    @Test
    public void seekAndMute() throws Exception {
        VideoPlayer player = openVideo("a.mp4");
        BufferBar bar = (BufferBar) view.findViewById(R.id.bufferBar);
        // Start, change and stop replay a user's drag. The assertion expects progress 60 to land
        // between 30 s and 31 s of the three-minute media.
        bar.onStartTrackingTouch(bar.seekBar);
        bar.onProgressChanged(bar.seekBar, 60, true);
        bar.onStopTrackingTouch(bar.seekBar);
        idle(100);
        assertTrue(player.getPosition() >= 30000 && player.getPosition() < 31000);

        // pause, then play: it goes on where it paused; next plays the folder's next video
        BottomButtonControl buttons = (BottomButtonControl) view.findViewById(R.id.button_control_bottom_layout);
        buttons.playButton.performClick();
        // The first click pauses; the second resumes from the paused position.
        assertEquals(MediaPlayerStateHandler.MediaPlayerStates.PAUSED, player.getState());
        buttons.playButton.performClick();
        assertTrue(player.isPlaying() && player.getPosition() >= 30000);
        // Next loads another media, so the surface is brought up again before the playing check.
        buttons.nextButton.performClick();
        showSurface(player);
        assertTrue(player.isPlaying());
        assertEquals(Uri.parse(mediaUrl("1", "b.mp4", "mp4")), shadowOf(player.stateHandler.mediaPlayer).getSourceUri());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set first, so unmuting has a level to return to.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        VolumeWidget volume = (VolumeWidget) view.findViewById(R.id.volume_widget);
        volume.muteButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.muteButton.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void deletingThePlayingFirstVideoGoesOnWithTheNext() throws Exception {
        openVideo("a.mp4");
        // Id 2 is a.mp4, the file playing. The event is posted straight on the default EventBus.
        EventBus.getDefault().post(new FilesDeletedEvent(new HashSet<>(List.of("2"))));
        idle(100);
        VideoPlayer player = ((VideoPlayerPresenter) field(view, "presenter")).player;
        // After 100 ms the player has moved on to b.mp4.
        assertEquals("b.mp4", player.getCurrentItem().getName());
    }
}
