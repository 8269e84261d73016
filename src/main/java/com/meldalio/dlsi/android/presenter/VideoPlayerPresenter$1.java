package com.meldalio.dlsi.android.presenter;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * Positive button handler of the video player dialog.
 */
class VideoPlayerPresenter$1 implements DialogInterface.OnClickListener {
  final VideoPlayerPresenter presenter;
  final CheckBox checkBox;

  VideoPlayerPresenter$1(VideoPlayerPresenter presenter, CheckBox box) {
    this.presenter = presenter;
    this.checkBox = box;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    // The preference is written only when the box is ticked; playback is confirmed either way.
    if (checkBox.isChecked()) {
      presenter.userPreferences.saveString("show_videoplayer_dialog", "show_dialog");
    }
    presenter.player.confirmPlayback();
  }
}
