/*
 * Builds and shows a cancelable alert dialog at once. The resource variant turns the message,
 * title and button ids into strings and passes them to the string variant. The string variant
 * always adds a positive button, and adds a negative button and a custom view only when they are
 * given.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogHelper {

    /**
     * A negativeId of -1 means no negative button: it becomes null, which showDialog reads as
     * leaving that button out.
     */
    public static void showDialogWithResources(Context context, int messageId, int titleId, final int positiveId, int negativeId, DialogInterface.OnClickListener positiveListener,
                                               DialogInterface.OnClickListener negativeListener, View customView) {
        showDialog(context, context.getString(messageId), context.getString(titleId), context.getString(positiveId),
                negativeId != -1 ? context.getString(negativeId) : null, positiveListener, negativeListener, customView);
    }


    public static void showDialog(Context context, String messageId, String titleId, final String positiveId, final String negativeId, DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener, View customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageId);
        builder.setTitle(titleId).setCancelable(true);
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton(positiveId, positiveListener);
        if (negativeId != null) {
            builder.setNegativeButton(negativeId, negativeListener);
        }
        if (customView != null)
            builder.setView(customView);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
