/*
 * Drives one MediaPlayerStateHandler through a playlist and turns its callbacks into calls on the
 * UINotification. Subclasses load the current item in playCurrent, react in onPlayerPrepared and
 * choose the next item in advanceTrack. The base class records handler states in its listeners,
 * plays and pauses through setPlaying, pause and resume, and keeps progress messages queued while
 * playing. Two states stay apart: stateHandler.state mirrors the MediaPlayer, while playerState
 * records what the user or audio focus asked for, so a play or pause request made during loading
 * is kept. A seek asked for before the media is ready waits in pendingSeek until
 * onStopRequested(true).
 */
package com.meldalio.dlsi.android.players;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler.MediaPlayerStates;
import com.meldalio.dlsi.android.audio.service.PlayerState;
import com.meldalio.dlsi.android.audio.service.UiUpdateHandler;
import com.meldalio.dlsi.android.models.PlayableModel;

import java.util.ArrayList;

/**
 * Base of AudioPlayer and VideoPlayer. It owns the MediaPlayerStateHandler, the playlist position and
 * the progress updates, and reports playback to a UINotification. Positions are in milliseconds;
 * progress counts 500 ms steps.
 */
public abstract class BasePlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
		AudioManager.OnAudioFocusChangeListener {

	/**
	 * What a player reports to the screen or service that shows it.
	 */
	public interface UINotification {
		/** The media is prepared; its duration in ms. */
		void setDuration(int duration);

		/** The position in 500 ms steps. */
		void setProgress(int progress);

		/** The loaded share of the media, in percent. */
		void onBufferUpdated(int percent);

		/** 1 while playing, 0 otherwise. */
		void setState(int state);

		void showItem(PlayableModel item);

		void showBuffering();

		default void hideProgress() {
		}

		default void onAdvance() {
		}

		default void onPlaybackEnded() {
		}

		default void updateControls() {
		}

		default void hideControls() {
		}

		default void showError(int error) {
		}

		default void showDataWarning() {
		}

		default void onSurfaceReady() {
		}

		default void onSurfaceLost() {
		}
	}

	protected Context context;
	protected UINotification notification;
	public MediaPlayerStateHandler stateHandler;
	protected int currentIndex;
	protected int lastIndex;
	protected PlayableModel currentModel;
	/**
	 * getPlaylist returns this list itself, not a copy, so callers that fill it change the
	 * player's playlist.
	 */
	protected ArrayList<PlayableModel> playlist = new ArrayList<PlayableModel>();
	/**
	 * Position in 500 ms steps, e.g. 61,250 ms gives 122; seekTo and publishProgress keep it.
	 */
	protected int progress;
	protected PlayerState playerState = PlayerState.STOPPED;
	protected int retries;
	public boolean canReload;
	public boolean ready;

	private int bufferPercent;
	/**
	 * Milliseconds to seek to once the media is ready; -1 means no seek is waiting.
	 */
	private int pendingSeek = -1;
	private final UiUpdateHandler progressHandler;

	public BasePlayer(Context context, UINotification notification) {
		this.context = context;
		this.notification = notification;
		progressHandler = new UiUpdateHandler(this);
	}

	protected abstract int getLayoutResId();

	/**
	 * Called when the current item has played to its end.
	 */
	protected abstract boolean advanceTrack();

	public abstract boolean playCurrent();

	protected abstract void onPlayerPrepared();

	/**
	 * Replaces the state handler (releasing the old one) with a new one that reports to this player.
	 */
	protected void setupMediaPlayer() {
		// The old MediaPlayer is released before it is dropped, so its native resources are freed
		// at once.
		if (stateHandler != null) {
			stateHandler.release();
		}
		stateHandler = new MediaPlayerStateHandler();
		MediaPlayer mediaPlayer = stateHandler.mediaPlayer;
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		// Goes through the handler but sets the error listener of the same player.
		stateHandler.setOnErrorListener(this);
	}

	public void scheduleErrorSuppression() {
	}

	/**
	 * Hands on once the media is prepared: with play set, playback starts, at a position requested
	 * while preparing.
	 */
	public void onStopRequested(boolean play) {
		if (play) {
			// A position saved by playFrom or seekTo while the media was not ready is applied
			// before start and then cleared, so it is used only once.
			if (pendingSeek >= 0) {
				stateHandler.mediaPlayer.seekTo(pendingSeek);
				pendingSeek = -1;
			}
			setPlaying(true);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The handler's prepare only reaches PREPARING, and this is the one place PREPARED is
		// recorded. It must come before getDuration, which reads the player only in states it
		// accepts and returns 0 otherwise.
		stateHandler.state = MediaPlayerStates.PREPARED;
		notification.setDuration(getDuration());
		onPlayerPrepared();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Recorded before advanceTrack, so a subclass that plays this player again finds a state
		// that start accepts.
		stateHandler.state = MediaPlayerStates.PLAYBACK_COMPLETED;
		advanceTrack();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stateHandler.state = MediaPlayerStates.ERROR;
		stopProgressUpdates();
		playerState = PlayerState.STOPPED;
		notification.setState(0);
		notification.showError(what);
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion. The handler stays in ERROR until reset.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			notification.showBuffering();
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			notification.hideProgress();
		}
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
		notification.onBufferUpdated(percent);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// A permanent loss counts as a manual pause, so a later gain does not resume. The
		// transient losses are also negative and give an automatic pause, which AUDIOFOCUS_GAIN
		// undoes through resume(false).
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			pause(true);
		} else if (focusChange < 0) {
			pause(false);
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			resume(false);
		}
	}

	//--- Playback control ----------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Starts (true) or stops (false) playing the prepared media, and tells the notification, whose
	 * controls then show the item that plays.
	 */
	protected void setPlaying(boolean playing) {
		// start runs only in the states the handler accepts where nothing is playing yet. In other
		// states, such as STARTED, only the reported state and the progress updates change.
		if (playing && stateHandler.isOneOf(MediaPlayerStates.PREPARED, MediaPlayerStates.PAUSED,
				MediaPlayerStates.PLAYBACK_COMPLETED)) {
			stateHandler.start();
		} else if (!playing && stateHandler.state == MediaPlayerStates.STARTED) {
			stateHandler.pause();
		}
		playerState = playing ? PlayerState.PLAYING : PlayerState.STOPPED;
		notification.setState(playing ? 1 : 0);
		notification.updateControls();
		if (playing) {
			startProgressUpdates();
		} else {
			stopProgressUpdates();
		}
	}

	/**
	 * Pauses playing or preparing media; a manual pause is only undone by resume(true).
	 */
	public void pause(boolean manual) {
		if (stateHandler.loading || stateHandler.isOneOf(MediaPlayerStates.PREPARING, MediaPlayerStates.PREPARED,
				MediaPlayerStates.STARTED)) {
			// While loading, preparing or PREPARED nothing plays yet, so the pause is only
			// recorded in playerState.
			if (stateHandler.state == MediaPlayerStates.STARTED) {
				stateHandler.pause();
			}
			playerState = manual ? PlayerState.MANUALLY_PAUSED : PlayerState.AUTO_PAUSED;
			stopProgressUpdates();
			notifyPaused();
		}
	}

	/**
	 * Plays on after a pause; resume(false) only undoes an automatic pause.
	 */
	public void resume(boolean manual) {
		// e.g. after a manual pause playerState is MANUALLY_PAUSED, so a focus gain calling
		// resume(false) stops here.
		if (!manual && playerState != PlayerState.AUTO_PAUSED) {
			return;
		}
		if (isPlayerActive()) {
			setPlaying(true);
		} else if (stateHandler.loading || stateHandler.state == MediaPlayerStates.PREPARING) {
			// Nothing can start yet, so only the play request is recorded while the media loads.
			playerState = PlayerState.PLAYING;
		}
	}

	/**
	 * Plays the current item from the position; media that is not loaded is loaded first.
	 */
	public void playFrom(int position) {
		if (isPlayerActive()) {
			seekTo(position);
			setPlaying(true);
		} else {
			// The position waits in pendingSeek and PLAYING is recorded. playCurrent runs only
			// when no load is under way, so a second request during loading does not load the item
			// twice.
			pendingSeek = position;
			playerState = PlayerState.PLAYING;
			if (!stateHandler.loading && stateHandler.state != MediaPlayerStates.PREPARING) {
				playCurrent();
			}
		}
	}

	/**
	 * Plays the current item again after the data warning was confirmed.
	 */
	public void confirmPlayback() {
		// retries is raised before playCurrent runs, so it already counts this attempt while the
		// item loads.
		retries++;
		playCurrent();
	}

	public void seekTo(int position) {
		if (isPlayerActive()) {
			stateHandler.mediaPlayer.seekTo(position);
			// Progress follows the requested position at once instead of waiting for the next
			// update.
			progress = position / 500;
			notification.setProgress(progress);
		} else {
			pendingSeek = position;
		}
	}

	/**
	 * Seeks to the position once the media being prepared is ready.
	 */
	public void seekWhenPrepared(int position, int previousProgress) {
		pendingSeek = position;
	}

	protected void stopPlayback(int position) {
		seekTo(position);
	}

	protected void stopPlayer() {
		stopProgressUpdates();
		stateHandler.stop();
		playerState = PlayerState.STOPPED;
		notifyStopped();
	}

	/**
	 * Drops the loaded media; the handler is ready for a new data source.
	 */
	public void resetPlayback() {
		stopProgressUpdates();
		// reset is not allowed in END, so a released handler is left alone and only the fields are
		// cleared.
		if (stateHandler.state != MediaPlayerStates.END) {
			stateHandler.reset();
		}
		progress = 0;
		playerState = PlayerState.STOPPED;
	}

	protected void handleError() {
		resetPlayback();
		notification.setState(0);
		notification.showError(0);
	}

	/**
	 * Makes a player that is not released ready for a new playlist.
	 */
	public void reinitialize() {
		resetPlayback();
		// Also forgets the buffered share and any waiting seek, both of which resetPlayback keeps.
		bufferPercent = 0;
		pendingSeek = -1;
	}

	public void release() {
		stopProgressUpdates();
		stateHandler.release();
		playerState = PlayerState.STOPPED;
	}

	public void notifyPaused() {
		notification.setState(0);
		notification.updateControls();
	}

	public void notifyStopped() {
		notification.setState(0);
	}

	//--- Progress ------------------------------------------------------------------------------------------------------------------------------------------

	public void publishProgress() {
		progress = getPosition() / 500;
		notification.setProgress(progress);
	}

	public void startProgressUpdates() {
		// Removing any queued message 1 first means repeated starts leave only one queued.
		progressHandler.removeMessages(1);
		progressHandler.sendEmptyMessage(1);
	}

	public void stopProgressUpdates() {
		progressHandler.removeMessages(1);
	}

	//--- State ---------------------------------------------------------------------------------------------------------------------------------------------

	public MediaPlayerStates getState() {
		return stateHandler.state;
	}

	public boolean isInitialized() {
		// False before setupMediaPlayer has run and after release.
		return stateHandler != null && stateHandler.state != MediaPlayerStates.END;
	}

	public boolean isPlaying() {
		return stateHandler.state == MediaPlayerStates.STARTED;
	}

	public boolean isPaused() {
		return stateHandler.state == MediaPlayerStates.PAUSED;
	}

	/**
	 * True while the handler holds prepared media.
	 */
	protected boolean isPlayerActive() {
		return stateHandler.isOneOf(MediaPlayerStates.PREPARED, MediaPlayerStates.STARTED, MediaPlayerStates.PAUSED,
				MediaPlayerStates.PLAYBACK_COMPLETED);
	}

	public int getPosition() {
		// Besides prepared media, STOPPED still has a position and a duration to read. In every
		// other state 0 is returned without touching the player.
		return isPlayerActive() || stateHandler.state == MediaPlayerStates.STOPPED
				? stateHandler.mediaPlayer.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return isPlayerActive() || stateHandler.state == MediaPlayerStates.STOPPED
				? stateHandler.mediaPlayer.getDuration() : 0;
	}

	public int getBufferPercent() {
		return bufferPercent;
	}

	//--- Playlist ------------------------------------------------------------------------------------------------------------------------------------------

	public ArrayList<PlayableModel> getPlaylist() {
		return playlist;
	}

	public PlayableModel getCurrentItem() {
		return currentModel;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
		// An index outside the playlist is still stored, but the current item and canReload stay
		// as they were.
		if (index >= 0 && index < playlist.size()) {
			currentModel = playlist.get(index);
			canReload = true;
		}
	}

	/**
	 * Makes the playlist item with this id the current one.
	 */
	public void setCurrentItemId(String id) {
		for (int i = 0; i < playlist.size(); i++) {
			// The first item with a matching id wins; with no match nothing changes.
			if (playlist.get(i).getId().equals(id)) {
				setCurrentIndex(i);
				return;
			}
		}
	}
}
