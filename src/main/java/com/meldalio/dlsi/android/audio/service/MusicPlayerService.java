/*
 * Runs audio playback as a background service that is started with intents and never bound.
 * Commands arrive either as a PlayerActions value in the intent's player_action extra or as
 * event-bus events, and each becomes calls on one AudioPlayer. The player reports back through the
 * UINotification callbacks, which this class reposts as MediaPlayerEvents for the UI. The
 * viewPaused flag is set when the player screen is paused and cleared by dismissNotification, and
 * it decides whether a media notification is built. startPlayback registers the headset and call
 * receivers and loads the playlist, shuffle and loop settings from the intent and preferences.
 */
package com.meldalio.dlsi.android.audio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents;
import com.meldalio.dlsi.android.models.AudioModel;
import com.meldalio.dlsi.android.models.PlayableModel;
import com.meldalio.dlsi.android.players.AudioPlayer;
import com.meldalio.dlsi.android.players.BasePlayer;
import com.meldalio.dlsi.android.utils.MusicNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

public class MusicPlayerService extends Service implements CallStateListener, BasePlayer.UINotification {

    /**
     * True while the player screen is paused. updateNotification builds a notification only then,
     * and dismissNotification resets the flag.
     */
    private boolean viewPaused = false;
    /**
     * Replaced or reinitialized by setUpPlayer, which both onCreate and startPlayback call.
     */
    AudioPlayer audioPlayer;
    private WifiManager.WifiLock wifiLock;
    private MusicNotificationManager notificationManager;
    /**
     * Non-null only while registered, because unregisterReceivers nulls it after unregistering.
     */
    private HeadphonesUnpluggedReceiver headphonesReceiver;
    private CallStateReceiver callStateReceiver;

    /**
     * Null until onCreate runs the graph injection.
     */
    @Inject
    protected EventBus eventBus;
    @Inject
    protected UserSpecificPreferences preferences;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    /**
     * The player is created first. eventBus is filled only by the inject call, so registration on
     * the bus must come after it.
     */
    public void onCreate() {
        setUpPlayer();
        BaseApplication.getGraph().inject(this);
        eventBus.register(this);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system passes a null intent when it recreates a START_STICKY service that it had
        // killed, and the service then stops itself.
        if (intent == null) {
            stopSelf();
        } else {
            // If the action is missing, nothing is done, but the service still returns
            // START_STICKY.
            PlayerActions currentAction = (PlayerActions) intent.getSerializableExtra("player_action");

            if (currentAction != null) {
                switch (currentAction) {
                    case START:
                        // START takes audio focus, hides any notification shown while the view was
                        // paused, loads the intent's playlist and starts the current item.
                        requestAudioFocus2();
                        if (viewPaused) {
                            dismissNotification();
                        }
                        startPlayback(intent);
                        audioPlayer.playCurrent();
                        break;
                    case PAUSE:
                        audioPlayer.pause(true);
                        updateNotificationPlayState();
                        break;
                    case RESUME:
                        requestAudioFocus2();
                        resumePlayback();
                        break;
                    case NEXT:
                        audioPlayer.moveNext(false);
                        break;
                    case PREVIOUS:
                        audioPlayer.playPrevious();
                        break;
                    case STOP:
                        // STOP tears down in a fixed order. First the receivers and the call
                        // listener are removed. Then the notification is hidden, or the player
                        // reports its stop if no notification was up. The player is then paused
                        // and released, and the final buffer, service state and progress are
                        // posted before the service stops itself.
                        unregisterReceivers();
                        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(PhoneCallListener.getInstance(this), PhoneStateListener.LISTEN_NONE);
                        if (viewPaused) {
                            dismissNotification();
                        } else {
                            audioPlayer.notifyStopped();
                        }
                        audioPlayer.pause(false);
                        audioPlayer.release();
                        // onBufferUpdated sends 0 when the released player reports STOPPED.
                        // Otherwise it sends the player's buffer percent.
                        onBufferUpdated(audioPlayer.getBufferPercent());
                        postServiceState();
                        audioPlayer.publishProgress();
                        stopSelf();
                        break;
                    case START_FROM_NOTIFICATION:
                        publishPlaybackState();
                        break;
                    case INIT:
                        // INIT loads the intent's playlist only into an ended or idle player and
                        // then publishes its full state. A PREPARED player republishes only state
                        // 0 and its current item, and any other state is left untouched.
                        MediaPlayerStateHandler.MediaPlayerStates audioPlayerState = this.audioPlayer.getState();
                        if (audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.END) || audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.IDLE)) {
                            startPlayback(intent);
                            publishPlaybackState();
                        } else if (audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARED)) {
                            this.eventBus.post(new MediaPlayerEvents.PlaybackStateChangedEvent(0));
                            this.showItem(this.audioPlayer.getCurrentItem());
                        }
                        break;
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. That recreation
        // delivers the null intent handled above.
        return Service.START_STICKY;
    }

