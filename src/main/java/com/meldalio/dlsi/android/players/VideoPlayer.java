/*
 * Video playback over a list of playable models, drawn on a SurfaceView. playCurrent() either
 * stops and shows a mobile-data warning for large files, or goes through releaseVideo(), which
 * posts a release event and sets startOnSurface. When the surface is created with that flag set,
 * the model's URI goes to the state handler to prepare. onVideoSizeChanged() resizes the view to
 * keep the aspect ratio, and onPlayerPrepared() goes on only once the size is known and the end
 * has not been reached. Losing the connection during an error or buffering ends in
 * handlePlaybackError(), which calls release().
 */
package com.meldalio.dlsi.android.players;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents.VideoPlayerReleasedEvent;
import com.meldalio.dlsi.android.models.PlayableModel;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class VideoPlayer extends BasePlayer implements MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	/**
	 * Set by moveNext() at the last entry and cleared by playCurrent(); onPlayerPrepared() does
	 * not go on while it is true.
	 */
	public boolean atEnd;
	/**
	 * When set, the next onStopRequested() calls playCurrent() instead of the base handling, and
	 * the flag is then cleared.
	 */
	public boolean pendingRelease;
	@Inject protected EventBus eventBus;
	@Inject protected UserSpecificPreferences preferences;
	@Inject protected NetworkUtils networkUtils;

	private SurfaceHolder surfaceHolder;
	private int videoWidth = 0;
	private int videoHeight = 0;
	private boolean videoSizeKnown = false;	
	/**
	 * releaseVideo() sets it; the data-warning path in playCurrent() clears it.
	 */
	private boolean startOnSurface = true; // whether surfaceCreated() starts playback

	/**
	 * Hides the context field inherited from BasePlayer; both get the same constructor argument.
	 */
	private final Context context;
	public SurfaceView surfaceView;


	public VideoPlayer(UINotification notification, Context context, SurfaceView surfaceView) {
		super(context, notification);
		BaseApplication.getGraph().inject(this);
		this.atEnd = false;	
		this.context = context;
		this.surfaceView = surfaceView;

		initSurfaceHolder();
		setupMediaPlayer();

	}


	//--- Playback resources --------------------------------------------------------------------------------------------------------------------------------

	@Override
	protected final int getLayoutResId() {
		return 2131099859;
	}

	/**
	 * Method for setting the mediaplayer listeners.
	 */
	@Override
	protected final void setupMediaPlayer() {
		super.setupMediaPlayer();
		// Runs on every setupMediaPlayer() call, including the one in surfaceCreated().
		stateHandler.mediaPlayer.setScreenOnWhilePlaying(true);
		stateHandler.mediaPlayer.setOnVideoSizeChangedListener(this);		
	}


	/**
	 * Prepare the MediaPlayer to ignore errors for one second.
	 */
	@Override
	public final void scheduleErrorSuppression() {
		// For one second after this call, every error is swallowed; a posted task then restores
		// this player as the listener. new Handler() binds to the calling thread's Looper, so the
		// caller's thread must have one.
		stateHandler.setOnErrorListener(new SuppressErrorsOnErrorListener());

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				stateHandler.setOnErrorListener(VideoPlayer.this);
			}
		}, 1000);
	}	


	public final void reconfigurePlayer() {
		setupMediaPlayer();
	}


	/**
	 * Handling resizing of the video for when it does not fill the screen and display the entire video.
	 */
	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {		
		// A zero dimension means the size is not yet known; the call is ignored and videoSizeKnown
		// stays unchanged.
		if (width == 0 || height == 0) return;

		videoWidth = width;
		videoHeight = height;
		fitVideoToScreen();

		videoSizeKnown = true;

		// The size report triggers onStopRequested(true) only outside PREPARING, STARTED and
		// PAUSED. While preparing, onPlayerPrepared() does this instead once videoSizeKnown is
		// true.
		if ( ! (stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING) 
				|| stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.STARTED)
				|| stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.PAUSED)) ) {
			onStopRequested(true);
		}

	}


	/**
	 * fit the surface view to the screen display, e.g. if the video is larger than the device's display, so that all is visible
	 */
	public final void fitVideoToScreen() {	
		if(videoHeight == 0 || videoWidth == 0) return;

		// The cast assumes the view's parent is a RelativeLayout.
		RelativeLayout.LayoutParams rlp = (android.widget.RelativeLayout.LayoutParams) surfaceView.getLayoutParams();  
		rlp.width = context.getResources().getDisplayMetrics().widthPixels; 
		rlp.height = context.getResources().getDisplayMetrics().heightPixels;

		float screenWidth = rlp.width;
		float screenHeight = rlp.height;
		// The view is first sized to the full display, then shrunk on one side so the whole video
		// fits. Example: a 1080x1920 display and a 1920x1080 video give widthScale 0.5625 and
		// heightScale about 1.78, so height becomes 1080/1.78 = 607 and width stays 1080.
		float widthScale = screenWidth / videoWidth;
		float heightScale = screenHeight / videoHeight;
		float videoRatio = (float) videoWidth / videoHeight;

		// for landscape-on-portrait-device or portrait-on-landscape-device videos
		if( widthScale > heightScale ) {
			rlp.width = (int) (screenHeight * videoRatio);
		}
		else {		
			rlp.height = (int) (screenWidth / videoRatio);           
		}

		surfaceView.setLayoutParams(rlp);
	}


	// Handles end of video detection.

	@Override
	protected final boolean advanceTrack() {
		// Uses the raw playlist index, since there is no play order here. It returns false even
		// when the next video starts.
		if (currentIndex< playlist.size()-1) { // if there are more video files scheduled for playback
			this.moveNext(true);
		}
		else {

			notification.onPlaybackEnded();
		}
		return false;
	}


	@Override
	public final boolean playCurrent() {
		boolean result= false;

		atEnd = false;

		// when playback starts first time, we have no current model yet
		if (currentModel != null) {	
			// Any stored value, whatever it is, turns the mobile-data warning off.
			String dialogResult= preferences.preferences.getString("show_videoplayer_dialog", null);
			//Check if Mobile Data Usage Dialog was deactivated by user in prior metode call. 
			boolean displayDialog= (dialogResult == null);

			//If not the user display data warning Dialog
			if (networkUtils.isMobileConnection() && displayDialog  
					&& currentModel.getBean().getSize()>(1024*1024*10) && retries == 0) {
				// Reached only on mobile data, with the warning on, for files over 1024*1024*10 =
				// 10485760 bytes and with retries at 0. The player is stopped and startOnSurface
				// is cleared, so surfaceCreated() does not start playback.
				if (stateHandler.state != MediaPlayerStateHandler.MediaPlayerStates.END) {
					stateHandler.stop();
				}
				notification.hideProgress();
				notification.showDataWarning();
				startOnSurface = false;
			}
			else {
				// result is true on this path, because releaseVideo() always returns true.
				result = releaseVideo();
			}
		}

		return result;
	}

	public final boolean releaseVideo() {
		if(isPlayerActive()){
			stateHandler.stop();
		}
		// The event is posted whether or not the player was stopped; afterwards the next
		// surfaceCreated() sets the data source and prepares.
		eventBus.post(new VideoPlayerReleasedEvent());
		// allow surfaceCreated() to start playback
		startOnSurface= true;
		return true;
	}

	public final boolean moveNext(boolean needPlay) {
		boolean result = false;
		// At the last entry nothing plays and false is returned. Unless the handler is PREPARING
		// or STOPPED, the player is stopped and the view background set to black.
		if (currentIndex == playlist.size()-1) {
			if (!stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING)
					&& !stateHandler.state.equals(MediaPlayerStateHandler.MediaPlayerStates.STOPPED)) {
				stopPlayer();
				surfaceView.setBackgroundColor(Color.BLACK);
				notification.showItem(currentModel);
				notification.setDuration(this.getDuration());
				notification.setProgress(progress);
			}
			atEnd = true;
		}
		else {
			atEnd = false;
			if (currentIndex< playlist.size()-1) {
				// Steps the raw playlist index by one, with no loop mode or exclusions, and
				// returns true without looking at playCurrent()'s result.
				currentIndex++;
				currentModel = playlist.get(currentIndex);
				playCurrent();
				if (notification != null) {
					notification.showItem(currentModel);
				}
				result = true;
			} else {
				if (needPlay) {
					notification.showItem(currentModel);
				} else {
					stopPlayback(0);
					if (notification != null) {
						notification.showItem(currentModel);
						notification.setDuration(this.getDuration());
						notification.setProgress(progress);
					}
				}
			}
		}
		return result;
	}


	public final void playPrevious() {
		// Past 5000 the track restarts through stopPlayback(0). Otherwise it steps back one entry,
		// and at the first entry it also calls stopPlayback(0).
		if (getPosition() > 5000) stopPlayback(0);
		else if (currentIndex > 0) {
			currentIndex--;

			currentModel = playlist.get(currentIndex);
			playCurrent();
			if (notification != null) {
				notification.showItem(currentModel);
			}
		}
		else {
			stopPlayback(0);
		}
	}



	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// On each surface creation a media player is set up and bound to the new holder; the
		// display is cleared first, then set.
		notification.onSurfaceReady();
		surfaceHolder = holder;

		setupMediaPlayer();
		if (stateHandler != null) {
			stateHandler.setDisplay(null);
			stateHandler.setDisplay(surfaceHolder);
		} 

		// Runs only when startOnSurface is set, either by default or by releaseVideo(); the
		// data-warning path clears it.
		if (startOnSurface) {
			if (networkUtils.isConnected()) {
				try {
					lastIndex = currentIndex;
					notification.showBuffering();
					stateHandler.reset();

					BaseStructureBean bean = currentModel.getBean();
					String downloadUri= bean.getDownloadUri();
					String mediaUri = bean.getRepresentation();
					// Falls back to the download URI when the representation is null or empty.
					if (mediaUri ==null || TextUtils.isEmpty(mediaUri)) mediaUri = downloadUri;

					// Every "https" substring is replaced, not only the scheme.
					if(ApplicationFeatures.isHttpEnabled()) mediaUri= mediaUri.replace("https","http");

					Uri uri= Uri.parse(mediaUri);
					stateHandler.setDataSource(context, uri);
					stateHandler.prepare();	

				} catch (IllegalArgumentException e) {
					Log.e("BasePlayer", "IllegalArgumentException in mMediaPlayerStateHandler.setDataSource()", e);
					notification.hideProgress();
					notification.showError(0);
				} catch (SecurityException e) {
					Log.e("BasePlayer", "SecurityException in mMediaPlayerStateHandler.setDataSource()", e);
					notification.hideProgress();
					notification.showError(0);
				} catch (IOException e) {
					Log.e("BasePlayer", "IOException in mMediaPlayerStateHandler.setDataSource()", e);
					notification.hideProgress();
					notification.showError(0);
				}
			} else {
				// Without a connection, the player is stopped and an error shown; retries is reset
				// to 0, so the data warning can show again.
				Toast.makeText(context, 2131099770, Toast.LENGTH_SHORT).show();
				retries = 0;
				notification.hideControls();
				notification.setState(0);
				stopPlayer();
				notification.showError(0);
				lastIndex = currentIndex;
			}
		}
	}



	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		notification.onSurfaceLost();	
	}


	public final void setPlaylist(ArrayList<? extends PlayableModel> items) {
		@SuppressWarnings("unchecked")
		ArrayList<PlayableModel> playlistItem = (ArrayList<PlayableModel>) items;
		playlist = playlistItem;
	}


	@Override
	protected final void onPlayerPrepared() {
		notification.hideProgress();
		// Goes on only once onVideoSizeChanged() has reported a size and the end was not reached;
		// if the size arrives later, onVideoSizeChanged() goes on instead.
		if (videoSizeKnown && !atEnd) {
			onStopRequested(true);
		}
	}


	/**
	 * Bind the MediaPlayer object to the surface view
	 */
	public final void initSurfaceHolder( ) {
		surfaceHolder = surfaceView.getHolder();
		// Registers this player for surface callbacks, so surfaceCreated() starts playback.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}


	@Override
	public final void onStopRequested(boolean needNext) {
        // playCurrent() here may show the data warning instead of starting playback.
        if(pendingRelease) {
            playCurrent();
            pendingRelease = false;
        } else {
            super.onStopRequested(needNext);
        }
    }
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// With the connection gone, the player is torn down by handlePlaybackError(); otherwise
		// the base class handles the error. Returning true tells MediaPlayer the error was
		// handled.
		if(!networkUtils.isConnected()) {
			handlePlaybackError();
		}
		else {
			super.onError(mp, what, extra);
		}

		return true;
	}


	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {	
		// buffering started while there is no connection
		if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START && !networkUtils.isConnected()) {
			// A buffering start with no connection is treated as a playback error.
			this.resetPlayback();

			handlePlaybackError();
		}
		return true;
	}

	private void handlePlaybackError() {
		// Detaches the error listener and resets the UI to state 0 and progress 0 with an error
		// shown, before release().
		stateHandler.setOnErrorListener(null);
		notification.setState(0);
		notification.setProgress(0);
		notification.showError(0);
		release();
	}

}
