package com.meldalio.dlsi.android.view.fragments;

import android.view.View;

import com.meldalio.dlsi.android.presenter.SettingsPresenter;

/**
 * Click listener attached to the settings footer text. It holds the fragment in order to reach its
 * presenter.
 */
class SettingsFragment$4 implements View.OnClickListener {
    final SettingsFragment fragment;

    SettingsFragment$4(SettingsFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        SettingsPresenter p = this.fragment.presenter;
    }
}
