package com.meldalio.dlsi.android.view.fragments;

/**
 * Posted by scrollToPosition so the same selection is reapplied after the list view's queued work
 * has run.
 */
class UploadFromStorageFragment$1 implements Runnable {
	final Integer selectedFilePosition;
	final UploadFromStorageFragment fragment;

	UploadFromStorageFragment$1(UploadFromStorageFragment fragment, Integer integer) {
		this.fragment = fragment;
		this.selectedFilePosition = integer;
	}

	@Override
	public void run() {
		this.fragment.listView.setSelection(this.selectedFilePosition);
	}
}
