/*
 * Sends commands to UploadService through startService. Each intent carries an action string
 * ("INSERT_ITEM", "RETRY_ITEM" or "CANCEL_ITEM") and its extras. An insert sends the whole item as
 * a Parcelable under "uploadItem", while retry and cancel send only its itemId. The service side
 * is expected to match items by that id.
 */
package com.meldalio.dlsi.android.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meldalio.upload.MediencenterUploadItem;

public class UploadManager {

    public static void insertItem(final MediencenterUploadItem itemToUpload, final Context context) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.setAction("INSERT_ITEM");

        final Bundle extras = new Bundle();
        extras.putParcelable("uploadItem", itemToUpload);
        intent.putExtras(extras);

        // startService starts UploadService if it is not running and delivers this intent to it.
        context.startService(intent);
    }

    /**
     * Only itemId is sent; the bytesSent reset changes the caller's object, not the intent.
     */
    public static void retryItem(final MediencenterUploadItem itemToRetry, final Context context) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.setAction("RETRY_ITEM");

        final Bundle extras = new Bundle();
        itemToRetry.bytesSent = 0L; // reset before the item is retried
        extras.putString("itemId", itemToRetry.itemId);
        intent.putExtras(extras);

        context.startService(intent);
    }

    public static void cancelItem(final MediencenterUploadItem itemToCancel, final Context context) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.setAction("CANCEL_ITEM");

        final Bundle extras = new Bundle();
        extras.putString("itemId", itemToCancel.itemId);
        intent.putExtras(extras);

        context.startService(intent);
    }
}
