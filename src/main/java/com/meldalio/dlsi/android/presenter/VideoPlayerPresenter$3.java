package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler.MediaPlayerStates;
import com.meldalio.dlsi.android.players.VideoPlayer;

/**
 * Deferred update posted by postDeferredUpdate.
 */
class VideoPlayerPresenter$3 implements Runnable {
  final VideoPlayerPresenter presenter;

  VideoPlayerPresenter$3(VideoPlayerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void run() {
    // A pending reload wins over surface handling.
    if (presenter.playerReloadPending) {
      //Recreate player if tracks or videos deleted
      presenter.playerReloadPending = false;
      presenter.resumePending = false;

      // A new player is built only if the old one has ended; the index is read before replacing
      // it.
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
        // Hands the view's current surface to the player; clearing initialized stops the next post
        // from reattaching again.
        presenter.surfaceView = presenter.view.surfaceView;
        presenter.player.surfaceView = presenter.view.surfaceView;
        presenter.player.initSurfaceHolder();
        presenter.view.initialized = false;
      }

    }
  }
}
