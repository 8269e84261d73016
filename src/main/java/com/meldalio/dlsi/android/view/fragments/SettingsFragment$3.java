package com.meldalio.dlsi.android.view.fragments;

import android.view.View;

class SettingsFragment$3 implements View.OnClickListener {
	final SettingsFragment fragment;

	SettingsFragment$3(SettingsFragment f) {
		this.fragment = f;
	}

	/**
	 * The sync entry's button triggers logout through the presenter.
	 */
	@Override
	public void onClick(View v) {
		fragment.presenter.logout();
	}
}
