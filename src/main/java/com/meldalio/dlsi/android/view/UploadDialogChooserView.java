/*
 * Hands the target folder id to an UploadDialogChooserPresenter and keeps a running camera capture
 * alive across activity restarts. onSaveInstanceState lets the presenter's camera helper write its
 * state. After a restart, onCreate reads the saved media type and rebuilds an image or video
 * helper from the same bundle. Activity results for request codes 111 and 112 are forwarded to the
 * presenter.
 */
package com.meldalio.dlsi.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldalio.dlsi.android.camera.BaseCameraHelper;
import com.meldalio.dlsi.android.camera.ImageCameraHelper;
import com.meldalio.dlsi.android.camera.VideoCameraHelper;
import com.meldalio.dlsi.android.presenter.UploadDialogChooserPresenter;

/**
 * View for choosing how new content is added to a folder.
 */
public class UploadDialogChooserView extends Activity {

	private UploadDialogChooserPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String currentFolderId = "0";
		if (getIntent() != null) {
			// getStringExtra returns null when the intent has no folderId extra, so the "0"
			// default survives only when there is no intent at all.
			currentFolderId = getIntent().getStringExtra("folderId");
		}
		presenter = new UploadDialogChooserPresenter(this, currentFolderId);

		// if there was an activity restart, we should restore the camera helper of a running capture.
		if (savedInstanceState != null) {
			// The presenter is created above because the rebuilt helper needs presenter.view and
			// registers the presenter as its result listener.
			BaseCameraHelper.MediaType mediaType = (BaseCameraHelper.MediaType) savedInstanceState
					.getSerializable("current_capture_media_type");
			if (mediaType != null) {
				switch (mediaType) {
				case IMAGE:
					presenter.cameraHelper = new ImageCameraHelper(presenter.view, savedInstanceState);
					presenter.cameraHelper.setResultListener(presenter);
					break;
				case VIDEO:
					presenter.cameraHelper = new VideoCameraHelper(presenter.view, savedInstanceState);
					presenter.cameraHelper.setResultListener(presenter);
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 111:
			presenter.forwardActivityResult(resultCode, data);
			break;
		case 112:
			presenter.forwardActivityResult(resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (presenter.cameraHelper != null ) {
			presenter.cameraHelper.saveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}
}
