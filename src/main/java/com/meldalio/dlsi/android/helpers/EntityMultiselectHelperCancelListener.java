/*
 * Dialog button handler that only dismisses the dialog; the helper it stores is not read in
 * onClick.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.DialogInterface;

public class EntityMultiselectHelperCancelListener implements DialogInterface.OnClickListener {
    final EntityMultiselectHelper helper;

    public EntityMultiselectHelperCancelListener(EntityMultiselectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
