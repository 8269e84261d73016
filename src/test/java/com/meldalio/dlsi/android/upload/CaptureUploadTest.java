/*
 * Checks the upload chooser's camera entries end to end. A camera app is registered for image and
 * video capture, and openChooser starts the chooser for a folder. capture picks an entry, finds
 * the file behind the EXTRA_OUTPUT media store URI, writes test bytes there and returns RESULT_OK.
 * The chooser must then finish and start the upload queue. runService runs the queue's service
 * before the thumbnail type and the finished upload are checked. A last case returns a media URI
 * with no row and expects nothing to be queued.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.UploadDialogChooserView;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Upload chooser: a photo and a video taken with the camera app go to the folder. */
public class CaptureUploadTest extends UploadTestBase {

    /** The chooser as MainPresenter.startUploadChooser starts it. */
    UploadDialogChooserView openChooser(String folderId) {
        // The folder id travels as the folderId extra; the queue screen later receives the same
        // one.
        Intent intent = new Intent(app, UploadDialogChooserView.class).putExtra("folderId", folderId);
        return Robolectric.buildActivity(UploadDialogChooserView.class, intent).setup().get();
    }

    /** Picks the chooser entry and plays the camera app: it writes the file at EXTRA_OUTPUT and returns OK. */
    File capture(UploadDialogChooserView chooser, int entry, int size) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog lists four entries. Entry 0 takes a photo with request code 111, entry 1 a
        // video with 112.
        assertEquals(4, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(entry);
        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(entry == 0 ? 111 : 112, started.requestCode);
        Uri target = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The chooser's output URI names a media store row whose _data column holds the file path
        // the camera is to write.
        Cursor row = app.getContentResolver().query(target, new String[]{"_data"}, null, null, null);
        assertTrue(row.moveToFirst());
        File output = new File(row.getString(0));
        row.close();
        // Copies size bytes from a helper file into the output, as the camera app would.
        Files.write(output.toPath(), Files.readAllBytes(file(folder.getRoot(), "shot", size).toPath()));
        // The result intent is the started one and its data is null, so the chooser works from the
        // URI it created.
        shadowOf(chooser).receiveResult(started.intent, Activity.RESULT_OK, null);
        return output;
    }

    MediencenterThumbnail$ThumbnailType thumbnailType(UploadView queue, File file) {
        // idle lets the list lay out its rows; only children already laid out are searched.
        idle();
        for (int i = 0; i < queue.listView.getChildCount(); i++) {
            View row = queue.listView.getChildAt(i);
            if (file.getName().equals(((TextView) row.findViewById(R.id.NameText)).getText().toString())) {
                return ((MediencenterThumbnail) row.findViewById(R.id.TinyThumb)).getThumbnailType();
            }
        }
        // Fails the test with the name of the missing file.
        throw new AssertionError(file.getName() + " not in the queue");
    }

    @Test
    public void photoAndVideoAreUploaded() throws Exception {
        signIn();
        PackageManager pm = app.getPackageManager();
        // The camera feature and a resolvable activity for both capture actions let the chooser
        // start the camera.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "camera.Capture";
            shadowOf(pm).addResolveInfoForIntent(new Intent(action), camera);
        }

        UploadDialogChooserView chooser = openChooser("0");
        File photo = capture(chooser, 0, 3000);
        // The chooser closes itself once it has handed the capture on.
        assertTrue(chooser.isFinishing());
        // the queue opens for the same folder and shows the photo as an image
        UploadView queue = startedActivity(UploadView.class).get();
        assertEquals("0", queue.getIntent().getStringExtra("folderId"));
        runService();
        // A thumbnail type whose name starts with IMAGE counts as a photo.
        assertTrue(thumbnailType(queue, photo).name().startsWith("IMAGE"));
        awaitUploaded("0", photo);

        chooser = openChooser("0");
        File video = capture(chooser, 1, 5000);
        // The video capture is written to an .mp4 file.
        assertTrue(video.getName().endsWith(".mp4"));
        runService();
        assertEquals(MediencenterThumbnail$ThumbnailType.VIDEO, thumbnailType(startedActivity(UploadView.class).get(), video));
        awaitUploaded("0", video);

        // the camera app hands back a media store entry that holds no row: nothing is queued
        chooser = openChooser("0");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // Media id 999 has no row, so no file can be found for it.
        shadowOf(chooser).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/999")));
        assertTrue(chooser.isFinishing());
        // No upload service was started.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
