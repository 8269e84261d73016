/*
 * Connects the music player screen to a player service through the event bus. The constructor
 * injects its dependencies, reads the initial song index, the notification flag and a serialized
 * playlist file from the arguments, and then registers on the bus. User actions such as pause,
 * next, shuffle, looping and seeking become posted events or preference writes. The onEvent
 * handlers push buffer, progress, duration, play state, track changes and file removals back to
 * the view. ServicePreparedEvent sets maxProgress and duration, which drive the elapsed-time
 * conversion, and unregister detaches the presenter from the bus.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ImageView;

import com.meldalio.BaseApplication;
import com.meldalio.buttons.mediacontrols.BufferBarChnegedListener;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler.MediaPlayerStates;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.audio.service.PlayerActions;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.LastPlayableFileMovedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MultipleFilesMovedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.ShareFilesFinishedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.SingleFileMovedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.BufferUpdatedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.CurrentPlayableItemChangedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.FileNameChangedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.HeadphonesUnpluggedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.IgnoreEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.LoopingChangeEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.MusicPlayerViewPausedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.MusicPlayerViewResumedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PausedManuallyEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PlayNextMediaEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PlayPreviousMediaEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PlaybackCompletedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PlaybackStateChangedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.PlayerStartedFromNotificationEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ProgressChangedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ProgressUpdateEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ResumePlaybackEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ServicePreparedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ServiceStateChangedEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.ShuffleChange;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.StartTrackingEvent;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.StopTrackingEvent;
import com.meldalio.dlsi.android.models.AudioModel;
import com.meldalio.dlsi.android.models.PlayablePlayerModel;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.ImageLoaderManager;
import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.utils.MediencenterImageLoaderManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.MusicPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

public class AudioPlayerPresenter implements BufferBarChnegedListener {
	@Inject
	protected EventBus eventBus;
	@Inject
	protected UserSpecificPreferences userPreferences;

	private ImageLoaderManager imageLoader;

	/**
	 * Holds the playlist and the current item; removeMovedFiles edits the playables list in place.
	 */
	public PlayablePlayerModel playerModel;
	public boolean fromNotification = false;
	private boolean paused;
	/**
	 * Seek bar maximum used to scale progress into elapsed time; it is 100 until the service
	 * reports it is prepared.
	 */
	private float maxProgress = 100;
	/**
	 * The last progress stored by onProgressChanged, which onStopTrackingTouch sends with
	 * StopTrackingEvent.
	 */
	private int progress;
	/**
	 * Track length in milliseconds; it stays 0 until ServicePreparedEvent, so elapsed time
	 * computes as zero before that event.
	 */
	private int duration;
	public MusicPlayerView musicPlayerView;

	/**
	 * Injection must run first because eventBus is used later in this constructor. The playlist
	 * arrives as a File in the bundle and is deserialized here, and the presenter registers on the
	 * bus only after the model holds its playables.
	 */
	public AudioPlayerPresenter(MusicPlayerView musicPlayerView, Bundle arguments) {
		BaseApplication.getGraph().inject(this);

		this.musicPlayerView = musicPlayerView;

		playerModel = new PlayablePlayerModel(arguments.getInt("initial_song"));

		fromNotification = arguments.getBoolean("from_notification");

		File allSongs = (File) arguments.getSerializable("all_songs");
		@SuppressWarnings("rawtypes")
		ArrayList allSongsValue = (ArrayList) MediencenterIOUtils.deserializeFromFile(allSongs);
		playerModel.setPlayables(allSongsValue);

		eventBus.register(this);

		// Both dimensions use 480dp, so the cover is requested as a square.
		int imageWidth = MeasurementUnitConverter.dpToPx(480, musicPlayerView);
		int imageHeight = MeasurementUnitConverter.dpToPx(480, musicPlayerView);
		imageLoader = new MediencenterImageLoaderManager(musicPlayerView, imageWidth, imageHeight);
	}

	/**
	 * Phones show a single "artist - title" line, which is blanked when either part is null or
	 * empty. Tablets use separate views, blanked only when either part is null, so empty strings
	 * pass through. Title and artist are read from the current playable as an AudioModel.
	 */
	public final void updateTrackInfo() {
		setTitle(playerModel.getCurrent().getName());

		final MusicPlayerView mv = musicPlayerView;
		String title = ((AudioModel) playerModel.getCurrent()).getTitle();
		String artist = ((AudioModel) playerModel.getCurrent()).getArtist();

		if (!DeviceUtils.isTablet(mv)) {
			String text = artist + " - " + title;
			if (title == null || artist == null || title.equals("") || artist.equals(""))
				text = "";
			mv.phoneTitleView.setText(text);
		} else {
			if (title == null || artist == null) {
				title = "";
				artist = "";
			}
			mv.titleView.setText(title);
			mv.artistView.setText(artist);
		}

		updateCoverImage();

		// Progress, buffer and both times are reset to zero until the service's prepared and
		// progress events arrive for the new track.
		musicPlayerView.updateProgress(0);
		musicPlayerView.setBufferPercent(0);
		musicPlayerView.setTotalTime(DisplayUtils.formatDuration(0L));
		musicPlayerView.setElapsedTime(DisplayUtils.formatDuration(0L));
	}

	/**
	 * The paused flag makes notifyViewPaused skip its event after a manual pause.
	 */
	public final void pause() {
		paused = true;
		eventBus.post(new PausedManuallyEvent());
	}

	public final void resume() {
		paused = false;
		eventBus.post(new ResumePlaybackEvent());
	}

	public final void playNext() {
		eventBus.post(new PlayNextMediaEvent());
	}

	public final void playPrevious() {
		eventBus.post(new PlayPreviousMediaEvent());
	}

	/**
	 * Saves the preference and also posts ShuffleChange, so listeners and later reads of the
	 * preference agree.
	 */
	public final void enableShuffle() {
		userPreferences.saveString("shuffle_pref", "shuffle_on");
		eventBus.post(new ShuffleChange(true));
	}

	public final void disableShuffle() {
		userPreferences.saveString("shuffle_pref", "shuffle_off");
		eventBus.post(new ShuffleChange(false));
	}

	public final void setTitle(String title) {
		musicPlayerView.setTitleText(title);
	}

	/**
	 * The view-resumed event, and the notification event when needed, are posted before the
	 * service starts with the INIT action, the whole playlist and the current item's id.
	 */
	public final void startPlayerService() {
		eventBus.post(new MusicPlayerViewResumedEvent());
		if (fromNotification) {
			eventBus.post(new PlayerStartedFromNotificationEvent());
		}
		Intent intent = new Intent(musicPlayerView.getApplicationContext(), MusicPlayerService.class);
		intent.putExtra("playlistKey", playerModel.playables);
		intent.putExtra("player_action", PlayerActions.INIT);
		intent.putExtra("currentItemId", playerModel.getCurrent().getId());
		musicPlayerView.startService(intent);
	}

	public final void notifyViewPaused() {
		if (!paused)
			eventBus.post(new MusicPlayerViewPausedEvent());
	}

	/**
	 * Cycles ALL to NONE, ONE to ALL, and NONE to ONE; no looping mode set counts as NONE.
	 */
	public final String toggleLooping() {
		String mode = "LOOP_NONE";
		if (userPreferences.isLoopAll()) {
			userPreferences.saveString("looping_pref", "LOOP_NONE");
			eventBus.post(new LoopingChangeEvent("LOOP_NONE"));
			mode = "LOOP_NONE";
		} else if (userPreferences.isLoopOne()) {
			userPreferences.saveString("looping_pref", "LOOP_ALL");
			eventBus.post(new LoopingChangeEvent("LOOP_ALL"));
			mode = "LOOP_ALL";
		} else {
			userPreferences.saveString("looping_pref", "LOOP_ONE");
			eventBus.post(new LoopingChangeEvent("LOOP_ONE"));
			mode = "LOOP_ONE";
		}
		return mode;
	}

	/**
	 * Shows a fixed drawable resource as a placeholder while the loader fetches the cover keyed by
	 * the current item's id. Nothing happens when the layout has no album art view.
	 */
	public final void updateCoverImage() {
		ImageView view = musicPlayerView.albumArtView;
		if (view != null) {
			view.setImageResource(2130837578);
			final ImageLoaderManager loader = imageLoader;
			playerModel.getCurrent().getId();
			playerModel.getCurrent().getOwnerId();
			loader.loadImage(view, playerModel.getCurrent().getId());
		}
	}

	/**
	 * Only changes flagged frombuffer are stored, so the next StopTrackingEvent reports the last
	 * such value.
	 */
	@Override
	public final void onProgressChanged(int progress, boolean frombuffer) {
		if (frombuffer) {
			this.progress = progress;
			eventBus.post(new ProgressChangedEvent());
		}
	}

	public final String getCurrentItemId() {
		return playerModel.getCurrent().getId();
	}

	@Override
	public final void onStartTrackingTouch() {
		eventBus.post(new StartTrackingEvent());
	}

	/**
	 * Sends the view's maximum together with the stored progress, so the receiver can scale the
	 * progress to a position.
	 */
	@Override
	public final void onStopTrackingTouch() {
		final int maxSize = musicPlayerView.getMaxProgress();
		eventBus.post(new StopTrackingEvent(maxSize, progress));

	}

	/**
	 * After a removal, i is stepped back so the element that shifted into slot i is checked too.
	 * For example, with [a,b,c] and {a,b}, removing a at 0 moves b to 0, which is then removed,
	 * leaving [c].
	 */
	private void removeMovedFiles(Set<String> movedFiles) {
		for (int i = 0; i < playerModel.playables.size(); i++) {
			final String id = playerModel.playables.get(i).getId();
			if (movedFiles.contains(id)) {
				playerModel.playables.remove(i);
				i--;
			}
		}

		// An emptied playlist closes the screen; otherwise the moved ids are posted wrapped in a
		// Pair inside an IgnoreEvent.
		if (playerModel.playables.isEmpty()) {
			musicPlayerView.finish();
		} else {
			Pair p = new Pair("filesToMove", movedFiles);
			eventBus.post(new IgnoreEvent(p));
		}

		// SingleFileMovedEvent is posted and a manual pause is issued in both branches, even after
		// finish.
		eventBus.post(new SingleFileMovedEvent());

		pause();
	}

	public final void unregister() {
		eventBus.unregister(this);
	}


	protected void onEvent(FileNameChangedEvent e) {
		setTitle(e.fileName);
	}

	protected void onEvent(BufferUpdatedEvent e) {
		int percent = e.bufferPercent;
		musicPlayerView.setBufferPercent(percent);
	}

	/**
	 * Elapsed time is progress / maxProgress * duration in float arithmetic. For example, progress
	 * 250 with maxProgress 1000 and duration 200000 gives 0.25 * 200000 = 50000 ms.
	 */
	protected void onEvent(ProgressUpdateEvent e) {
		int progress = e.progress;
		musicPlayerView.updateProgress(progress);
		float convertedValue = progress / this.maxProgress;
		float milis = convertedValue * duration;
		musicPlayerView.setElapsedTime(DisplayUtils.formatDurationMillis((long) milis));
	}

	/**
	 * The event's queueIndex becomes the seek bar maximum, and its queueSize becomes the track
	 * duration in milliseconds, as passed to formatDurationMillis.
	 */
	protected void onEvent(ServicePreparedEvent e) {
		final int buffer = e.queueIndex;
		final int duration = e.queueSize;

		maxProgress = buffer;
		musicPlayerView.setMaxProgress(buffer);
		this.duration = duration;
		musicPlayerView.setTotalTime(DisplayUtils.formatDurationMillis(duration));
	}

	/**
	 * Only a playbackState of 1 shows the view as playing.
	 */
	protected void onEvent(PlaybackStateChangedEvent e) {
		int playbackState = e.playbackState;
		musicPlayerView.setPlaying(playbackState == 1);
	}


	/**
	 * The new item replaces current and the track info is refreshed; the view shows not playing
	 * until a state event says otherwise.
	 */
	protected void onEvent(CurrentPlayableItemChangedEvent e) {
		playerModel.current = (AudioModel) e.playableItem;
		updateTrackInfo();
		musicPlayerView.setPlaying(false);
	}

	protected void onEvent(PlaybackCompletedEvent e) {
		musicPlayerView.setTotalTime(DisplayUtils.formatDuration(0L));
		musicPlayerView.setElapsedTime(DisplayUtils.formatDuration(0L));
		musicPlayerView.setPlaying(false);
	}

	protected void onEvent(HeadphonesUnpluggedEvent e) {
		musicPlayerView.setPlaying(false);
	}

	/**
	 * The listed states show the view as paused, and any other state shows it as playing.
	 */
	protected void onEvent(ServiceStateChangedEvent e) {
		MediaPlayerStates serviceState = e.serviceState;
		if (serviceState == MediaPlayerStates.PAUSED ||
				serviceState == MediaPlayerStates.STOPPED ||
				serviceState == MediaPlayerStates.PREPARING ||
				serviceState == MediaPlayerStates.END ||
				serviceState == MediaPlayerStates.IDLE ||
				serviceState == MediaPlayerStates.PLAYBACK_COMPLETED)
			musicPlayerView.setPlaying(false);
		else
			musicPlayerView.setPlaying(true);
	}

	protected void onEvent(LastPlayableFileMovedEvent e) {
		musicPlayerView.finish();
	}

	/**
	 * The result code is set before the deleted ids are pruned from the playlist through the same
	 * path as moved files.
	 */
	protected void onEvent(FilesDeletedEvent e) {
		musicPlayerView.setResult(1);
		removeMovedFiles(e.deletedFiles);
	}


	public void onEvent(MultipleFilesMovedEvent e) {
		musicPlayerView.setResult(1);
		removeMovedFiles(e.movedFiles);
	}

	public void onEvent(ShareFilesFinishedEvent event) {
		musicPlayerView.setResult(15);
	}

}
