package com.meldalio.dlsi.android.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldalio.ApplicationProperties;
import com.meldalio.dlsi.android.presenter.SettingsPresenter;

class SettingsFragment$2 implements View.OnClickListener {
	final SettingsFragment fragment;

	SettingsFragment$2(SettingsFragment f) {
		fragment = f;
	}

	/**
	 * Attached to the imprint entry's button. The key "inprint_link" must match the properties
	 * entry exactly as spelled.
	 */
	@Override
	public void onClick(View v) {
		SettingsPresenter p = fragment.presenter;
		ApplicationProperties props = ApplicationProperties.getInstance();
		String url = props.getProperty("inprint_link");
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
		p.fragment.startActivity(i);
	}
}