    private void requestAudioFocus2() {
        // audioPlayer is passed as the focus-change listener. The result of the focus request is
        // not checked.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        audioManager.requestAudioFocus(this.audioPlayer,
                // Use the music stream.
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void startPlayback(Intent intent) {
        // Unregistering first keeps a repeated START or INIT from registering a second pair of
        // receivers.
        unregisterReceivers();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);

        headphonesReceiver = new HeadphonesUnpluggedReceiver();
        registerReceiver(headphonesReceiver, filter);
        filter = new IntentFilter("android.intent.action.PHONE_STATE");

        callStateReceiver = new CallStateReceiver(this);
        registerReceiver(callStateReceiver, filter);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(PhoneCallListener.getInstance(this), PhoneStateListener.LISTEN_CALL_STATE);
        // The player is created or reinitialized only after the receivers and the call listener
        // are in place.
        setUpPlayer();

        // The intent must carry extras holding a PlayableModel list under playlistKey and the id
        // of the item to start.
        ArrayList<PlayableModel> playlist = (ArrayList<PlayableModel>) intent.getExtras().get("playlistKey");
        String currentItemId = intent.getStringExtra("currentItemId");
        audioPlayer.setPlaylist(playlist);
        audioPlayer.setCurrentItemId(currentItemId);
        // The play order is reset before shuffling, so each start shuffles the fresh playlist and
        // not the previous order.
        audioPlayer.resetPlayOrder();
        if (preferences.isShuffleEnabled()) {
            audioPlayer.shufflePlayOrder();
        }
        // If none of the three loop preferences is set, loopMode keeps its earlier value.
        if (preferences.isLoopNone()) {
            audioPlayer.loopMode = "LOOP_NONE";
        } else if (preferences.isLoopOne()) {
            audioPlayer.loopMode = "LOOP_ONE";
        } else if (preferences.isLoopAll()) {
            audioPlayer.loopMode = "LOOP_ALL";
        }
    }

    public void onDestroy() {
        super.onDestroy();

        // Releases the player, the receivers, the Wi-Fi lock, the bus registration and the
        // notification in turn.
        audioPlayer.release();
        unregisterReceivers();

        if (wifiLock != null) {
            wifiLock.release();
        }

        eventBus.unregister(this);

        dismissNotification();
    }

    /**
     * Can be called any number of times: nulling each field keeps a later call from unregistering
     * the same receiver again.
     */
    private void unregisterReceivers() {
        if (headphonesReceiver != null) {
            unregisterReceiver(headphonesReceiver);
            headphonesReceiver = null;
        }
        if (callStateReceiver != null) {
            unregisterReceiver(callStateReceiver);
            callStateReceiver = null;
        }
    }

    private void postServiceState() {
        MediaPlayerStateHandler.MediaPlayerStates audioPlayerState = this.audioPlayer.getState();
        eventBus.post(new MediaPlayerEvents.ServiceStateChangedEvent(audioPlayerState));
    }

