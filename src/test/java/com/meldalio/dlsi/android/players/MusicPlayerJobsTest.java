/*
 * Drives the music player end to end: each test opens a song from the Music folder, which starts
 * the player screen and then the playback service. It then checks the service's AudioPlayer, the
 * screen's buffer bar and buttons, and the posted notification. Private parts are reached by view
 * id or reflection, such as the service's audioPlayer and the player's playOrder. Time only passes
 * when a test idles the main looper, so song ends and elapsed-time updates follow the virtual
 * clock.
 */
package com.meldalio.dlsi.android.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.meldalio.buttons.mediacontrols.BottomButtonControl;
import com.meldalio.buttons.mediacontrols.BufferBar;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.MusicPlayerView;

import org.junit.Test;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

public class MusicPlayerJobsTest extends PlayerJobsTestBase {

    MusicPlayerView view;
    ServiceController<MusicPlayerService> service;

    /** Opens the song from the Music folder and runs the service with what the screen sends it. */
    void openSong(String name) throws Exception {
        // Folder 1 holds songs with ids 2, 3 and 4, the ids later used to exclude them from
        // playback.
        MainView main = startApp("1 Music 0", "2 a.mp3 1", "3 b.mp3 1", "4 c.mp3 1");
        view = open(main, "Music", name, MusicPlayerView.class);
        service = runMusicService();
        waitFor(() -> name.equals(playing()));
    }

    AudioPlayer player() {
        return (AudioPlayer) field(service.get(), "audioPlayer");
    }

    /** The song the service plays, null while it plays none. */
    String playing() {
        // A paused player gives null here too, so "not playing a.mp3" also covers a pause.
        return player().isPlaying() ? player().getCurrentItem().getName() : null;
    }

    BufferBar bar() {
        return (BufferBar) view.findViewById(R.id.id_7f0e00be);
    }

    BottomButtonControl buttons() {
        return (BottomButtonControl) view.findViewById(R.id.id_7f0e00c2);
    }

    String title() {
        return ((TextView) view.getSupportActionBar().getCustomView().findViewById(R.id.id_7f0e0055)).getText().toString();
    }

    @Test
    public void openingASongPlaysItAndShowsTitleAndTime() throws Exception {
        openSong("b.mp3");
        assertEquals(Uri.parse(mediaUrl("1", "b.mp3", "mp3")), shadowOf(player().stateHandler.mediaPlayer).getSourceUri());
        assertEquals("b.mp3", title());
        assertEquals("03:00", bar().totalView.getText().toString());
        // 2600 ms of virtual time shows as 00:02, so elapsed time is cut down to whole seconds.
        idle(2600);
        assertEquals("00:02", bar().elapsedView.getText().toString());
    }

    @Test
    public void pauseAndPlayNextAndPrevious() throws Exception {
        openSong("b.mp3");
        // Three seconds in, which is why the paused position below must be at least 2500 ms.
        idle(3000);
        buttons().playButton.performClick();
        assertEquals(MediaPlayerStateHandler.MediaPlayerStates.PAUSED, player().getState());
        int paused = player().getPosition();
        buttons().playButton.performClick();
        assertEquals("b.mp3", playing());
        idle(500);
        // it goes on where it paused
        assertTrue(paused >= 2500 && player().getPosition() >= paused);

        buttons().nextButton.performClick();
        waitFor(() -> "c.mp3".equals(playing()));
        assertEquals("c.mp3", title());
        buttons().prevButton.performClick();
        waitFor(() -> "b.mp3".equals(playing()));
        assertEquals("b.mp3", title());
    }

    @Test
    public void shuffleKeepsTheSongFirstAndRepeatOnePlaysItAgain() throws Exception {
        openSong("b.mp3");
        buttons().shuffleButton.performClick();
        // playOrder holds indexes into the song list: 1 is b.mp3, the second of a, b and c, now
        // put first.
        List<?> order = (List<?>) field(player(), "playOrder");
        assertEquals(1, order.get(0));
        assertEquals(3, order.size());

        buttons().repeatButton.performClick();
        assertEquals(string(R.string.mediacontrols_repeat_one), buttons().repeatButton.getText().toString());
        // Running a second past the song's end shows that repeat-one starts it over instead of
        // going on to c.mp3.
        idle(DURATION + 1000);
        assertEquals("b.mp3", playing());
    }

