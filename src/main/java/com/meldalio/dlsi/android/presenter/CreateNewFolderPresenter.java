/*
 * Drives the new-folder screen: it reads the parent folder id from the launching intent into a
 * CreateNewFolderModel, validates the entered name and asks the backend facade to create the
 * folder. The injected refresh timer and resources manager are only passed on to the creation
 * callback. FolderNameWatcher clears the input's error state when the text is about to change.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.callback.CallCreateNewFolderCallback;
import com.meldalio.dlsi.android.models.CreateNewFolderModel;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.view.CreateNewFolderView;
import com.meldalio.edittexts.StatefulEditText;
import com.meldalio.ws.BackendComunicationFacade;

import javax.inject.Inject;

public class CreateNewFolderPresenter {
	@Inject
	protected BackendComunicationFacade backendFacade;
	@Inject
	protected ContentRefreshTimer refreshTimer;
	@Inject
	protected ResourcesManager resourcesManager;

	public CreateNewFolderModel model;
	public CreateNewFolderView view;

	public CreateNewFolderPresenter(CreateNewFolderView view, Intent i) {
		MediencenterApplication.getGraph().inject(this);

		String parent_folder_id = i.getStringExtra("parent_folder_id");

		this.view = view;
		model = new CreateNewFolderModel(parent_folder_id);
	}

	/**
	 * The checks run in order: blank after trimming, then an invalid file name, then a length over
	 * 256. Only the first failing check shows its message, so "   " reports blank, and a
	 * 257-character valid name reports the length error.
	 */
	public final boolean validateFolderName(String s) {
		if (s.trim().equals("")) {
			view.showError(2131099723);
		} else if (!MediencenterIOUtils.isValidFileName(s)) {
			view.showError(2131099737);
		} else if (s.length() > 256) {
			view.showError(2131099722);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Validates model.note and, if it is valid, sends it with model.name to the backend. The view
	 * closes without waiting for the callback, and on invalid input it stays open with the error
	 * shown.
	 */
	public final void createFolder() {
		boolean valid = validateFolderName(model.note);

		if (valid) {
			backendFacade.createFolder(model.note, model.name,
					new CallCreateNewFolderCallback(refreshTimer, resourcesManager));
			view.finish();
		}
	}

	public static class FolderNameWatcher implements TextWatcher {
		final CreateNewFolderPresenter presenter;

		public FolderNameWatcher(CreateNewFolderPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		/**
		 * Clears the error as soon as editing starts. The drawable state is refreshed only when
		 * the flag was set, but the error text is hidden on every change.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			CreateNewFolderView presenter_view = presenter.view;
			StatefulEditText folderNameInput = presenter_view.folderNameInput;
			if (folderNameInput.error) {
				folderNameInput.error = false;
				folderNameInput.refreshDrawableState();
			}
			presenter_view.errorText.setVisibility(View.INVISIBLE);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
