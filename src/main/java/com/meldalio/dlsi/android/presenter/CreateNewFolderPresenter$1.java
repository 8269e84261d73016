package com.meldalio.dlsi.android.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meldalio.dlsi.android.view.CreateNewFolderView;
import com.meldalio.edittexts.StatefulEditText;

/**
 * Clears the folder-name error as soon as the user starts editing.
 */
public class CreateNewFolderPresenter$1 implements TextWatcher {
	final CreateNewFolderPresenter presenter;

	public CreateNewFolderPresenter$1(CreateNewFolderPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		CreateNewFolderView presenter_view = presenter.view;
		StatefulEditText folderNameInput = presenter_view.folderNameInput;
		if (folderNameInput.error) {
			folderNameInput.error = false;
			// Needed so the drawable reflects the cleared error flag.
			folderNameInput.refreshDrawableState();
		}
		// Hidden on every change, even when no error was set.
		presenter_view.errorText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
