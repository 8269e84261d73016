/*
 * Adapts EntityMultiselectHelper to the recycle bin by sending its factory hooks back to the
 * owning RecycleBinPresenter. The presenter creates this helper in its constructor and keeps it as
 * its multiselectHelper. Code here reaches the presenter's fileModel, elementsHelper and selection
 * model through the stored presenter reference. The nested callback does select-all and
 * deselect-all by changing the shared selection model and then refreshing the list adapter.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.meldalio.beans.BaseElement;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.callback.RecycleBinMultiselectCallback;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelper;
import com.meldalio.dlsi.android.helpers.FileOperationsHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper.MultiselectModeCallback;
import com.meldalio.dlsi.android.utils.NetworkUtils;

public class RecycleBinPresenter$RecycleBinMultiselectHelper extends EntityMultiselectHelper {

    final RecycleBinPresenter presenter;

    public RecycleBinPresenter$RecycleBinMultiselectHelper(RecycleBinPresenter recyclePresenter, AppCompatActivity activity) {
        super(activity);
        presenter = recyclePresenter;
    }

    @Override
    public final FileOperationsHelper createFileOperationsHelper() {
        return new RecycleBinPresenter$RecycleBinFileOperationsHelper(this.presenter);
    }

    @Override
    protected final MultiselectModeCallback createCallback() {
        // The callback receives the fragment's activity as it is at creation time, together with
        // this helper, the presenter and the presenter's injected NetworkUtils.
        return new SelectAllCallback(this, presenter.fragment.getActivity(), this.presenter, this.presenter.networkUtils);
    }

    @Override
    protected final void selectElement(BaseElement element) {
        // Multiselect mode is entered first and the element is then handled as a click. Because of
        // the cast, any element passed here must be a BaseStructureBean, or a ClassCastException
        // is thrown.
        this.presenter.multiselectHelper.enterMultiselectMode();
        this.presenter.multiselectHelper.handleElementClick((BaseStructureBean) element);
    }

    static class SelectAllCallback extends RecycleBinMultiselectCallback {

        final RecycleBinPresenter$RecycleBinMultiselectHelper helper;

        SelectAllCallback(RecycleBinPresenter$RecycleBinMultiselectHelper helper, Activity activity, RecycleBinPresenter presenter, NetworkUtils networkUtils) {
            super(activity, presenter, networkUtils);
            this.helper = helper;
        }

        @Override
        public final void onSelectAll() {
            // selectElements receives every element currently in the presenter's file model, and
            // the adapter is then notified so the list is redrawn from the changed selection.
            helper.presenter.multiselectHelper.multiselectModel.selectElements(helper.presenter.fileModel.getElements());
            helper.presenter.elementsHelper.getAdapter().notifyDataSetChanged();
        }

        @Override
        public final void onDeselectAll() {
            helper.presenter.multiselectHelper.multiselectModel.clearSelection();
            helper.presenter.elementsHelper.getAdapter().notifyDataSetChanged();
        }
    }
}
