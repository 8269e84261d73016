/*
 * Handles the reply to the file-entry request that AudioPlayer.playCurrent() sends when the
 * current id differs from the last fetched one or the last load failed. On success the fetched
 * bean replaces the matching playlist entry and playCurrent() runs again. On error the player is
 * flagged so that the next playCurrent() fetches again.
 */
package com.meldalio.dlsi.android.players;

import android.widget.Toast;

import com.meldalio.beans.FileBean;
import com.meldalio.dlsi.android.models.AudioModel;
import com.meldalio.ws.callback.GetFileEntryCallback;

public class AudioPlayer$GetAudioCallback extends GetFileEntryCallback {
	final AudioPlayer player;

	public AudioPlayer$GetAudioCallback(final AudioPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onSuccess(FileBean responseObj) {				
		FileBean bean = (FileBean)responseObj;
		clearLoadingState();

		AudioModel model = new AudioModel(bean);
		// Only the first entry with the same id is swapped and played; if no entry matches,
		// nothing is played.
		for (int counter =0 ; counter< player.playlist.size(); counter++) {
			if (player.playlist.get(counter).getId().equals(bean.getId())) {
				player.playlist.remove(counter);
				player.playlist.add(counter, model);
				player.currentModel = model;
				player.currentId = model.getId();
				player.playCurrent();
				break;
			}
		}
		player.loadFailed = false;
	}

	@Override
	public final void onError(Exception exception) {
		clearLoadingState();
		Toast.makeText(player.context, 2131099779, Toast.LENGTH_SHORT).show();
		player.uiNotification.showError(0);
		player.loadFailed = true;
		player.notification.updateControls();
	}
	
	private void clearLoadingState() {
        player.stateHandler.loading = false;
    }
}
