/*
 * Tests the upload queue screen UploadView, UploadService and the upload notification together
 * against the server. Files are queued by sharing them into WebFlowExternelUploadLoginView, and
 * runService() drives the service. Item states are read straight from UploadModel's shared bundles
 * list, while row() finds a file's row in the queue list. One test follows a chunked upload's
 * progress to the screen and notification, then the notification tap through
 * UploadNotifcationClickedHelper and MainView back to the queue. The others cancel a pending
 * upload, retry a quota failure and handle a file deleted before its turn.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.UploadNotifcationClickedHelper;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.dlsi.android.view.WebFlowExternelUploadLoginView;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.upload.UploadStates;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The upload queue: progress on the screen and in the notification, cancel, retry, the notification's tap. */
public class UploadQueueTest extends UploadTestBase {

    /** The queue as the chooser opens it. */
    UploadView openQueue() {
        // Passes the same folderId extra the chooser does; setup() runs create, start and resume.
        Intent intent = new Intent(app, UploadView.class).putExtra("folderId", "0");
        return Robolectric.buildActivity(UploadView.class, intent).setup().get();
    }

    /** Files shared into the app while signed in, each queued for the root folder. */
    void share(File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
        }
        // All Uris travel in one ACTION_SEND_MULTIPLE intent, so the files are queued in the order
        // given.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Robolectric.buildActivity(WebFlowExternelUploadLoginView.class, intent).setup();
    }

    View row(UploadView queue, String name) {
        // Idles first so the list shows the latest queue; null comes back when no laid-out row has
        // the name.
        idle();
        for (int i = 0; i < queue.listView.getChildCount(); i++) {
            View row = queue.listView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.NameText)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    UploadStates state(String name) {
        // Takes the first bundle with that item name; get() throws NoSuchElementException if the
        // file was never queued.
        return UploadModel.getInstance().bundles.stream().filter(b -> b.item.itemName.equals(name)).findFirst().get().item.state;
    }

    Notification notification() {
        // Reads the notification last posted under id 2.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
    }

    String notificationText() {
        return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Runs main looper tasks one by one until the condition holds. */
    static void step(BooleanSupplier until) throws InterruptedException {
        // Runs tasks one at a time so the condition is checked after each, letting a test stop
        // part-way through an upload. It fails after 20 s, and sleeps 2 ms while the looper is
        // empty so other threads can post work.
        long end = System.currentTimeMillis() + 20000;
        while (!until.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void progressReachesQueueAndNotification() throws Exception {
        signIn();
        // With 1000-byte chunks a 4500-byte file takes five chunks, leaving progress points to
        // stop between.
        app.getSharedPreferences("ConfigurationProeferences", 0).edit().putLong("configurationChunkSizeDefault", 1000).commit();
        File big = file(folder.newFolder("other-app"), "big.txt", 4500);
        share(big);
        runService();
        // Once the service has started, the notification reads as uploading.
        assertEquals(app.getString(R.string.upload_notification_uploading), notificationText());
        MediencenterUploadItem item = UploadModel.getInstance().bundles.get(0).item;
        // Stops with at least two chunks sent, leaving the upload part-way.
        step(() -> item.bytesSent >= 2000);

        // the queue opened during the upload shows how far it is (the server holds its next reply
        // meanwhile), and follows it
        UploadView queue;
        ProgressBar bar;
        // Everything that reads the part-way state happens inside this block; once it ends the
        // upload can go on.
        synchronized (server) {
            queue = openQueue();
            bar = (ProgressBar) row(queue, "big.txt").findViewById(R.id.ItemProgress);
            assertEquals(UploadStates.RUNNING, state("big.txt"));
            assertEquals(4500, bar.getMax());
            // Progress is in bytes: the maximum is the file size, 4500, and a value in [2000,
            // 4500) shows the part-way point.
            assertTrue(bar.getProgress() >= 2000 && bar.getProgress() < 4500);
        }
        // Steps until the bar passes 4000 or the item is done; the next assert requires the
        // former, showing the open queue follows progress while the upload runs.
        step(() -> bar.getProgress() >= 4000 || state("big.txt") == UploadStates.DONE);
        assertEquals(UploadStates.RUNNING, state("big.txt"));
        awaitUploaded("0", big);
        // The server can hold the file before the model says DONE, so the state is waited on
        // separately.
        waitFor(() -> state("big.txt") == UploadStates.DONE);
        assertEquals(app.getString(R.string.upload_notification_completed), notificationText());
        assertEquals(app.getString(2131099792), ((TextView) row(queue, "big.txt").findViewById(R.id.StatusText)).getText().toString());

        // the notification opens the main screen, which opens the queue
        notification().contentIntent.send();
        // Sending the notification's PendingIntent records the helper activity as started instead
        // of launching it.
        idle();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(UploadNotifcationClickedHelper.class.getName(), tapped.getComponent().getClassName());
        UploadNotifcationClickedHelper helper = Robolectric.buildActivity(UploadNotifcationClickedHelper.class, tapped).setup().get();
        Intent main = shadowOf(helper).getNextStartedActivity();
        // The helper hands off to MainView with startUploadActivityBoolean set.
        assertTrue(main.getBooleanExtra("startUploadActivityBoolean", false));
        MainView mainView = Robolectric.buildActivity(MainView.class, main).setup().get();
        Intent next = shadowOf(mainView).getNextStartedActivity();
        // MainView may start other activities first, so recorded intents are skipped until one for
        // UploadView turns up or none is left.
        while (next != null && !UploadView.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(mainView).getNextStartedActivity();
        }
        assertNotNull("the main screen opens the queue", next);
    }

    @Test
    public void pendingUploadIsCancelledAndFailedOneRetried() throws Exception {
        signIn();
        // The queue is opened before sharing, so its rows come from later updates.
        UploadView queue = openQueue();
        File dir = folder.newFolder("other-app");
        File first = file(dir, "first.txt", 800), second = file(dir, "second.txt", 900);
        share(first, second);
        runService();
        // With two files queued, the first runs while the second waits.
        assertEquals(UploadStates.RUNNING, state("first.txt"));
        assertEquals(UploadStates.PENDING, state("second.txt"));
        // cancel on the waiting row
        View waiting = queue.listView.getAdapter().getView(1, null, queue.listView);
        assertEquals("second.txt", ((TextView) waiting.findViewById(R.id.NameText)).getText().toString());
        // MetaButton on a pending row cancels it; runService() then delivers any service intent
        // that causes, and the row leaves the list.
        waiting.findViewById(R.id.MetaButton).performClick();
        runService();
        assertEquals(1, queue.listView.getAdapter().getCount());
        awaitUploaded("0", first);
        assertNull(server.find("0", "second.txt"));

        // no space left: the upload fails; with space again, retry on its row uploads it
        server.setQuotaLimit(server.quotaConsumed());
        // The quota limit was just set to the space already used, leaving zero bytes free, so this
        // file must fail.
        File third = file(dir, "third.txt", 700);
        share(third);
        // The service is drained on each poll until third.txt ends in NO_QUOTA_ERROR.
        waitFor(() -> {
            runService();
            return state("third.txt") == UploadStates.NO_QUOTA_ERROR;
        });
        assertEquals(app.getString(R.string.upload_notification_failed), notificationText());
        // 1L << 30 is 1073741824 bytes, far above what these files need.
        server.setQuotaLimit(1L << 30);
        // The failed row shows SecButton; clicking it queues the file again.
        View retry = row(queue, "third.txt").findViewById(R.id.SecButton);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        awaitUploaded("0", third);
    }

    @Test
    public void aFileGoneBeforeItsUploadFailsAndTheNextIsUploaded() throws Exception {
        signIn();
        File dir = folder.newFolder("other-app");
        File gone = file(dir, "gone.txt", 500), kept = file(dir, "kept.txt", 600);
        share(gone, kept);
        // The file is removed after queuing but before the service runs, so the failure comes when
        // its turn starts.
        assertTrue(gone.delete());
        runService();
        awaitUploaded("0", kept);
        // The missing file ends in FILE_IO_ERROR without stopping kept.txt.
        assertEquals(UploadStates.FILE_IO_ERROR, state("gone.txt"));
        // The failed notification is waited for rather than read once.
        waitFor(() -> app.getString(R.string.upload_notification_failed).equals(notificationText()));
    }
}
