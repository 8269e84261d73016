/*
 * Exercises the app's broadcast receivers through broadcasts sent via the application. The first
 * test sends connectivity changes while the splash screen is offline. The second sends an ordered
 * GET_UPLOAD_SETTINGS query whose result data holds JSON. The last two send DownloadManager
 * completion events. askUploadSettings collects the ordered broadcast's result in a final
 * receiver. download queues a PDF item with the app's downloader, sets a status on its request and
 * fires the completion. downloadedPath then reads the downloads table the receiver writes.
 */
package com.meldalio.dlsi.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity;
import com.meldalio.dlsi.android.helpers.DownloadManagerProvider;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.MediencenterTokenManager;
import com.meldalio.dlsi.android.utils.SharedPreferencesKeyValueStorage;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.SplashView;
import com.meldalio.dlsi.android.view.StandInAppTest;
import com.meldalio.download.DownloadItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The receivers as the manifest declares them, reached by broadcasts sent through the application;
 * the stand-in server (StandInAppTest) answers the splash screen's discovery.
 */
public class ReceiversTest extends StandInAppTest {

    @Test
    public void splashStartsDiscoveryWhenTheDeviceComesOnline() throws Exception {
        // Mobile data starts disconnected, so the splash screen sees no network at all.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        // Wi-Fi stays off: Robolectric starts with it disconnected

        SplashView splash = Robolectric.buildActivity(SplashView.class).setup().get();
        // With no network the splash screen only shows the connection-lost toast.
        assertEquals(app.getString(R.string.connection_lost), ShadowToast.getTextOfLatestToast());
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // Mobile data is now connected; this first change broadcast starts discovery.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // a second change while that discovery runs starts no other
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Discovery ends by starting the first-start activity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(DavidFirstTimeAppStartActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        long settled = System.currentTimeMillis() + 1500;
        // 1.5 s of wall clock gives a second discovery time to start another activity; none may
        // appear.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void wizardGetsUploadSettingsOfTheCurrentState() {
        // the stores that the app's singletons read
        UserSpecificPreferences preferences = new UserSpecificPreferences(app);
        // Nothing is stored yet: upload is off, no user is signed in, and wifi_only is false.
        assertEquals("{\"enabled\":false,\"user_logged_in\":false,\"wifi_only\":false}", askUploadSettings());
        // Saving a token makes user_logged_in true.
        new MediencenterTokenManager(new SharedPreferencesKeyValueStorage(app))
                .saveToken(new AccessTokenBean("Bearer", "token", 3600L, "refresh", null, null, null));
        // as the auto upload switch of the settings turns it on
        preferences.preferences.edit().putLong("lastAutoUploadDate", System.currentTimeMillis()).commit();
        // With a last auto upload date stored, enabled turns true and uploads default to Wi-Fi
        // only.
        assertEquals("{\"enabled\":true,\"user_logged_in\":true,\"wifi_only\":true}", askUploadSettings());
        // Allowing mobile networks turns wifi_only off.
        preferences.setBoolean("auto_upload_for_mobile_networks", true);
        assertEquals("{\"enabled\":true,\"user_logged_in\":true,\"wifi_only\":false}", askUploadSettings());
    }

    private String askUploadSettings() {
        // A one-element array lets the anonymous receiver hand its value out.
        String[] result = new String[1];
        // The receiver passed here runs last, after the app's receivers have set the result data.
        // It starts from code RESULT_OK and null data.
        app.sendOrderedBroadcast(new Intent("com.meldalio.dlsi.android.action.GET_UPLOAD_SETTINGS"), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, null, null);
        // idle delivers the broadcast; without it result[0] would still be null.
        idle();
        return result[0];
    }

    @Test
    public void completedDownloadIsRecordedAndOpened() throws Exception {
        // a viewer for PDF files
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        // Registers an activity that views file: URIs of type application/pdf, so the app has
        // something to open the download with.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("file");
        filter.addDataType("application/pdf");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        DownloadItem item = download("f1", DownloadManager.STATUS_SUCCESSFUL);
        String path = new File(Environment.getExternalStorageDirectory(),
                app.getString(R.string.david_folder_name) + "/f1.pdf").getPath();
        // The item's local path lies in the app's folder on external storage. The same path is
        // stored in the downloads row, and an ACTION_VIEW on it is started.
        assertEquals(path, item.localPath);
        assertEquals(path, downloadedPath("f1"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(path, opened.getData().getPath());
    }

    @Test
    public void failedDownloadIsNeitherRecordedNorOpened() throws Exception {
        // A failed download leaves localPath null and writes no row.
        assertNull(download("f2", DownloadManager.STATUS_FAILED).localPath);
        assertNull(downloadedPath("f2"));
    }

    /**
     * Hands an item to open after download, as the file list does, to the app's downloader, lets the
     * download manager end it with the status and sends its completion broadcast.
     */
    private DownloadItem download(String id, int status) throws Exception {
        // Mounted storage lets the downloader choose an external destination.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The bean is empty; only the item's own fields are filled below.
        DownloadItem item = new DownloadItem(new BaseStructureBean());
        item.itemId = id;
        item.name = id + ".pdf";
        item.mimeType = "application/pdf";
        // The URI is never fetched, because Robolectric's DownloadManager only records requests.
        item.downloadUri = "https://storage.invalid/content/" + id;
        item.finished = true;
        DownloadManagerProvider.createDownloader().download(item);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = -1;
        // Takes the highest id among all requests as the download just queued.
        Cursor rows = manager.query(new DownloadManager.Query());
        while (rows.moveToNext()) {
            downloadId = Math.max(downloadId, rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID)));
        }
        rows.close();
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(downloadId));
        request.setStatus(status);
        // Only on success is a file created at the request's destination, as a finished download
        // would leave it.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            // the download manager has written the file
            File file = new File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        // The completion broadcast names the download by id.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        idle();
        return item;
    }

    /** The local path in the item's downloads row, as the file list reads it, or null. */
    private String downloadedPath(String itemId) {
        Cursor cursor = new DatabaseHelper(app).getReadableDatabase()
                .query("downloads", DatabaseHelper.DOWNLOAD_COLUMNS, "id=?", new String[]{itemId}, null, null, null);
        // Column 2 of DOWNLOAD_COLUMNS is read as the local path; the result is null when the item
        // has no row.
        String path = cursor.moveToFirst() ? cursor.getString(2) : null;
        cursor.close();
        return path;
    }
}
