package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.networking.volley.VolleyNetworkStack;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.CreateNewFolderCallback;
import com.meldalio.ws.callback.DiscoveryCallback;
import com.meldalio.ws.callback.GetAccessTokenCallback;
import com.meldalio.ws.callback.GetGroupsInfoCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import dagger.ObjectGraph;
import standin.StandInServer;

/**
 * Runs the upload screens and UploadService as the app joins them, against the stand-in server
 * started in-process on a free loopback port (dlsi_base_url points at it), with a media store
 * double and mounted external storage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UploadTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;
    Application app;
    ServiceController<UploadService> service;
    private int startId;

    @Before
    public void startServerAndStorage() throws Exception {
        server = StandInServer.start(0, folder.newFolder("server"), "user", "secret");
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", server.discoveryUrl());
        // process-wide singletons outlive a test's application
        for (Class<?> c : new Class<?>[]{VolleyNetworkStack.class, UploadModel.class, FileModelManager.class, ListFilesModel.class, FileOperationsModel.class}) {
            staticField(c, "instance").set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        // a debug build, as tests run it: progress goes out as a plain broadcast
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // the device's MIME map
        for (String[] m : new String[][]{{"jpg", "image/jpeg"}, {"png", "image/png"}, {"mp4", "video/mp4"}, {"mp3", "audio/mpeg"}, {"txt", "text/plain"}}) {
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping(m[0], m[1]);
        }
    }

    @After
    public void stopServiceAndServer() throws Exception {
        if (service != null) {
            service.destroy();
        }
        Object stack = staticField(VolleyNetworkStack.class, "instance").get(null);
        if (stack != null) {
            Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(stack) != null) {
                ((RequestQueue) queue.get(stack)).stop();
            }
            staticField(VolleyNetworkStack.class, "instance").set(null, null);
        }
        server.stop();
        // the next test's application gets a bus without this test's subscribers
        staticField(de.greenrobot.event.EventBus.class, "defaultInstance").set(null, null);
    }

    static Field staticField(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static ObjectGraph graph() {
        return BaseApplication.getGraph();
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Discovery as the splash screen runs it on an earlier start: the links are known. */
    void discover() throws Exception {
        Object[] result = new Object[1];
        graph().get(BackendComunicationFacade.class).getDiscovery(new DiscoveryCallback<DiscoveryBean>() {
            @Override public void onSuccess(DiscoveryBean bean) { result[0] = bean; }
            @Override public void onError(Exception e) { result[0] = e; }
        });
        waitFor(() -> result[0] != null);
        ((MediencenterUriManager) graph().get(UriManager.class)).setLinks(((DiscoveryBean) result[0]).getLinks());
    }

    /** Discovery and sign-in as the splash and login screens leave them: links, token, group. */
    void signIn() throws Exception {
        discover();
        BackendComunicationFacade facade = graph().get(BackendComunicationFacade.class);
        TokenManager tokens = graph().get(TokenManager.class);
        Object[] result = new Object[1];
        String clientId = ApplicationProperties.getInstance().getProperty("consumer_key");
        facade.requestAccessToken(new GetAccessTokenCallback() {
            @Override public void onSuccess(AccessTokenBean bean) { result[0] = bean; }
            @Override public void onError(Exception e) { result[0] = e; }
        }, "http://localhost", server.newCode(clientId, "http://localhost"));
        waitFor(() -> result[0] != null);
        tokens.saveToken((AccessTokenBean) result[0]);
        result[0] = null;
        facade.getGroupsInfo(new GetGroupsInfoCallback() {
            @Override public void onSuccess(GroupsInfoBean bean) { result[0] = bean; }
            @Override public void onError(Exception e) { result[0] = e; }
        });
        waitFor(() -> result[0] != null);
        tokens.setRefreshToken(((GroupsInfoBean) result[0]).getList().get(0).getGroupId());
    }

    /** A folder in the root, made on the server as the main screen's "create folder" does. */
    String createFolder(String name) throws Exception {
        Object[] result = new Object[1];
        graph().get(BackendComunicationFacade.class).createFolder(name, "0", new CreateNewFolderCallback() {
            @Override public void onSuccess(UriListBean bean) { result[0] = bean; }
            @Override public void onError(Exception e) { result[0] = e; }
        });
        waitFor(() -> result[0] != null);
        return ((UriListBean) result[0]).getResult().get(0).getId();
    }

    /**
     * Hands every intent started for UploadService to its one running instance, as the system does;
     * the main looper (network replies) runs only when the test idles it.
     */
    void runService() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(UploadService.class, intent).create();
            }
            service.get().onStartCommand(intent, 0, ++startId);
        }
    }

    /** Runs the service and the main looper until the server holds the file, then checks its bytes. */
    String awaitUploaded(String parentId, File file) throws Exception {
        String[] id = new String[1];
        waitFor(() -> {
            runService();
            id[0] = server.find(parentId, file.getName());
            return id[0] != null;
        });
        assertArrayEquals(Files.readAllBytes(file.toPath()), server.content(id[0]));
        return id[0];
    }

    /** A file of the given size with varied bytes. */
    static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** A media store row for the file, as the media scanner would add it. */
    Uri mediaRow(Uri table, File file, String mimeType) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("mime_type", mimeType);
        values.put("date_added", file.lastModified() / 1000);
        values.put("_size", file.length());
        Uri uri = app.getContentResolver().insert(table, values);
        assertNotNull(uri);
        return uri;
    }

    /** The activity the given one started last, created and resumed. */
    static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        if (!type.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
