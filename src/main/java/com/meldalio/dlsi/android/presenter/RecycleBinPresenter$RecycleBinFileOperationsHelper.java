/*
 * Gives the recycle bin its own FileOperationsHelper: it keeps a reference to the presenter that
 * created it and overrides four protected int getters, each returning a fixed constant.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.helpers.FileOperationsHelper;

public class RecycleBinPresenter$RecycleBinFileOperationsHelper extends FileOperationsHelper {

    final RecycleBinPresenter presenter;

    public RecycleBinPresenter$RecycleBinFileOperationsHelper(RecycleBinPresenter recyclePresenter) {
        this.presenter = recyclePresenter;
    }

    @Override
    protected final int getTitleResId() {
        return 2131099692;
    }

    @Override
    protected final int getPluralMessageResId() {
        return 2131230721;
    }

    @Override
    protected final int getPositiveButtonResId() {
        return 2131099696;
    }

    @Override
    protected final int getNegativeButtonResId() {
        return 2131099694;
    }
}
