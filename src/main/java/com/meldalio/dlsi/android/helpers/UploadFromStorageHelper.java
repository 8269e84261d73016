/*
 * Checks a batch of chosen upload items, queues the acceptable ones with UploadManager, and then
 * moves the user to the upload screen for the target folder. The constructor stores the activity,
 * item list and folder id, and injects the event bus. startUploads does all the work in one pass
 * over the list and reports rejected items with toasts afterwards.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.MultiselectEvents;
import com.meldalio.dlsi.android.upload.UploadManager;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.upload.MediencenterUploadItem;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

/**
 * Helper class responsible for initiating uploads from external sources.
 */
public class UploadFromStorageHelper {

    @Inject
    protected EventBus eventBus;
    private Activity activity;
    private List<MediencenterUploadItem> items;
    private String folderId;

    public UploadFromStorageHelper(final Activity activity, final List<MediencenterUploadItem> items,
                                   final String folderId) {
        super();
        this.activity = activity;
        this.items = items;
        this.folderId = folderId;
        BaseApplication.getGraph().inject(this);
    }

    public final void startUploads() {

        boolean shouldStartUpload = false;
        boolean invalidNamesFound = false;
        boolean emptyFilesFound = false;

        // An item is queued only if its name passes isValidFileName and the file at its URI path
        // is non-empty. The flags record which kinds of rejection happened, not how many.
        for (MediencenterUploadItem uploadItem : items) {

            if (MediencenterIOUtils.isValidFileName(uploadItem.itemName)) {
                String absolutePath = uploadItem.uri.getPath();

                File file = new File(absolutePath);

                // File.length returns 0 for a missing file as well as an empty one, so a path that
                // does not exist is also reported as empty.
                if (file.length() > 0) {
                    UploadManager.insertItem(uploadItem, activity);
                    shouldStartUpload = true;
                } else {
                    emptyFilesFound = true;
                }
            } else {
                invalidNamesFound = true;
            }
        }

        // At most one toast is shown per rejection kind, and it appears even when other items were
        // queued.
        if (invalidNamesFound) {
            Toast.makeText(activity, activity.getString(R.string.edit_text_dialog_wrong_input), Toast.LENGTH_LONG).show();
        }

        if (emptyFilesFound) {
            Toast.makeText(activity, activity.getString(R.string.edit_text_file_empty), Toast.LENGTH_LONG).show();
        }

        // Runs only when at least one item was queued: it leaves multiselect mode, opens
        // UploadView with the folder id, and finishes this activity. If nothing was queued, the
        // user stays on this screen and sees only the toasts.
        if (shouldStartUpload) {
            eventBus.post(new MultiselectEvents.DoExitMultiselectEvent());
            Intent intent = new Intent(activity, UploadView.class);
            intent.putExtra("folderId", folderId);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
