/*
 * Checks that the main screen's upload button leads to the chooser and on to the files view for
 * the folder on screen. After sign-in, the test waits for the root folder to load and clicks the
 * button in the action bar's custom view. It captures the activity started for result and builds
 * the chooser from that same intent, so the folderId extra carries through. It then checks the
 * chooser dialog's items and that picking one starts UploadFilesView with the same folder id.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.UploadDialogChooserView;
import com.meldalio.dlsi.android.view.UploadFilesView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upload button of the main screen opens the chooser for the folder shown. */
public class ChooserFromMainTest extends UploadTestBase {

    @Test
    public void uploadButtonOpensChooserForTheFolder() throws Exception {
        signIn();
        MainView main = Robolectric.buildActivity(MainView.class).setup().get();
        // the root folder is shown once it has loaded
        waitFor(() -> FileModelManager.getInstance().getCurrentModel().getPath() != null);
        // The button lives in the action bar's custom view, not the activity layout, so it is
        // looked up there.
        main.getSupportActionBar().getCustomView().findViewById(R.id.id_7f0e0057).performClick();
        // Robolectric records activities started for result instead of launching them; the next
        // one recorded is the chooser.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(113, started.requestCode);
        assertEquals(UploadDialogChooserView.class.getName(), started.intent.getComponent().getClassName());
        // The root folder's id is "0", the same parent the other upload tests in this package
        // check on the server.
        assertEquals("0", started.intent.getStringExtra("folderId"));

        // with a camera: photo, video, media files, storage
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The chooser is built from the captured intent so it sees the main screen's folderId. The
        // camera feature is set first because the dialog exists once setup() returns.
        Robolectric.buildActivity(UploadDialogChooserView.class, started.intent).setup();
        assertArrayEquals(app.getResources().getStringArray(R.array.upload_from),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        // Picking index 2, the third entry of the list, must start UploadFilesView, still for
        // folder "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("0", startedActivity(UploadFilesView.class).get().getIntent().getStringExtra("folderId"));
    }
}