    private void setUpPlayer() {
        // An existing initialized player is reinitialized and kept, and only a missing or
        // uninitialized one is replaced by a new AudioPlayer.
        if (audioPlayer != null && audioPlayer.isInitialized()) {
            audioPlayer.reinitialize();
        } else {
            audioPlayer = new AudioPlayer(this, this);
        }

        // WIFI_MODE_FULL keeps the Wi-Fi radio active while streaming. A single lock is created
        // and acquired only when not already held.
        if (wifiLock == null) {
            wifiLock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "mediencetenterWiFiLock");
        }
        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }
    }

    private void updateNotification() {
        MediaPlayerStateHandler.MediaPlayerStates audioPlayerState = audioPlayer.getState();

        // A notification is built only while the view is paused and the player is STARTED,
        // PREPARED or PREPARING, or paused.
        if ((audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.STARTED) || audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARED) || audioPlayerState.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING) || audioPlayer.isPaused()) && viewPaused) {
            notificationManager = MusicNotificationManager.getInstance(this);

            AudioModel currentItem = (AudioModel) audioPlayer.getCurrentItem();
            ArrayList audioPlaylist = audioPlayer.getPlaylist();

            boolean isPlaying;
            // A PREPARING player is shown as not playing, so isPlaying is not asked in that state.
            if (!audioPlayer.getState().equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING)) {
                isPlaying = audioPlayer.isPlaying();
            } else {
                isPlaying = false;
            }
            notificationManager.show(currentItem, audioPlayer.getCurrentIndex(), audioPlaylist, isPlaying);
        }
    }

    private void dismissNotification() {
        // Clearing viewPaused stops updateNotification and updateControls from rebuilding the
        // notification until the view is paused again.
        viewPaused = false;
        notificationManager = MusicNotificationManager.getInstance(this);
        notificationManager.hideNotification();
    }

    private void publishPlaybackState() {
        // Posts the current item, duration, buffer, service state and file name, then the
        // progress. The player must have a current item, because its name is read here.
        showItem(audioPlayer.getCurrentItem());
        setDuration(audioPlayer.getDuration());
        onBufferUpdated(audioPlayer.getBufferPercent());
        postServiceState();

        String fileName = this.audioPlayer.getCurrentItem().getName();
        eventBus.post(new MediaPlayerEvents.FileNameChangedEvent(fileName));

        audioPlayer.publishProgress();
    }

    @Override
    public final void onAdvance() {
        eventBus.post(new MediaPlayerEvents.PlaybackCompletedEvent());
    }

    @Override
    public final void setDuration(int audioPlayerDuration) {
        // The UI works in 500-unit steps, so 180000 becomes 360. The StopTrackingEvent handler
        // multiplies by 500 to convert back, and UiUpdateHandler publishes progress every 500 ms.
        int duration = audioPlayerDuration / 500;

        this.eventBus.post(new MediaPlayerEvents.ServicePreparedEvent(duration, audioPlayerDuration));
    }

    @Override
    public final void onBufferUpdated(int bufferProgress) {

        // A STOPPED player always reports an empty buffer, whatever value the player passed.
        if (this.audioPlayer.getState() == MediaPlayerStateHandler.MediaPlayerStates.STOPPED) {
            bufferProgress = 0;
        }

        eventBus.post(new MediaPlayerEvents.BufferUpdatedEvent(bufferProgress));
    }

    @Override
    public final void setProgress(int progress) {
        eventBus.post(new MediaPlayerEvents.ProgressUpdateEvent(progress));
    }

    @Override
    public final void showItem(PlayableModel currentItem) {
        eventBus.post(new MediaPlayerEvents.CurrentPlayableItemChangedEvent(currentItem));
    }

    @Override
    public final void setState(int playbackState) {
        eventBus.post(new MediaPlayerEvents.PlaybackStateChangedEvent(playbackState));
    }

    public final void onPlayerPaused() {
        audioPlayer.notifyPaused();
    }

    @Override
    public final void updateControls() {
        // If no notification manager has been fetched yet, control falls through to
        // updateNotificationPlayState, which then does nothing.
        if (this.notificationManager != null) {
            PlayableModel currentItem = this.audioPlayer.getCurrentItem();
            // A different item than the one shown needs a fully rebuilt notification
            if (currentItem == null || !currentItem.equals(this.notificationManager.currentItem)) {
                if (this.viewPaused) {
                    this.updateNotification();
                }
                return;
            }
        }
        this.updateNotificationPlayState();
    }

    public final void updateNotificationPlayState() {
        // Nothing is toggled while the player is PREPARING or at END, or before any notification
        // manager exists.
        if (audioPlayer.getState() != MediaPlayerStateHandler.MediaPlayerStates.PREPARING && audioPlayer.getState() != MediaPlayerStateHandler.MediaPlayerStates.END && notificationManager != null) {
            if (audioPlayer.isPlaying()) {
                notificationManager.setPlaying(true);
            } else {
                notificationManager.setPlaying(false);
            }
        }
    }

    @Override
    public final void showBuffering() {
    }

    @Override
    public final void showError(int error) {
    }

    public final void onPlayerReleased() {
    }

    public final void onPlayerStopped() {
        this.audioPlayer.notifyStopped();
    }

    public final void onPlayerDestroyed() {
    }

    public final void onPlayerReset() {
    }

    public final void onPlayerSeeking() {
    }

    @Override
    public final void onCallStateChanged(boolean idle) {
        if (audioPlayer != null) {
            // Ringing or an active call pauses playback, and a return to idle resumes it. Nothing
            // happens before the player exists.
            if (!idle) {
                audioPlayer.pause(false);
            } else {
                audioPlayer.resume(false);
            }
        }
    }

    private void playNextOrStop() {
        // Advancing stops at the end only when there is no shuffle and the loop mode is none or
        // one. With 5 items and current index 4, the service posts LastPlayableFileMovedEvent and
        // hides the notification instead of moving on.
        if ((this.preferences.isLoopNone() || this.preferences.isLoopOne()) && !this.preferences.isShuffleEnabled()) {
            ArrayList<PlayableModel> playlist = this.audioPlayer.getPlaylist();
            int index = this.audioPlayer.getCurrentIndex();
            if (index == playlist.size() - 1) {
                this.eventBus.post(new FileOperationEvents.LastPlayableFileMovedEvent());
                this.dismissNotification();
                return;
            }
        }

        // After advancing, the new item is paused 300 ms later, so it is loaded but not left
        // playing. new Handler() binds to the calling thread's looper.
        this.audioPlayer.moveNext(false);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                MusicPlayerService.this.audioPlayer.pause(true);
            }
        }, 300L);
    }

    public void onTaskRemoved(Intent rootIntent) {
        this.dismissNotification();
    }

    @SuppressWarnings("unused")
    protected void onEvent(FileOperationEvents.MultipleFilesMovedEvent filesMovedEvent) {
        Set<String> movedFileIds = filesMovedEvent.movedFiles;
        this.handleDeletedFiles(movedFileIds);
    }

    @SuppressWarnings("unused")
    protected void onEvent(FileOperationEvents.FilesDeletedEvent filesDeletedEvent) {
        Set<String> deletedFileIds = filesDeletedEvent.deletedFiles;
        this.handleDeletedFiles(deletedFileIds);
    }

    private void handleDeletedFiles(Set<String> fileIds) {
        // Files removed while nothing is playing are not excluded. While playing, they are added
        // to the excluded ids, and if the current item is among them playback pauses and moves on
        // or stops.
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.addExcludedIds(fileIds);
            String currentPlayableId = this.audioPlayer.getCurrentItem().getId();
            if (fileIds.contains(currentPlayableId)) {
                this.audioPlayer.pause(true);
                this.playNextOrStop();
            }
        }

    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.StopTrackingEvent stopTrackingEvent) {
        int oldPosition = stopTrackingEvent.startProgress;

        // This converts the UI's 500-unit step back to player units, so a stopProgress of 20
        // becomes 10000.
        int position = stopTrackingEvent.stopProgress * 500;

        // While the player is still PREPARING the seek is deferred together with the old position.
        // Otherwise progress updates restart before the seek.
        if (audioPlayer.getState().equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING)) {
            audioPlayer.seekWhenPrepared(position, oldPosition);
        } else {
            audioPlayer.startProgressUpdates();
            audioPlayer.seekTo(position);
        }
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.ProgressChangedEvent progressChangedEvent) {
        // Progress updates stop while the user drags the seek bar. The StopTrackingEvent handler
        // starts them again.
        audioPlayer.stopProgressUpdates();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.ShuffleChange shuffleChange) {
        boolean shuffle = shuffleChange.shuffleEnabled;
        if (shuffle) {
            // Turning shuffle off restores the unshuffled order.
            audioPlayer.shufflePlayOrder();
        } else {
            audioPlayer.resetPlayOrder();
        }
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.LoopingChangeEvent loopingChangeEvent) {
        String loopingMode = loopingChangeEvent.loopingMode;
        // The event's mode string is stored as given and is not checked against the three names
        // set in startPlayback.
        audioPlayer.loopMode = loopingMode;
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.PlayNextMediaEvent playNextMediaEvent) {
        audioPlayer.moveNext(false);
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.PlayPreviousMediaEvent playPreviousMediaEvent) {
        audioPlayer.playPrevious();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.PausedManuallyEvent pausedManuallyEvent) {
        audioPlayer.pause(true);
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.PausedAutomaticallyEvent pausedAutomaticallyEvent) {
        audioPlayer.pause(false);
        updateNotificationPlayState();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.ResumePlaybackEvent resumePlaybackEvent) {
        resumePlayback();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.IgnoreEvent ignoreEvent) {
        // Only the second element of the event's ignoreInfo pair, the ids, is used.
        audioPlayer.addExcludedIds(ignoreEvent.ignoreInfo.second);
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.MusicPlayerViewResumedEvent musicPlayerViewResumedEvent) {
        // When the player screen returns, it gets the current service state and the notification
        // is hidden.
        this.postServiceState();
        this.dismissNotification();
    }

    @SuppressWarnings("unused")
    protected void onEvent(FileOperationEvents.SingleFileMovedEvent singleFileMovedEvent) {
        // The moved file is assumed to be the current one, so the service advances or stops at the
        // end, then hides the notification.
        this.playNextOrStop();
        this.dismissNotification();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.PlayerStartedFromNotificationEvent playerStartedFromNotificationEvent) {
        this.publishPlaybackState();
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.MusicPlayerViewPausedEvent musicPlayerViewPausedEvent) {
        // Shows no notification if the player is PREPARED or IDLE.
        MediaPlayerStateHandler.MediaPlayerStates playbackState = this.audioPlayer.getState();
        // viewPaused is set even when no notification is built here, so later updateControls calls
        // can still show one.
        this.viewPaused = true;
        if (playbackState != MediaPlayerStateHandler.MediaPlayerStates.PREPARED && playbackState != MediaPlayerStateHandler.MediaPlayerStates.IDLE) {
            this.updateNotification();
        }
    }

    @SuppressWarnings("unused")
    protected void onEvent(MediaPlayerEvents.HeadphonesUnpluggedEvent headphonesUnpluggedEvent) {
        // Pausing before updateControls lets the notification show the paused state.
        audioPlayer.pause(true);
        this.updateControls();
    }

    private void resumePlayback() {
        // A completed or paused track resumes (a paused one from its position), while any other
        // state restarts from position 0.
        if (this.audioPlayer.getState() == MediaPlayerStateHandler.MediaPlayerStates.PLAYBACK_COMPLETED || this.audioPlayer.isPaused()) {
            this.audioPlayer.resume(true);
        } else {
            this.audioPlayer.playFrom(0);
        }

        // Syncs the notification's play/pause state with the player after either path.
        this.updateNotificationPlayState();
    }

}
