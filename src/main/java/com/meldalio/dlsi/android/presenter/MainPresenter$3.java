package com.meldalio.dlsi.android.presenter;

import android.view.View;

import com.meldalio.dlsi.android.R;

/**
 * Sends a click on the custom upload button through the same path as the upload menu item.
 */
public class MainPresenter$3 implements View.OnClickListener {
    final MainPresenter presenter;

    public MainPresenter$3(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.view.onOptionsItemSelected(
                presenter.view.optionsMenu.findItem(R.id.action_upload));
    }
}
