package com.meldalio.dlsi.android.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meldalio.ApplicationProperties;
import com.meldalio.dlsi.android.presenter.SettingsPresenter;

class SettingsFragment$1 implements View.OnClickListener {
	final SettingsFragment fragment;

	SettingsFragment$1(SettingsFragment f) {
		fragment = f;
	}

	/**
	 * Attached to the version entry's button. Opens the "help_link" property as a VIEW intent
	 * through the presenter's fragment.
	 */
	@Override
	public void onClick(View v) {
		SettingsPresenter p = fragment.presenter;
		ApplicationProperties props = ApplicationProperties.getInstance();
		String url = props.getProperty("help_link");
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
		p.fragment.startActivity(i);
	}
}
