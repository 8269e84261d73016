/*
 * Subclasses call startServer, with or without seed nodes, before driving the app, and call signIn
 * when a test needs a signed-in session; both go through the Dagger graph the application builds.
 * Each asynchronous backend call is wrapped in a Result that its callback fills, and await or
 * awaitError pump the main looper until it is done. Process-wide singletons are cleared by
 * reflection both before and after every test, so one test's queue, models or event bus never
 * reach the next.
 */
package com.meldalio.dlsi.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.android.audio.service.PhoneCallListener;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.android.utils.MusicNotificationManager;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import dagger.ObjectGraph;
import standin.StandInServer;

/**
 * Base of the tests that run the app against the stand-in server (stubs/server), started in-process
 * on a free loopback port; the application property dlsi_base_url points the app at it. Holds what
 * they share: the server's start and stop, the reset of the process-wide singletons that outlive a
 * test's application, the main looper's waits, the lookup of the screen the app started, and the
 * sign-in that the splash and login screens leave behind.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    /**
     * Used both when signIn asks the server for a code and when that code is exchanged, so the two
     * requests agree.
     */
    protected static final String REDIRECT_URI = "http://localhost";

    /**
     * Gives each test its own directory, removed afterwards, in which startServer lays out the
     * server's storage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;

    /** A callback's outcome; Volley delivers it on the main looper. */
    protected static final class Result<T> {
        public boolean done;
        public T value;
        public Exception error;

        public Result() {
        }

        public void set(T value, Exception error) {
            this.value = value;
            this.error = error;
            this.done = true;
        }
    }

    /** A node the server starts with: a file when it has content (kept as its blob), else a folder. */
    protected static final class Node {
        /**
         * Content null marks a folder; size is written to the index as given, not taken from the
         * content's length.
         */
        final String id, name, parentId, contentType;
        final byte[] content;
        final long size, createdAt;

        public Node(String id, String name, String parentId, String contentType, byte[] content, long size, long createdAt) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.contentType = contentType;
            this.content = content;
            this.size = size;
            this.createdAt = createdAt;
        }
    }

    @Before
    public void resetBeforeTest() throws Exception {
        // Also runs before the first test, so state left in the process by earlier test classes is
        // cleared too.
        resetProcessState();
    }

    @After
    public void resetAndStopServer() throws Exception {
        // Resets before stopping the server so the app's queue has stopped before its server goes
        // away.
        resetProcessState();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Process-wide state outlives a test's application: the network stack (its queue stopped), the
     * event bus, the file and upload models and the music player's helpers start anew.
     */
    protected static void resetProcessState() throws Exception {
        // Stops the old queue's dispatch threads; dropping the stack reference alone would leave
        // them running.
        RequestQueue queue = requestQueue();
        if (queue != null) {
            queue.stop();
        }
        for (Class<?> type : new Class<?>[] {VolleyNetworkStack.class, FileModelManager.class, ListFilesModel.class,
                FileOperationsModel.class, UploadModel.class, MusicNotificationManager.class, PhoneCallListener.class}) {
            // Each listed class must have a static field named instance, or staticField throws and
            // the test fails at setup.
            staticField(type, "instance").set(null, null);
        }
        // EventBus.getDefault keeps its bus here, so clearing it also drops every registration the
        // old bus held.
        staticField(de.greenrobot.event.EventBus.class, "defaultInstance").set(null, null);
    }

    /**
     * Starts the server on a storage of its own holding the nodes (with none, the empty storage that
     * the server lays out) and points the app at it.
     */
    protected void startServer(Node... nodes) throws Exception {
        // TemporaryFolder refuses a second folder of the same name, so startServer can run only
        // once per test.
        File storage = folder.newFolder("server");
        if (nodes.length > 0) {
            // The index is JSON built by hand: ids, names and content types go in unescaped, so
            // they must hold no quotes or backslashes.
            StringBuilder index = new StringBuilder("{\"nextId\":100,\"nodes\":[");
            for (int i = 0; i < nodes.length; i++) {
                Node n = nodes[i];
                if (n.content != null) {
                    // The blobs directory is made only once some node has content; mkdirs does
                    // nothing when it already exists.
                    new File(storage, "blobs").mkdirs();
                    Files.write(new File(storage, "blobs/" + n.id).toPath(), n.content);
                }
                // A file node with id 5 in parent 1 becomes
                // {"id":"5","name":...,"type":"file","parentId":"1",...}; createdAt is written
                // again as modifiedAt.
                index.append(i > 0 ? "," : "").append("{\"id\":\"").append(n.id).append("\",\"name\":\"").append(n.name)
                        .append("\",\"type\":\"").append(n.content != null ? "file" : "folder").append("\",\"parentId\":\"").append(n.parentId)
                        .append("\",\"contentType\":\"").append(n.contentType).append("\",\"createdAt\":").append(n.createdAt)
                        .append(",\"modifiedAt\":").append(n.createdAt).append(",\"size\":").append(n.size).append("}");
            }
            Files.write(new File(storage, "index.json").toPath(), index.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the system pick a free port, so runs in parallel do not clash.
        server = StandInServer.start(0, storage, "user", "secret");
        // Writes into the already loaded properties, so only reads made after this call see the
        // server's address.
        setBaseUrl(server.discoveryUrl());
    }

    protected static void setBaseUrl(String url) throws Exception {
        // Changes the shared singleton, so the address stays for the whole process until another
        // test sets its own.
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", url);
    }

    /**
     * Opens a private field of any class; callers read and write it with a null receiver, which
     * works only for static fields.
     */
    protected static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The app's request queue; null while the app has built no network stack. */
    protected static RequestQueue requestQueue() throws Exception {
        Object stack = staticField(VolleyNetworkStack.class, "instance").get(null);
        if (stack == null) {
            return null;
        }
        Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(stack);
    }

    /** How far one idle round moves the main looper's clock on, in ms; with 0 it runs what is due. */
    protected long looperStep() {
        // Subclasses override this to make every wait also advance virtual time; for instance, 100
        // moves the clock 100 ms per idle round.
        return 0;
    }

    /** One idle round of the main looper. */
    protected void idle() {
        if (looperStep() == 0) {
            // Runs only tasks already due; delayed tasks stay queued until the clock moves.
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            idle(looperStep());
        }
    }

    /** Runs the main looper with its clock moved on by the given time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Measured in wall-clock time because, with a step of 0, idling never moves the looper's
        // clock.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            // Gives the network and server threads real time to answer before their results get
            // posted to the main looper.
            Thread.sleep(5);
        }
    }

    protected <T> T await(Result<T> result) throws InterruptedException {
        waitFor(() -> result.done);
        if (result.error != null) {
            // Wrapping keeps the callback's exception as the cause of the test failure.
            throw new AssertionError(result.error);
        }
        return result.value;
    }

    protected Exception awaitError(Result<?> result) throws InterruptedException {
        waitFor(() -> result.done);
        // Fails the test when the call succeeded; the returned error lets the caller check its
        // kind.
        assertNotNull("the call should fail", result.error);
        return result.error;
    }

    /** The next screen that the app has started, of the given class, created and shown. */
    protected static <T extends Activity> ActivityController<T> startedActivity(Class<T> type) {
        // Takes the intent off Robolectric's queue of started activities, so each call sees the
        // next one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before the test uses it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static ObjectGraph graph() {
        return BaseApplication.getGraph();
    }

    protected static String clientId() {
        return ApplicationProperties.getInstance().getProperty("consumer_key");
    }

    /** Discovery as the splash screen runs it: the links go to the UriManager. */
    protected DiscoveryBean discover() throws InterruptedException {
        Result<DiscoveryBean> r = new Result<>();
        graph().get(BackendComunicationFacade.class).getDiscovery(new DiscoveryCallback<DiscoveryBean>() {
            @Override public void onSuccess(DiscoveryBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        DiscoveryBean bean = await(r);
        ((MediencenterUriManager) graph().get(UriManager.class)).setLinks(bean.getLinks());
        return bean;
    }

    protected Result<AccessTokenBean> requestToken(String code) {
        // Returns the Result before it is done, so a test can pick await or awaitError, for
        // example after sending a bad code.
        Result<AccessTokenBean> r = new Result<>();
        graph().get(BackendComunicationFacade.class).requestAccessToken(new GetAccessTokenCallback() {
            @Override public void onSuccess(AccessTokenBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        }, REDIRECT_URI, code);
        return r;
    }

    /** Discovery and sign-in as the splash and login screens leave them: the links, the token, then the group. */
    protected void signIn() throws InterruptedException {
        discover();
        TokenManager tokens = graph().get(TokenManager.class);
        // Asks the server for a fresh code for this client and redirect URI, exchanges it and
        // saves the token; a failed exchange fails the test here.
        tokens.saveToken(await(requestToken(server.newCode(clientId(), REDIRECT_URI))));
        Result<GroupsInfoBean> groups = new Result<>();
        graph().get(BackendComunicationFacade.class).getGroupsInfo(new GetGroupsInfoCallback() {
            @Override public void onSuccess(GroupsInfoBean bean) { groups.set(bean, null); }
            @Override public void onError(Exception e) { groups.set(null, e); }
        });
        // Saves the first group's id through setRefreshToken; an empty group list throws
        // IndexOutOfBoundsException.
        tokens.setRefreshToken(await(groups).getList().get(0).getGroupId());
    }

    /** A folder made on the server as the main screen's "create folder" does; returns its id. */
    protected String createFolder(String name, String parentId) throws InterruptedException {
        Result<UriListBean> r = new Result<>();
        graph().get(BackendComunicationFacade.class).createFolder(name, parentId, new CreateNewFolderCallback() {
            @Override public void onSuccess(UriListBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        // Only the first entry of the returned list is read for the new folder's id.
        return await(r).getResult().get(0).getId();
    }

    /** A file of the given size with varied bytes. */
    protected static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i is (i*31+7) cut to 8 bits, so neighbours differ: 7, 38, 69, 100, then 131
            // stored as -125. Size 0 gives an empty file.
            data[i] = (byte) (i * 31 + 7);
        }
        File file = new File(dir, name);
        Files.write(file.toPath(), data);
        return file;
    }

    protected static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }
}
