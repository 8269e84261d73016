/*
 * Tests the path from launcher to main screen: the splash screen's discovery, its failure, sign-in
 * with the quota display, and a user without groups. Each test starts from the empty server of
 * StandInAppTest. It changes the server or the app's base URL before starting activities, because
 * those starts read them.
 */
package com.meldalio.dlsi.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.Formatter;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity;
import com.meldalio.utils.UriManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class StartAndSignInTest extends StandInAppTest {

    @Test
    public void splashRunsDiscoveryAndShowsTheFirstTimeScreenOnlyOnTheFirstStart() throws Exception {
        SplashView splash = start(SplashView.class, null);
        // The app name must be visible on the splash screen.
        assertNotNull(findText(splash.getWindow().getDecorView(), string(R.string.splash_app_name)));
        awaitStarted(splash, DavidFirstTimeAppStartActivity.class);
        assertTrue(splash.isFinishing());
        // The discovery result is kept in the UriManager from the object graph.
        assertTrue(BaseApplication.getGraph().get(UriManager.class).isLinksAvailable());

        SplashView again = start(SplashView.class, null);
        // A second start must go on to the login screen.
        awaitStarted(again, WebFlowLoginView.class);
    }

    @Test
    public void failingDiscoveryShowsItsErrorAfterTheRetries() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The port is released when the socket
        // closes, so nothing listens there and every connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        setBaseUrl("http://127.0.0.1:" + port + "/discovery");
        SplashView splash = start(SplashView.class, null);
        // Exactly one toast may appear once discovery gives up, and the splash screen must neither
        // move on nor finish.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(string(R.string.service_unavailable_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void signInOpensTheMainScreenWithTheRootFolderAndTheQuota() throws Exception {
        // The quota view must show 5000000 bytes formatted by formatShortFileSize with the
        // activity's own locale.
        server.setQuotaLimit(5000000);
        Intent intent = signInFromLauncher();
        // The sign-in result must mark the intent with successfulLoginKey.
        assertTrue(intent.getBooleanExtra("successfulLoginKey", false));
        // The folder is created after sign-in but before the main screen starts, so the first
        // listing already contains it; parent "0" is the root.
        createFolder("Docs", "0");

        MainView main = start(MainView.class, intent);
        waitFor(() -> findText(main.getWindow().getDecorView(), "Docs") != null);
        String total = Formatter.formatShortFileSize(main, 5000000);
        assertNotNull(findText(main.findViewById(R.id.quotaView), total));
        // space is left: no quota dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A limit equal to what is already used leaves no space, so the next start of the main
        // screen must show the quota dialog.
        server.setQuotaLimit(server.quotaConsumed());
        start(MainView.class, intent);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(string(R.string.dialog_message_exceeded_quota), dialog.getMessage().toString());
        assertEquals(string(R.string.compatability_edit_settings), dialog.getTitle().toString());
    }

    @Test
    public void aUserInNoGroupIsToldSoAtSignInAndStillSeesTheQuota() throws Exception {
        server.setWithoutGroups(true);
        WebFlowLoginView login = signInOnThePage();
        // The wait ends once errorCode is no longer -1. With that error recorded, the login screen
        // must not start the main screen.
        waitFor(() -> login.errorCode != -1);
        assertNull(shadowOf(login).getNextStartedActivity());

        // signed in earlier, the main screen still shows the quota
        server.setWithoutGroups(false);
        server.setQuotaLimit(5000000);
        // Signs in while the user has groups, then removes them, so the main screen starts with a
        // session whose user now has no group.
        signIn();
        server.setWithoutGroups(true);
        // A null intent carries no successful-login extra, unlike the intent returned by
        // signInFromLauncher.
        MainView main = start(MainView.class, null);
        String total = Formatter.formatShortFileSize(main, 5000000);
        waitFor(() -> findText(main.findViewById(R.id.quotaView), total) != null);
    }
}
