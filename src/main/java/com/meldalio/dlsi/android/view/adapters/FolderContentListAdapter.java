/*
 * List variant of the folder content adapter, which only supplies the list row layout and injects
 * itself from the application's graph.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;

/**
 * Rows of a ListView: the file lists on phones, the move screen, the recycle bin on phones and the
 * storage browser.
 */
public class FolderContentListAdapter extends BaseFolderContentAdapter {

    /**
     * Injects the instance, so that subclasses get their fields from the graph.
     */
    public FolderContentListAdapter(Context context, BaseFileModel model, MultiselectHelper multiselectHelper) {
        super(context, model, multiselectHelper);
        // This runs after the base constructor, so context, model and multiselect helper are
        // already set when injection happens.
        BaseApplication.getGraph().inject(this);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.folder_content_list_item;
    }
}
