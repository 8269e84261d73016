package com.meldalio.dlsi.android.presenter;

import android.support.v7.app.AppCompatActivity;

import com.meldalio.beans.BaseElement;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelper;
import com.meldalio.dlsi.android.helpers.FileOperationsHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper.MultiselectModeCallback;

/**
 * Multiselect helper that plugs the recycle bin file operations helper and callback into the base
 * behaviour.
 */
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
        // Reads fragment and networkUtils from the presenter. Both are set in the presenter
        // constructor before this helper is created.
        return new RecycleBinPresenter$RecycleBinMultiselectHelper$1(this, presenter.fragment.getActivity(), this.presenter, this.presenter.networkUtils);
    }

    @Override
    protected final void selectElement(BaseElement element) {
        // Multiselect mode is entered before the click is handled, so the click goes through the
        // multiselect path. The element must be a BaseStructureBean or the cast throws.
        this.presenter.multiselectHelper.enterMultiselectMode();
        this.presenter.multiselectHelper.handleElementClick((BaseStructureBean) element);
    }
}
