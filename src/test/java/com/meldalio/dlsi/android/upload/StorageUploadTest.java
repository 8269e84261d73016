/*
 * Checks that a file picked in UploadFromStorageView's storage browser uploads to the folder the
 * browser was opened for. A Documents folder with two text files is created on external storage.
 * Rows for the folder and both files go into the media store double's files table. open() taps a
 * row by name and idles so the list moves to the next level. The test goes into Documents, back to
 * the root, in again and taps report.txt, then confirms the dialog that follows.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.view.UploadFromStorageView;
import com.meldalio.dlsi.android.view.UploadView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Upload chooser's storage browser: a file picked in a subfolder of the storage goes to the current folder. */
public class StorageUploadTest extends UploadTestBase {

    /**
     * Idles first so the list shows the last navigation. The row is clicked by adapter position,
     * the first visible position plus the child index, because child indices restart at the first
     * visible row. With rows 3 onward shown, child 1 is position 4.
     */
    void open(ListView list, String name) {
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.NameText)).getText().toString())) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                // Idles again so the next level is listed before the caller looks.
                idle();
                return;
            }
        }
        // A name not on screen fails the test.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void fileFromAStorageFolderIsUploaded() throws Exception {
        signIn();
        String docs = createFolder("Docs", "0");
        File root = Environment.getExternalStorageDirectory();
        File documents = new File(root, "Documents");
        // other.txt stays in the folder so the test can show that only the tapped file is
        // uploaded.
        File report = file(documents, "report.txt", 1500), other = file(documents, "other.txt", 600);
        // the storage as the media scanner lists it, folders included
        ContentValues folderRow = new ContentValues();
        // The folder's row carries only its path, while the file rows below also get name, type,
        // date and size through mediaRow().
        folderRow.put("_data", documents.getPath());
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), folderRow);
        mediaRow(MediaStore.Files.getContentUri("external"), report, "text/plain");
        mediaRow(MediaStore.Files.getContentUri("external"), other, "text/plain");

        FileModelManager.getInstance().getListFiles().setPath(docs);
        Intent intent = new Intent(app, UploadFromStorageView.class).putExtra("folderId", docs);
        UploadFromStorageView view = Robolectric.buildActivity(UploadFromStorageView.class, intent).setup().get();
        ListView list = (ListView) view.findViewById(R.id.id_7f0e00ac);
        open(list, "Documents");
        // back goes up to the storage root, which lists the folder again
        view.onBackPressed();
        // Back inside Documents must go up a level, not close the view; the same ListView is
        // reused, so open() can find Documents again.
        idle();
        open(list, "Documents");
        open(list, "report.txt");
        // "upload now" on the question the tap asks
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run before finishing is checked.
        idle();
        assertTrue(view.isFinishing());
        // UploadView must receive the folderId the browser was opened with.
        assertEquals(docs, startedActivity(UploadView.class).get().getIntent().getStringExtra("folderId"));
        awaitUploaded(docs, report);
        // The other file in the same storage folder must not be uploaded.
        assertNull(server.find(docs, "other.txt"));
    }
}
