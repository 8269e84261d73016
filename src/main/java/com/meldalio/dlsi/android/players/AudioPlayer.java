/*
 * Audio playback over a playlist. playOrder is a list of indexes into playlist, filled in sequence
 * by resetPlayOrder() or permuted by shufflePlayOrder(), and currentIndex points into playOrder.
 * playCurrent() either fetches the track's file entry through the backend facade, whose callback
 * calls playCurrent() again, or hands the loaded URI to the state handler to prepare. moveNext(),
 * playPrevious() and advanceTrack() step through playOrder according to loopMode and skip ids
 * given to addExcludedIds(). setPlaylist() leaves playOrder empty, so resetPlayOrder() must run
 * before stepping.
 */
package com.meldalio.dlsi.android.players;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.audio.service.PlayerState;
import com.meldalio.dlsi.android.models.PlayableModel;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.ws.BackendComunicationFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class AudioPlayer extends BasePlayer {
	@Inject protected BackendComunicationFacade backendFacade;
	@Inject protected NetworkUtils networkUtils;

	/**
	 * Compared as a string against "LOOP_NONE", "LOOP_ONE" and "LOOP_ALL"; it starts as
	 * "LOOP_NONE".
	 */
	public String loopMode;
	
	/**
	 * Id of the last fetched track; playCurrent() fetches again whenever the current model's id
	 * differs from it.
	 */
	String currentId = "";
	BasePlayer.UINotification uiNotification;
	/**
	 * Set by the fetch callback on error, so the next playCurrent() fetches again even for the
	 * same id.
	 */
	boolean loadFailed;

	/**
	 * Ids skipped when stepping. It is null until addExcludedIds() runs, and setPlaylist() sets it
	 * back to null.
	 */
	private Set<String> excludedIds;
	/**
	 * Positions in playlist, in the order they are played; currentIndex indexes this list, not
	 * playlist.
	 */
	private ArrayList<Integer> playOrder;

	public AudioPlayer(Context context, BasePlayer.UINotification notification) {
		super(context, notification);

		this.uiNotification = notification;
		loopMode = "LOOP_NONE";
        
		setupMediaPlayer();
		BaseApplication.getGraph().inject(this);
	}

	@Override
	protected final int getLayoutResId() {
		return 2131099858;
	}


	//--- Playback resources --------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Handles the end of the current track according to the set loop mode.
	 * 
	 * @return whether playback of the next track was started
	 */
	@Override
	protected final boolean advanceTrack() {
		boolean result = false;
		// In "LOOP_ONE" the track repeats, so the UI is not told of an advance.
		if ( !"LOOP_ONE".equals(loopMode) && uiNotification != null ) {
			uiNotification.onAdvance();
		}
		
		// At the last entry in "LOOP_NONE", playback rewinds and stops instead of moving on, and
		// false is returned.
		if ("LOOP_NONE".equals(loopMode) && currentIndex == playOrder.size()-1) {
			seekTo(0);
			setPlaying(false);
			uiNotification.setDuration(this.getDuration());
			uiNotification.updateControls();
		} else {
			result = moveNext(true);
		}
		return result;
	}


	/**
	 * Play current playable object by the loop mode
	 * 
	 * @return Validity of playing the track.
	 */
	@Override
	public final boolean playCurrent() {
		boolean result = false;
		if (networkUtils.isConnected()) {
			try {
				// While a model is PREPARING, nothing is done and false is returned. A handler in
				// END state gets a new player set up instead of a reset.
				if (currentModel != null && !stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING)) {
					lastIndex = currentIndex;
					if (stateHandler.state != MediaPlayerStateHandler.MediaPlayerStates.END) {
						stateHandler.reset();
					}
					else {
						setupMediaPlayer();
					}
					progress = 0;

					// Fetch path: the callback swaps in the loaded model, sets currentId and calls
					// playCurrent() again.
					if (!currentId.equals(currentModel.getId()) || loadFailed) {
						stateHandler.loading = true;
						String id = currentModel.getBean().getId();
						backendFacade.getFileEntry(id, new AudioPlayer$GetAudioCallback(this));

					} else {
						String mediaUri = currentModel.getRepresentation();
						// Every occurrence of "https" in the string is replaced, not only the
						// scheme.
						if(ApplicationFeatures.isHttpEnabled()) mediaUri= mediaUri.replace("https","http");
						Uri uri = Uri.parse(mediaUri);
						stateHandler.setDataSource(context, uri);
						stateHandler.prepare();					
					}
					// true means that a fetch or a prepare was started, not that audio is playing.
					result = true;
				}
			} 
			catch (IllegalArgumentException e) {
				Log.e("BasePlayer", "IllegalArgumentException occured while trying to play audio file", e);
				handleError();
			} 
			catch (SecurityException e) {
				Log.e("BasePlayer", "SecurityException occured while trying to play audio file", e);
				handleError();
			} 
			catch (IllegalStateException e) {
				Log.e("BasePlayer", "IllegalStateException occured while trying to play audio file", e);
				handleError();
			} 
			catch (IOException e) {
				Log.e("BasePlayer", "IOException occured while trying to play audio file", e);
				handleError();
			}
		} 
		else {
			// Without a connection, playback is reset, the controls are hidden and an error is
			// shown; false is returned.
			lastIndex = currentIndex;
			resetPlayback();
			Toast.makeText(context, 2131099770, Toast.LENGTH_SHORT).show();
			notification.hideControls();
			notification.setState(0);
			notification.showError(0);
			result = false;
		}
		return result;
	}


	/**
	 * Move to the next playable object and play it.
	 * 
	 * @param needPlay restart the current track in LOOP_ONE mode, or stay on the last track in LOOP_NONE mode
	 * @return whether playback of the next track was started
	 */
	public final boolean moveNext(boolean needPlay) {
		boolean result = false;
		PlayableModel model;
		// advance until a model is found which is not excluded, at most once round the order
		int steps = 0;
		// Each pass moves currentIndex one step for the loop mode and stops on the first entry
		// whose id is not excluded; steps caps the search at playOrder.size() entries. Example: in
		// "LOOP_ALL" with size 3, currentIndex 2 and the tracks at order positions 0 and 1
		// excluded, it visits 0, then 1, then 2, and plays 2.
		while (true) {
			if ("LOOP_ONE".equals(loopMode)) {
				// needPlay here means the finished track repeats: it is restarted in place, with
				// no fetch.
				if (needPlay) { 
					notification.setState(0);
					stateHandler.start();
					return true;
				}
				if (currentIndex< playOrder.size()-1) currentIndex++;
			} else if ("LOOP_ALL".equals(loopMode)) {
				if (currentIndex< playOrder.size()-1) currentIndex++;
				else {
					currentIndex =0;
				}
			} else if ("LOOP_NONE".equals(loopMode)) {
				if (currentIndex< playOrder.size()-1) currentIndex++;
				else {
					// At the end in "LOOP_NONE", nothing new plays and false is returned. needPlay
					// only chooses between resetting the handler and calling stopPlayback(0).
					if (needPlay) {  
						stateHandler.reset();
						uiNotification.showItem(currentModel);
					} else {
						stopPlayback(0);
						if (playerState != PlayerState.AUTO_PAUSED && playerState != PlayerState.MANUALLY_PAUSED) {
				        	setPlaying(true);
				        }
						if (uiNotification != null) {
							uiNotification.showItem(currentModel);
							uiNotification.setDuration(this.getDuration());
							uiNotification.setProgress(progress);
							uiNotification.updateControls();
						}
					}
					return result;
				}
			}
			model = playlist.get(playOrder.get(currentIndex));
			if (excludedIds==null || !excludedIds.contains(model.getId())) {
				break;
			}
			// After a skip, needPlay is cleared: "LOOP_ONE" then steps forward instead of
			// restarting, and "LOOP_NONE" stops when it reaches the end.
			needPlay = false;
			if (++steps >= playOrder.size()) return result;
		}
		currentModel = model;
		
		result = playCurrent();
		
		if (uiNotification != null) {
			uiNotification.showItem(currentModel);
			uiNotification.updateControls();
		}
		
		return result;
	}


	/**
	 * Move to the previous playable object and play it; past the first five seconds stopPlayback(0) is called instead.
	 * 
	 */
	public final void playPrevious() {

		int steps = 0;
		// Steps back only while the position is at most 5000. Past that, or once every entry has
		// been tried, it falls through to stopPlayback(0). Example: at 3000 in "LOOP_ALL" with
		// currentIndex 0 and size 4, it moves to index 3.
		while (getPosition() <= 5000 && steps++ < playOrder.size()) {
			if ("LOOP_ALL".equals(loopMode)) {
				if (currentIndex> 0) currentIndex--;
				else {
					currentIndex= playOrder.size()-1;
				}
			} else if ("LOOP_ONE".equals(loopMode) || "LOOP_NONE".equals(loopMode)) {
				// "LOOP_ONE" and "LOOP_NONE" do not wrap: at the first entry, playback stops at 0.
				if (currentIndex > 0) currentIndex--;
				else {
					stopPlayback(0);
					return;
				}

			}
			currentModel = playlist.get(playOrder.get(currentIndex));
			if (excludedIds==null || ! excludedIds.contains(currentModel.getId())) {
				playCurrent();
				if (uiNotification != null) {
					uiNotification.showItem(currentModel);
					uiNotification.updateControls();
				}
				return;
			}
		}
		stopPlayback(0);
	}


	/**
	 * Initialize play order list for playlist and set current index to the position of the current object
	 */
	public final void resetPlayOrder() {
		// Sets playOrder to 0..n-1 for the n playlist entries, reusing slots that already exist.
		for (int trackIndex=0; trackIndex< this.playlist.size(); trackIndex++) {
			if (playOrder.size()<=trackIndex) playOrder.add(trackIndex, trackIndex);
			else playOrder.set(trackIndex, trackIndex);
		}
		// Since the order is the identity here, the playlist index is also the order index.
		// indexOf uses equals and gives -1 when currentModel is not in the list.
		this.currentIndex = this.playlist.indexOf(currentModel);
	}


	/**
	 * Shuffle variant for playing order and set current index to current object
	 */
	public final void shufflePlayOrder() {
		// With one entry or none there is nothing to shuffle, and currentIndex is left as is.
		if(playOrder.size() >1) {
			Collections.shuffle(playOrder);
			
			int currentItemIndex = playlist.indexOf(currentModel);
			// After the shuffle, the current track is swapped to the front so it stays current at
			// index 0. Example: order [2,0,1] with current track 1 (found at index 2) becomes
			// [1,0,2].
			int index = playOrder.indexOf(currentItemIndex);

			int tmp = playOrder.get(0);
			playOrder.set(0, playOrder.get(index));
			playOrder.set(index, tmp);
			
			currentIndex = 0;
		}

	}

	// Initializes the playlist

	public final void setPlaylist(ArrayList<? extends PlayableModel> items) {
		@SuppressWarnings("unchecked")
		ArrayList<PlayableModel> playlistItem = (ArrayList<PlayableModel>) items;
		// The passed list itself is kept, so later changes to it show up in the player; playOrder
		// is emptied and exclusions are cleared.
		playlist = playlistItem;
		playOrder = new ArrayList<Integer>();
		excludedIds = null;
	}



	@Override
	protected final void onPlayerPrepared() {
        // Unless playback was paused by the user or automatically, a finished prepare goes on
        // through onStopRequested(true).
        if(playerState != PlayerState.MANUALLY_PAUSED
                && playerState != PlayerState.AUTO_PAUSED) {
        	onStopRequested(true);
        }        
	}

	// Adds excluded IDs for finding the next playable file

	public final void addExcludedIds(Collection<? extends String> items) {
		// Exclusions add up across calls until setPlaylist() clears them.
		if (excludedIds==null) excludedIds = new HashSet<String>();
		excludedIds.addAll(items);
	}
}
