/*
 * Holds the shared setup for the upload tests. Before each test it starts the server and marks the
 * app debuggable. It also mounts external storage, registers FakeMediaStore under "media" and adds
 * a few extensions to Robolectric's MIME map. Service intents are not delivered on their own, so
 * runService() plays the system's part. It creates one UploadService on the first intent and
 * passes every intent to it with a rising start id. awaitUploaded() polls until the server lists a
 * file, then compares bytes, and the service is destroyed after each test.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.meldalio.dlsi.android.StandInTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * Runs the upload screens and UploadService as the app joins them, against the stand-in server
 * (StandInTestBase starts it and points the app at it), with a media store double and mounted
 * external storage.
 */
public abstract class UploadTestBase extends StandInTestBase {

    /**
     * Stays null until the first UploadService intent arrives; tests assert it is still null to
     * prove nothing was queued.
     */
    ServiceController<UploadService> service;
    /**
     * Counts onStartCommand calls across the test, so intents get start ids 1, 2, 3 and so on.
     */
    private int startId;

    @Before
    public void startServerAndStorage() throws Exception {
        startServer();
        // a debug build, as tests run it: progress goes out as a plain broadcast
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media store call the app makes now reaches FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // the device's MIME map
        for (String[] m : new String[][]{{"jpg", "image/jpeg"}, {"png", "image/png"}, {"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}, {"txt", "text/plain"}}) {
            // The mappings let lookups by extension resolve for the files the tests create.
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(m[0], m[1]);
        }
    }

    @After
    public void stopService() {
        // Only a service that was created is destroyed; tests that queue nothing skip this.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Hands every intent started for UploadService to its one running instance, as the system does;
     * the main looper (network replies) runs only when the test idles it.
     */
    void runService() {
        Intent intent;
        // Loops until no started service intent is left, so intents started while earlier ones are
        // handled are drained in the same call.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                // Only create() runs here; every intent, the first included, goes through the
                // explicit onStartCommand below.
                service = Robolectric.buildService(UploadService.class, intent).create();
            }
            service.get().onStartCommand(intent, 0, ++startId);
        }
    }

    /** Runs the service and the main looper until the server holds the file, then checks its bytes. */
    String awaitUploaded(String parentId, File file) throws Exception {
        // A one-element array lets the lambda hand the found id out.
        String[] id = new String[1];
        waitFor(() -> {
            runService();
            id[0] = server.find(parentId, file.getName());
            return id[0] != null;
        });
        // Compares the whole file, so a lost or repeated chunk shows up as differing bytes.
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.content(id[0]));
        return id[0];
    }

    /** A media store row for the file, as the media scanner would add it. */
    Uri mediaRow(Uri table, File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("mime_type", mimeType);
        // lastModified() is in milliseconds and date_added in seconds, so 5500 ms is stored as 5.
        values.put("date_added", file.lastModified() / 1000);
        values.put("_size", file.length());
        Uri uri = app.getContentResolver().insert(table, values);
        // A null Uri means the provider did not accept the row.
        assertNotNull(uri);
        return uri;
    }
}
