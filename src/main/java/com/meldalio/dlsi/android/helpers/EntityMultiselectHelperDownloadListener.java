/*
 * Dialog button handler that downloads the helper's selected entries found in the given model,
 * then dismisses the dialog. The helper leaves multiselect mode before the dialog closes.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.content.DialogInterface;

import com.meldalio.dlsi.android.models.BaseFileModel;

public class EntityMultiselectHelperDownloadListener implements DialogInterface.OnClickListener {
    final EntityMultiselectHelper helper;
    final Activity activity;
    final BaseFileModel model;

    public EntityMultiselectHelperDownloadListener(EntityMultiselectHelper helper, Activity activity, BaseFileModel model) {
        this.helper = helper;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.downloadSelected(activity, model);
        dialog.dismiss();
    }


}
