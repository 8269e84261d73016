/*
 * Drives a video player screen. It builds the playlist from a bundle and owns a VideoPlayer that
 * reports back through UINotification to update the VideoPlayerView, and it reacts to calls,
 * unplugged headphones and file events delivered by the EventBus. The constructor injects its
 * fields before using them and registers on the bus, so releasePlayer is needed to unregister.
 * When videos are deleted or moved, removeDeletedVideos trims the playlist, releases the player
 * and sets playerReloadPending; a DeferredUpdate posted to the surface view later rebuilds an
 * ended player and restarts playback. resumePosition carries the position from
 * pauseAndUnregisterReceivers to handlePlaybackState.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.audio.service.CallStateListener;
import com.meldalio.dlsi.android.audio.service.CallStateReceiver;
import com.meldalio.dlsi.android.audio.service.HeadphonesUnpluggedReceiver;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler.MediaPlayerStates;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MultipleFilesMovedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.ShareFilesFinishedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.HeadphonesUnpluggedEvent;
import com.meldalio.dlsi.android.helpers.LockScreenHelper;
import com.meldalio.dlsi.android.models.PlayableModel;
import com.meldalio.dlsi.android.models.PlayablePlayerModel;
import com.meldalio.dlsi.android.models.VideoModel;
import com.meldalio.dlsi.android.players.BasePlayer.UINotification;
import com.meldalio.dlsi.android.players.VideoPlayer;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

public class VideoPlayerPresenter implements CallStateListener, UINotification {

    /**
     * Holds the playables and the current entry; removeDeletedVideos edits its playables list in
     * place and hands it to the player again.
     */
    public final PlayablePlayerModel playlistModel;
    /**
     * Not final, because DeferredUpdate replaces it with a new VideoPlayer when a reload finds it
     * in the END state.
     */
    public VideoPlayer player;
    public final VideoPlayerView view;

    /**
     * Set by pauseAndUnregisterReceivers and passed to playFrom by handlePlaybackState, which
     * resets it to 0 except when an ended player cannot reload.
     */
    public int resumePosition;
    public int lastPosition;

    /**
     * Set when deleted or moved videos forced a player release; consumed by
     * DeferredUpdate.
     */
    boolean playerReloadPending = false;
    /**
     * When set, the next DeferredUpdate on an initialized view calls startPlayback instead of
     * reattaching the surface; a pending reload clears it without starting.
     */
    public boolean resumePending = false;
    SurfaceView surfaceView;

    @Inject
    protected EventBus eventBus;

    @Inject
    protected UserSpecificPreferences userPreferences;

    @Inject
    protected NetworkUtils networkUtils;
    /**
     * Number of 500 ms steps in the current duration, used as the progress bar maximum; set by
     * setDuration and used by setProgress to turn a step back into time.
     */
    private int progressStep;
    private int duration;

    public CallStateReceiver callStateReceiver;
    public HeadphonesUnpluggedReceiver headphonesReceiver;
    public LockScreenHelper lockScreenHelper;
    public int seekProgress;

    public VideoPlayerPresenter(SurfaceView sv, VideoPlayerView videoView, Bundle bundle) {

        // Injection has to come first, because eventBus is used below and the player is built with
        // this presenter.
        BaseApplication.getGraph().inject(this);
        this.view = videoView;
        surfaceView = sv;
        // The starting index comes from the bundle, while the full list is read from a serialized
        // file whose File object the bundle carries.
        playlistModel = new PlayablePlayerModel(bundle.getInt("initial_video"));
        playlistModel.setPlayables((ArrayList) MediencenterIOUtils.deserializeFromFile((File) bundle.getSerializable("all_videos")));
        player = new VideoPlayer(this, this.view, surfaceView);
        // From here on this object receives the onEvent callbacks until releasePlayer unregisters
        // it.
        eventBus.register(this);

        lockScreenHelper = new LockScreenHelper(view);

    }

    /**
     * get all other videos and start the playback
     */
    public final void startPlayback() {
        // Hands the whole playlist to the player, selects the current model by id and plays it;
        // the control shows not playing until setState reports state 1.
        ArrayList<PlayableModel> playables = playlistModel.playables;
        player.setPlaylist(playables);
        String firstVideoId = playlistModel.getCurrent().getId();
        player.setCurrentItemId(firstVideoId);
        player.playCurrent();
        view.setPlaying(false);

    }

    /**
     * Resumes at the saved position, or reloads the video if playback has ended.
     */
    public final void handlePlaybackState() {
        // Stays true in every branch except an ended player that cannot reload, so only in that
        // case does the saved position survive.
        boolean shouldResetResume = true;
        if (!player.getState().equals(MediaPlayerStates.END)) {
            player.playFrom(resumePosition);
        } else {
            view.setPlaying(false);
            // Without a network the user only gets a short toast; a reload is still attempted
            // below.
            if (!networkUtils.isNetworkAvailable()) {
                Toast.makeText(view, 2131099770,
                        Toast.LENGTH_SHORT).show();
            }
            if (player.canReload) {
                player.playCurrent();
            } else {
                shouldResetResume = false;
            }
        }

        if (shouldResetResume) {
            resumePosition = 0;
        }
    }

    /**
     * After the screen resumed: a player that its state handler started again plays on, and the
     * controls show it.
     */
    public final void restorePlaybackState() {
        if (player.isPlaying()) {
            player.resume(true);
        }
    }

    /**
     * Pause the player, unregister the receivers and keep current playback position.
     */
    public final void pauseAndUnregisterReceivers() {
        // A player that is still preparing is reset rather than paused; in both branches the
        // screen is allowed to turn off again.
        if (player.getState().equals(MediaPlayerStates.PREPARING)) {
            lockScreenHelper.allowScreenOff();
            player.resetPlayback();
        } else {
            player.pause(true);
            lockScreenHelper.allowScreenOff();
        }

        // Read after the pause or reset, so it records where playback stopped.
        resumePosition = player.getPosition();

        // Unregistering a receiver that is not registered throws IllegalArgumentException; each
        // call is wrapped on its own so a failure on the first still lets the second be removed.
        try {
            view.unregisterReceiver(headphonesReceiver);
        } catch (IllegalArgumentException e) {
            Log.e("VideoPlayerPresenter", "Fail Unregister reciever. Reciever is already unregistered or has not been registered at all.", e);
        }
        try {
            view.unregisterReceiver(callStateReceiver);
        } catch (IllegalArgumentException e) {
            Log.e("VideoPlayerPresenter", "Fail Unregister reciever. Reciever is already unregistered or has not been registered at all", e);
        }
    }

    /**
     * Release the player and EventBus
     */
    public final void releasePlayer() {

        player.release();
        eventBus.unregister(this);
    }

    /**
     * Show the name of the current video.
     */
    public final void openCurrentVideo() {
        view.setTitleText(playlistModel.getCurrent().getName());
    }


    /**
     * Getter for currentTitle
     *
     * @return identifier of the current video
     */
    public final String getCurrentTitle() {
        return playlistModel.getCurrent().getId();
    }

    private void removeDeletedVideos(Set<String> videoIDs) {

        // Set to 1 when the entry being removed is the last one in the list at that moment; the
        // screen is then closed instead of the player being rebuilt.
        int deletedLast = 0;
        // Example: with a,b,c,d and c current (index 2), removing a and b decrements twice to
        // index 0, which still points at c in c,d. Removing the current entry itself leaves the
        // index unchanged, so it then points at the entry that followed.
        int currentIndex = player.getCurrentIndex();
        for (int i = 0; i < playlistModel.playables.size(); i++) {
            if (videoIDs.contains(playlistModel.playables.get(i).getId())) {

                if (i == playlistModel.playables.size() - 1) {
                    deletedLast = 1;
                }

                if (i < currentIndex) {
                    currentIndex--;
                }

                playlistModel.playables.remove(i);
                // the next entry moved to this index, so check it as well
                i--;
            }
        }

        if (playlistModel.playables.isEmpty() || deletedLast != 0) {
            view.finish();

        } else {
            ArrayList<PlayableModel> playablesList = playlistModel.playables;
            player.setPlaylist(playablesList);
            // The current index steps back by the number of entries removed before it, before the
            // player is released and rebuilt in the deferred update.
            player.setCurrentIndex(currentIndex);
            // The rebuild itself happens in DeferredUpdate when it finds playerReloadPending set;
            // the delete handler posts it at once, while the move handler leaves the flag for the
            // next posted run.
            player.release();                 //Release instance of current Video Player
            playerReloadPending = true;
        }

    }

    /**
     * Posting to the surface view runs DeferredUpdate on the UI thread after already
     * queued work.
     */
    public final void postDeferredUpdate() {
        VideoPlayerView videoView = this.view;
        DeferredUpdate deferredUpdate = new DeferredUpdate(this);
        videoView.surfaceView.post(deferredUpdate);
    }

    /**
     * Mark the player as ready
     */
    public final void markPlayerReady() {
        player.ready = true;
    }

    public final void onPlaybackReset() {
        view.setTotalTime(DisplayUtils.formatDuration(0L));
        view.setElapsedTime(DisplayUtils.formatDuration(0L));
        view.setPlaying(false);
    }

    public final void onNext() {
        player.moveNext(false);
    }

    public final void onPrevious() {
        player.playPrevious();
    }

    @Override
    public final void setDuration(int i) {

        // Example: a 60000 ms video gives 60000 / 500 = 120 steps, so the bar moves once per 500
        // ms.
        progressStep = i / 500;
        view.setMaxProgress(progressStep);
        duration = i;

        view.setTotalTime(DisplayUtils.formatDurationMillis(i));

    }

    @Override
    public final void onBufferUpdated(int i) {

        view.setBufferPercent(i);
    }

    @Override
    public final void setProgress(int i) {

        view.updateProgress(i);
        // Turns a step back into elapsed time: with 120 steps over 60000 ms, step 60 gives 60 /
        // 120 * 60000 = 30000 ms; float division keeps fractional steps.
        String durationString = DisplayUtils.formatDurationMillis((long) ((float) i / progressStep * duration));
        view.setElapsedTime(durationString);
    }

    @Override
    public final void setState(int playerState) {

        // Only state 1 is shown as playing; every other value shows the paused control.
        view.setPlaying(playerState == 1);

    }

    @Override
    public final void showItem(PlayableModel playable) {

        // Items that are not a VideoModel are ignored; for a video the title is shown and the
        // progress, buffer and both times are reset to zero.
        if (playable instanceof VideoModel) {
            playlistModel.current = (VideoModel) playable;
            openCurrentVideo();
            view.updateProgress(0);
            view.setBufferPercent(0);
            view.setTotalTime(DisplayUtils.formatDuration(0L));
            view.setElapsedTime(DisplayUtils.formatDuration(0L));
            view.setPlaying(false);
        }

    }

    /**
     * Restarts the current item and discards any saved position.
     */
    public final void resetPlayback() {
        player.playCurrent();
        resumePosition = 0;
    }

    public final void onPrepared() {

    }

    @Override
    public final void showBuffering() {

        view.showProgress(true);
    }

    @Override
    public final void hideProgress() {

        view.showProgress(false);
    }

    public final void onFinishRequested() {
        view.finish();
    }

    protected void onEvent(HeadphonesUnpluggedEvent event) {
        // Pausing here and updating the control keeps the UI in step with the paused player.
        player.pause(true);
        view.setPlaying(false);
    }

    @Override
    public final void onSurfaceReady() {
        view.initialized = true;
    }

    @Override
    public final void onSurfaceLost() {
        view.initialized = false;
    }

    @Override
    public final void onCallStateChanged(boolean isCallActive) {
        // The call flag is not read: both the start and the end of a call pause playback, remove
        // the receivers and mark the player ready.
        pauseAndUnregisterReceivers();
        markPlayerReady();
    }

    @Override
    public final void showDataWarning() {
        // Builds a dialog from a layout that holds a check box; the positive button may save the
        // preference and confirms playback, and the negative button plays the current item
        // directly. The controls and their hide timer start while the dialog is shown.
        View view = View.inflate(this.view, 2130903148, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(2131623968);

        AlertDialog.Builder alert = new AlertDialog.Builder(this.view);
        alert.setMessage(2131099785);
        alert.setView(view);
        alert.setInverseBackgroundForced(true);
        alert.setPositiveButton(2131099784, new ConfirmPlaybackListener(this, checkBox));

        alert.setNegativeButton(2131099783, new PlayWithoutConfirmingListener(this));
        alert.show();

        this.view.showControls();
        VideoPlayerView videoView = this.view;
        videoView.playerTimer.startTimer(videoView);

    }

    protected void onEvent(FilesDeletedEvent filesDeletedEvent) {

        // Sets result code 1 on the view before trimming the list, then posts DeferredUpdate so
        // the released player is rebuilt.
        view.setResult(1);
        removeDeletedVideos(filesDeletedEvent.deletedFiles);
        postDeferredUpdate();

    }

    public void onEvent(MultipleFilesMovedEvent movedEvent) {

        // Moved files are handled like deleted ones, but no DeferredUpdate is posted here.
        view.setResult(1);
        removeDeletedVideos(movedEvent.movedFiles);

    }

    public void onEvent(ShareFilesFinishedEvent shareFinishedEvent) {
        view.setResult(15);
    }

    @Override
    public final void onPlaybackEnded() {

    }

    /**
     * Positive button handler: when the box is checked, the show_videoplayer_dialog preference is
     * saved before playback is confirmed on the player.
     */
    static class ConfirmPlaybackListener implements DialogInterface.OnClickListener {
        final VideoPlayerPresenter presenter;
        final CheckBox checkBox;

        ConfirmPlaybackListener(VideoPlayerPresenter presenter, CheckBox box) {
            this.presenter = presenter;
            this.checkBox = box;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            if (checkBox.isChecked()) {
                presenter.userPreferences.saveString("show_videoplayer_dialog", "show_dialog");
            }
            presenter.player.confirmPlayback();
        }
    }

    static class PlayWithoutConfirmingListener implements DialogInterface.OnClickListener {
        final VideoPlayerPresenter presenter;

        PlayWithoutConfirmingListener(VideoPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            presenter.player.playCurrent();
        }
    }

    /**
     * Runs on the UI thread after already queued work and takes one of three paths: a pending
     * reload, a pending resume, or reattaching the view's surface.
     */
    static class DeferredUpdate implements Runnable {
        final VideoPlayerPresenter presenter;

        DeferredUpdate(VideoPlayerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter.playerReloadPending) {
                //Recreate player if tracks or videos deleted
                presenter.playerReloadPending = false;
                // A reload takes priority over a pending resume, which is dropped.
                presenter.resumePending = false;

                // Only an ended player is replaced; its index is read first so the new player
                // keeps the same current entry. Otherwise the existing player restarts its current
                // item.
                if (presenter.player.getState().equals(MediaPlayerStates.END)) {
                    int index = presenter.player.getCurrentIndex();
                    presenter.player = new VideoPlayer(presenter, presenter.view, presenter.surfaceView);
                    presenter.player.setPlaylist(presenter.playlistModel.playables);
                    presenter.player.setCurrentIndex(index);
                }
                presenter.resetPlayback();
            } else if (presenter.view.initialized) {

                if (presenter.resumePending) {
                    presenter.startPlayback();
                    presenter.resumePending = false;
                } else {
                    // Points both presenter and player at the view's current surface, then clears
                    // initialized so the surface is not attached again until onSurfaceReady sets
                    // it.
                    presenter.surfaceView = presenter.view.surfaceView;
                    presenter.player.surfaceView = presenter.view.surfaceView;
                    presenter.player.initSurfaceHolder();
                    presenter.view.initialized = false;
                }

            }
        }
    }
}
