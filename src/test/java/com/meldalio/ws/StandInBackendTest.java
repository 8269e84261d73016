package com.meldalio.ws;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.beans.QuotaBean;
import com.meldalio.beans.UploadResultBean;
import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.android.utils.KeyValueStorage;
import com.meldalio.dlsi.android.utils.SharedPreferencesKeyValueStorage;
import com.meldalio.dlsi.networking.volley.VolleyNetworkStack;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.upload.UploadItemsChunksCalculator;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.callback.CreateNewFolderCallback;
import com.meldalio.ws.callback.DiscoveryCallback;
import com.meldalio.ws.callback.GetAccessTokenCallback;
import com.meldalio.ws.callback.GetGroupsInfoCallback;
import com.meldalio.ws.callback.GetQuotaCallback;
import com.meldalio.ws.callback.PostUploadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import dagger.ObjectGraph;
import standin.StandInServer;

/**
 * Runs the facade as DlsiLibraryModule wires it against the stand-in server, started in-process on
 * a free loopback port; the application property dlsi_base_url points the UriManager at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInBackendTest {

    static final String REDIRECT_URI = "http://localhost";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;
    BackendComunicationFacade facade;
    MediencenterUriManager uriManager;
    TokenManager tokenManager;

    /** A callback's outcome; Volley delivers it on the main looper. */
    static final class Result<T> {
        boolean done;
        T value;
        Exception error;

        void set(T value, Exception error) {
            this.value = value;
            this.error = error;
            this.done = true;
        }
    }

    @Before
    public void startServerAndGraph() throws Exception {
        server = StandInServer.start(0, folder.newFolder("server"), "user", "secret");
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", server.discoveryUrl());
        // the network stack is one per process; each test's application builds its own
        stackField().set(null, null);
        ObjectGraph graph = BaseApplication.getGraph();
        facade = graph.get(BackendComunicationFacade.class);
        uriManager = (MediencenterUriManager) graph.get(UriManager.class);
        tokenManager = graph.get(TokenManager.class);
    }

    @After
    public void stopServerAndQueue() throws Exception {
        Object stack = stackField().get(null);
        if (stack != null) {
            Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(stack) != null) {
                ((RequestQueue) queue.get(stack)).stop();
            }
            stackField().set(null, null);
        }
        server.stop();
    }

    private static Field stackField() throws NoSuchFieldException {
        Field instance = VolleyNetworkStack.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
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

    static <T> T await(Result<T> result) throws InterruptedException {
        waitFor(() -> result.done);
        if (result.error != null) {
            throw new AssertionError(result.error);
        }
        return result.value;
    }

    static Exception awaitError(Result<?> result) throws InterruptedException {
        waitFor(() -> result.done);
        assertNotNull("the call should fail", result.error);
        return result.error;
    }

    /** Discovery as the splash screen runs it: the links go to the UriManager. */
    DiscoveryBean discover() throws InterruptedException {
        Result<DiscoveryBean> r = new Result<>();
        facade.getDiscovery(new DiscoveryCallback<DiscoveryBean>() {
            @Override public void onSuccess(DiscoveryBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        DiscoveryBean bean = await(r);
        uriManager.setLinks(bean.getLinks());
        return bean;
    }

    Result<AccessTokenBean> requestToken(String code) {
        Result<AccessTokenBean> r = new Result<>();
        facade.requestAccessToken(new GetAccessTokenCallback() {
            @Override public void onSuccess(AccessTokenBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        }, REDIRECT_URI, code);
        return r;
    }

    /** Discovery and sign-in as the login screen runs it: the token is stored, then the group. */
    void signIn() throws InterruptedException {
        discover();
        tokenManager.saveToken(await(requestToken(server.newCode(clientId(), REDIRECT_URI))));
        Result<GroupsInfoBean> groups = new Result<>();
        facade.getGroupsInfo(new GetGroupsInfoCallback() {
            @Override public void onSuccess(GroupsInfoBean bean) { groups.set(bean, null); }
            @Override public void onError(Exception e) { groups.set(null, e); }
        });
        tokenManager.setRefreshToken(await(groups).getList().get(0).getGroupId());
    }

    static String clientId() {
        return ApplicationProperties.getInstance().getProperty("consumer_key");
    }

    String createFolder(String name, String parentId) throws InterruptedException {
        Result<UriListBean> r = new Result<>();
        facade.createFolder(name, parentId, new CreateNewFolderCallback() {
            @Override public void onSuccess(UriListBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return await(r).getResult().get(0).getId();
    }

    Result<QuotaBean> quota() {
        Result<QuotaBean> r = new Result<>();
        facade.getQuota(new GetQuotaCallback() {
            @Override public void onSuccess(QuotaBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return r;
    }

    File localFile(String name, int size) throws Exception {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31 + 7);
        }
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), data);
        return file;
    }

    /** Starts an upload as UploadService.uploadChunks does, with the given chunk size. */
    Result<UploadResultBean> upload(File file, String folderId, long chunkSize) {
        long size = file.length();
        UploadItem item = UploadItemsChunksCalculator.createUploadItem(file.toURI().toString(), file.getName(),
                UUID.randomUUID().toString(), size, chunkSize);
        Result<UploadResultBean> r = new Result<>();
        facade.uploadItem(new PostUploadCallback(size, folderId, UploadItemsChunksCalculator.chunkCount(chunkSize, size), facade) {
            @Override public void onSuccess(UploadResultBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        }, folderId, item, size);
        return r;
    }

    /** Uploads a small file into the folder and returns its node id. */
    String uploadFile(String name, int size, String folderId) throws Exception {
        await(upload(localFile(name, size), folderId, 2097152));
        String id = server.find(folderId, name);
        assertNotNull(id);
        return id;
    }

    /** The token store the app keeps, in its preferences file. */
    static KeyValueStorage storage() {
        return new SharedPreferencesKeyValueStorage(RuntimeEnvironment.getApplication());
    }

    static void assertContains(String text, String part) {
        assertTrue(text + " should contain " + part, text.contains(part));
    }
}
