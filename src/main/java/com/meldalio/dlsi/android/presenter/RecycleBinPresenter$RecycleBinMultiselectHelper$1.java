package com.meldalio.dlsi.android.presenter;

import android.app.Activity;

import com.meldalio.dlsi.android.callback.RecycleBinMultiselectCallback;
import com.meldalio.dlsi.android.utils.NetworkUtils;

/**
 * Action mode callback for the recycle bin that adds select all and deselect all.
 */
class RecycleBinPresenter$RecycleBinMultiselectHelper$1 extends RecycleBinMultiselectCallback {

    final RecycleBinPresenter$RecycleBinMultiselectHelper helper;

    RecycleBinPresenter$RecycleBinMultiselectHelper$1(RecycleBinPresenter$RecycleBinMultiselectHelper helper, Activity activity, RecycleBinPresenter presenter, NetworkUtils networkUtils) {
        super(activity, presenter, networkUtils);
        this.helper = helper;
    }

    @Override
    public final void onSelectAll() {
        // Selects every element currently loaded in fileModel. notifyDataSetChanged redraws the
        // visible rows so they show the new checked state.
        helper.presenter.multiselectHelper.multiselectModel.selectElements(helper.presenter.fileModel.getElements());
        helper.presenter.elementsHelper.getAdapter().notifyDataSetChanged();
    }

    @Override
    public final void onDeselectAll() {
        // Clears the whole selection. The adapter refresh is needed for the same reason as in
        // onSelectAll.
        helper.presenter.multiselectHelper.multiselectModel.clearSelection();
        helper.presenter.elementsHelper.getAdapter().notifyDataSetChanged();
    }
}
