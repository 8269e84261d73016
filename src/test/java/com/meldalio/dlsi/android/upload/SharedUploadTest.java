/*
 * Shares files into WebFlowExternelUploadLoginView with send intents and checks where they end up
 * on the server. Signed out, the view stays open and queues nothing until its WebView is handed a
 * redirect with an authorization code. After that, the file goes to root folder "0". Signed in,
 * the view finishes at once. The chunk test lowers the saved chunk size and reads the progress
 * broadcasts for each boundary, and a text-only share queues nothing.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.meldalio.dlsi.android.view.WebFlowExternelUploadLoginView;
import com.meldalio.dlsi.networking.volley.multipart.Progress;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A file shared into the app from another app goes to the root folder, after sign-in when signed out. */
public class SharedUploadTest extends UploadTestBase {

    /**
     * Builds the intent another app would send: one file Uri under EXTRA_STREAM, typed text/plain
     * whatever the file holds.
     */
    static Intent share(File file) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    @Test
    public void sharedFileIsUploadedAfterSignIn() throws Exception {
        // This test does not call signIn(), so the share meets a signed-out app.
        discover();
        File shared = file(folder.newFolder("other-app"), "notes.txt", 1200);
        WebFlowExternelUploadLoginView view = Robolectric.buildActivity(WebFlowExternelUploadLoginView.class, share(shared))
                .setup().get();
        idle();
        // signed out: the sign-in page stays and nothing is queued
        assertFalse(view.isFinishing());
        // Drains any UploadService intents; service staying null proves none was started.
        runService();
        assertTrue(service == null);

        // the sign-in page redirects to the app with a code, as the WebView reports it
        String redirect = "http://localhost/?code=" + server.newCode(clientId(), "http://localhost");
        // The WebView client is called directly with the redirect, as if the page had navigated
        // there. The view must then take the code, sign in and queue the shared file.
        shadowOf(view.webView).getWebViewClient().shouldOverrideUrlLoading(view.webView, redirect);
        awaitUploaded("0", shared);
        // Only after the code arrives does the view finish.
        assertTrue(view.isFinishing());
    }

    @Test
    public void sharedFileLargerThanOneChunkArrivesWhole() throws Exception {
        signIn();
        // The chunk size is written, synchronously through commit(), before the share so this
        // upload reads it. The preference file name is used exactly as the app spells it.
        app.getSharedPreferences("ConfigurationProeferences", 0).edit().putLong("configurationChunkSizeDefault", 1000).commit();
        File shared = file(folder.newFolder("other-app"), "big.txt", 3500);
        WebFlowExternelUploadLoginView view = Robolectric.buildActivity(WebFlowExternelUploadLoginView.class, share(shared))
                .setup().get();
        // Signed in, the view finishes right after queuing the file.
        assertTrue(view.isFinishing());
        awaitUploaded("0", shared);
        // each chunk reported its start: 1000-byte chunks were sent
        Set<Long> reported = new HashSet<>();
        // The base class marks the app debuggable so progress goes out as plain broadcasts, which
        // Robolectric records on the application.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.meldalio.dlsi.RECEIVE_UPLOAD_PROGRESS".equals(sent.getAction())) {
                reported.add(((Progress) sent.getParcelableExtra("com.meldalio.io.generic_io.upload.EXTRA_PROGRESS")).getProgress());
            }
        }
        // A 3500-byte file in 1000-byte chunks reports 1000, 2000, 3000 and 3500 for the short
        // last chunk. The set ignores repeats, and containsAll allows other values too.
        assertTrue(reported.toString(), reported.containsAll(Arrays.asList(1000L, 2000L, 3000L, 3500L)));

        // a chunk longer than the 4096-byte read buffer and no multiple of it
        app.getSharedPreferences("ConfigurationProeferences", 0).edit().putLong("configurationChunkSizeDefault", 5000).commit();
        // With 5000-byte chunks, 12000 bytes split into 5000, 5000 and 2000. Each full chunk needs
        // one 4096-byte read and a 904-byte remainder.
        File large = file(folder.getRoot(), "large.txt", 12000);
        Robolectric.buildActivity(WebFlowExternelUploadLoginView.class, share(large)).setup();
        // Only whole arrival is checked here; awaitUploaded compares every byte.
        awaitUploaded("0", large);
    }

    @Test
    public void sharedTextWithoutAFileQueuesNothing() throws Exception {
        signIn();
        // EXTRA_TEXT instead of EXTRA_STREAM leaves no file to upload.
        Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "notes");
        WebFlowExternelUploadLoginView view = Robolectric.buildActivity(WebFlowExternelUploadLoginView.class, text).setup().get();
        idle();
        // The view still finishes, but no UploadService intent is started.
        assertTrue(view.isFinishing());
        runService();
        assertTrue(service == null);
    }
}
