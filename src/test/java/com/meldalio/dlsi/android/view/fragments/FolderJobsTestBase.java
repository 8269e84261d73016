package com.meldalio.dlsi.android.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.networking.volley.VolleyNetworkStack;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.DiscoveryCallback;
import com.meldalio.ws.callback.GetAccessTokenCallback;
import com.meldalio.ws.callback.GetGroupsInfoCallback;

import org.junit.After;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The file screens as the app shows them from the main screen, signed in at the stand-in server
 * (started in-process on a free loopback port; dlsi_base_url points the app at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FolderJobsTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;
    ActivityController<MainView> main;

    /**
     * Starts the server with the given nodes, each "id name parentId minutes": a name with a dot is
     * a file (its content is its name), others are folders; minutes order the creation times.
     */
    void startServer(String... nodes) throws Exception {
        File storage = folder.newFolder("server");
        StringBuilder index = new StringBuilder("{\"nextId\":100,\"nodes\":[");
        for (int i = 0; i < nodes.length; i++) {
            String[] n = nodes[i].split(" ");
            boolean file = n[1].contains(".");
            long created = 1600000000000L + Long.parseLong(n[3]) * 60000L;
            if (file) {
                new File(storage, "blobs").mkdirs();
                Files.write(new File(storage, "blobs/" + n[0]).toPath(), n[1].getBytes(StandardCharsets.UTF_8));
            }
            index.append(i > 0 ? "," : "").append("{\"id\":\"").append(n[0]).append("\",\"name\":\"").append(n[1])
                    .append("\",\"type\":\"").append(file ? "file" : "folder").append("\",\"parentId\":\"").append(n[2])
                    .append("\",\"contentType\":\"").append(file ? "text/plain" : "").append("\",\"createdAt\":").append(created)
                    .append(",\"modifiedAt\":").append(created).append(",\"size\":").append(file ? n[1].length() : 0).append("}");
        }
        Files.write(new File(storage, "index.json").toPath(), index.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, storage, "user", "secret");
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", server.discoveryUrl());
        stack().set(null, null);
        for (Class<?> singleton : new Class<?>[] {FileModelManager.class, ListFilesModel.class, FileOperationsModel.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        signIn();
    }

    /** Discovery and sign-in as the login screen leaves them: links, token and group. */
    private void signIn() throws Exception {
        BackendComunicationFacade facade = BaseApplication.getGraph().get(BackendComunicationFacade.class);
        TokenManager tokens = BaseApplication.getGraph().get(TokenManager.class);
        AtomicReference<Object> result = new AtomicReference<>();
        facade.getDiscovery(new DiscoveryCallback<DiscoveryBean>() {
            @Override public void onSuccess(DiscoveryBean bean) { result.set(bean); }
            @Override public void onError(Exception e) { result.set(e); }
        });
        waitFor(() -> result.get() != null);
        ((MediencenterUriManager) BaseApplication.getGraph().get(UriManager.class)).setLinks(((DiscoveryBean) result.get()).getLinks());
        result.set(null);
        String clientId = ApplicationProperties.getInstance().getProperty("consumer_key");
        facade.requestAccessToken(new GetAccessTokenCallback() {
            @Override public void onSuccess(AccessTokenBean bean) { result.set(bean); }
            @Override public void onError(Exception e) { result.set(e); }
        }, "http://localhost", server.newCode(clientId, "http://localhost"));
        waitFor(() -> result.get() != null);
        tokens.saveToken((AccessTokenBean) result.get());
        result.set(null);
        facade.getGroupsInfo(new GetGroupsInfoCallback() {
            @Override public void onSuccess(GroupsInfoBean bean) { result.set(bean); }
            @Override public void onError(Exception e) { result.set(e); }
        });
        waitFor(() -> result.get() != null);
        tokens.setRefreshToken(((GroupsInfoBean) result.get()).getList().get(0).getGroupId());
    }

    /** The main screen, once it shows the root folder. */
    MainView openMain() throws Exception {
        main = Robolectric.buildActivity(MainView.class).setup();
        waitFor(() -> "0".equals(ListFilesModel.getInstance().getPath()) && !names(listView()).isEmpty());
        waitForRequests();
        return main.get();
    }

    ShowFilesActionFragment filesFragment() {
        return (ShowFilesActionFragment) main.get().getNavigationDrawer().getCurrentFragment();
    }

    /** The selection of the file list. */
    MultiselectHelper selection() throws Exception {
        Field helper = ListElementsMultiselectPresenter.class.getDeclaredField("multiselectHelper");
        helper.setAccessible(true);
        return (MultiselectHelper) helper.get(filesFragment().presenter);
    }

    AbsListView listView() {
        return filesFragment().getAbsListView();
    }

    /** The names of the list's elements in the order shown; header views and blank cells have none. */
    static List<String> names(AbsListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof BaseStructureBean) {
                names.add(((BaseStructureBean) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    /** The screen the app has started last, created and shown. */
    <T extends Activity> ActivityController<T> startedActivity(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Taps an item of the multiselect action mode that the helper has started. */
    static boolean tapAction(MultiselectHelper helper, int itemId) throws Exception {
        Field mode = MultiselectHelper.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        Menu menu = ((ActionMode) mode.get(helper)).getMenu();
        boolean done = ((MenuBuilder) menu).performItemAction(menu.findItem(itemId), 0);
        idle();
        return done;
    }

    static int position(AbsListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BaseStructureBean && name.equals(((BaseStructureBean) item).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** A tap on the element's row or cell. */
    static void click(AbsListView list, String name) {
        int position = position(list, name);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
    }

    /** A long press on the element's row, which starts or extends a selection. */
    static void longClick(AbsListView list, String name) {
        int position = position(list, name);
        View row = list.getAdapter().getView(position, null, list);
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until no request of the app is under way and its answers are in. */
    static void waitForRequests() throws Exception {
        Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(queue.get(stack().get(null)));
        waitFor(() -> {
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
        idle();
    }

    @After
    public void closeScreensAndServer() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        Object stack = stack().get(null);
        if (stack != null) {
            Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(stack) != null) {
                ((RequestQueue) queue.get(stack)).stop();
            }
            stack().set(null, null);
        }
        if (server != null) {
            server.stop();
        }
    }

    private static Field stack() throws NoSuchFieldException {
        Field instance = VolleyNetworkStack.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return instance;
    }
}
