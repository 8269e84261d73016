package com.meldalio.dlsi.android.presenter;

import android.content.DialogInterface;

/**
 * Negative button handler; plays the current video without confirmPlayback.
 */
class VideoPlayerPresenter$2 implements DialogInterface.OnClickListener {
  final VideoPlayerPresenter presenter;

  VideoPlayerPresenter$2(VideoPlayerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    presenter.player.playCurrent();
  }
}
