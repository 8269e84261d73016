/*
 * Grid adapter for the content after a merge adapter's "create folder" cell; it adds nothing to
 * FolderContentGridAdapter and passes every argument to it.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;

import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;

/**
 * Grid content under the "create folder" cell of a merge adapter.
 */
public class MergeFolderContentGridAdapter extends FolderContentGridAdapter {

    public MergeFolderContentGridAdapter(Context context, BaseFileModel model, int columnNumber, MultiselectHelper multiselectHelper) {
        super(context, model, columnNumber, multiselectHelper);
    }
}