    @Test
    public void nextAndPreviousComeBackWhenEverySongAfterItOrAllAreGone() throws Exception {
        openSong("b.mp3");
        // With c.mp3 excluded and repeat-one set, moving on from b.mp3 must still return.
        player().addExcludedIds(List.of("4"));
        player().loopMode = "LOOP_ONE";
        assertReturns(() -> player().moveNext(false));
        // Now all three songs are excluded, and both directions must still return under
        // repeat-all.
        player().addExcludedIds(List.of("2", "3"));
        player().loopMode = "LOOP_ALL";
        assertReturns(() -> player().moveNext(false));
        assertReturns(() -> player().playPrevious());
    }

    /** Runs the step on a thread of its own, which must end within five seconds. */
    static void assertReturns(Runnable step) throws InterruptedException {
        Thread thread = new Thread(step);
        thread.setDaemon(true);
        thread.start();
        thread.join(5000);
        // Still alive after five seconds means the step never ended; the test fails instead of
        // hanging.
        assertFalse(thread.isAlive());
    }

    @Test
    public void stoppingFromTheNotificationLeavesNoReceiver() throws Exception {
        openSong("a.mp3");
        lastScreen().pause();
        // The delete intent is what the system sends when the notification is dismissed; here it
        // is fired as a service start.
        fire(shadowOf(notification().deleteIntent).getSavedIntent());
        // No receiver left for headset plug events shows the service unregistered it when it
        // stopped.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_HEADSET_PLUG)).isEmpty());
    }

    @Test
    public void draggingThePositionSeeks() throws Exception {
        openSong("a.mp3");
        bar().onStartTrackingTouch(bar().seekBar);
        // Progress 120 must land at 60000 ms, half a second per step, as the check below expects.
        bar().onProgressChanged(bar().seekBar, 120, true);
        bar().onStopTrackingTouch(bar().seekBar);
        // The player keeps going after the seek, hence the bound of under 61000 ms.
        idle(600);
        assertTrue(player().getPosition() >= 60000 && player().getPosition() < 61000);
        assertEquals("01:00", bar().elapsedView.getText().toString());
    }

    @Test
    public void theNotificationsControlsActOnTheService() throws Exception {
        openSong("a.mp3");
        lastScreen().pause();
        Notification notification = notification();
        assertEquals("a.mp3", shadowOf(notification).getContentTitle().toString());

        // actions[2] moves to the next song and actions[1] toggles play and pause, as the checks
        // after them show.
        fire(notification.actions[2]);
        waitFor(() -> "b.mp3".equals(playing()));
        assertEquals("b.mp3", shadowOf(notification()).getContentTitle().toString());
        fire(notification().actions[1]);
        assertEquals(MediaPlayerStateHandler.MediaPlayerStates.PAUSED, player().getState());
        assertEquals(string(R.string.mediacontrols_play), notification().actions[1].title.toString());

        // The content intent reopens the player screen, which shows the song the service moved to,
        // not the one first opened.
        view = start(MusicPlayerView.class, shadowOf(notification.contentIntent).getSavedIntent());
        runMusicService();
        assertEquals("b.mp3", title());
    }

    Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    void fire(Notification.Action action) {
        fire(shadowOf(action.actionIntent).getSavedIntent());
    }

    void fire(Intent intent) {
        app.startService(intent);
        runMusicService();
    }

    @Test
    public void aCallOrUnpluggedHeadphonesPause() throws Exception {
        openSong("a.mp3");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow notifies call state listeners at once, so no idle round is needed.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertNotEquals("a.mp3", playing());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("a.mp3", playing());

        // The same states also arrive as PHONE_STATE broadcasts, which need an idle round to be
        // delivered.
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_OFFHOOK));
        idle(10);
        assertNotEquals("a.mp3", playing());
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle(10);
        assertEquals("a.mp3", playing());

        // A state of 0 means the headphones were unplugged, which pauses playback instead of
        // stopping it.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(10);
        assertEquals(MediaPlayerStateHandler.MediaPlayerStates.PAUSED, player().getState());
    }
}
