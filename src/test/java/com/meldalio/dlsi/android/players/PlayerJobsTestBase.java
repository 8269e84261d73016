package com.meldalio.dlsi.android.players;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AbsListView;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.audio.service.PhoneCallListener;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.utils.MusicNotificationManager;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment;
import com.meldalio.dlsi.networking.volley.VolleyNetworkStack;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.StandInServer;

/**
 * The players as the app opens them from a folder of the main screen, signed in at the stand-in
 * server (started in-process on a free loopback port; dlsi_base_url points the app at it). The
 * host's MediaPlayer gives every media URL three minutes of playing time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerJobsTestBase {

    static final int DURATION = 180000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void mediaOfThreeMinutes() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 10));
    }

    /**
     * Starts the server with the nodes, each "id name parentId": a name with a dot is a file of the
     * type its extension names (.png files hold a picture), others are folders. Then signs in and
     * opens the main screen on the root folder.
     */
    MainView startApp(String... nodes) throws Exception {
        File storage = folder.newFolder("server");
        new File(storage, "blobs").mkdirs();
        StringBuilder index = new StringBuilder("{\"nextId\":100,\"nodes\":[");
        for (int i = 0; i < nodes.length; i++) {
            String[] n = nodes[i].split(" ");
            String type = n[1].endsWith(".mp3") ? "audio/mpeg" : n[1].endsWith(".mp4") ? "video/mp4" : n[1].endsWith(".png") ? "image/png" : "";
            byte[] content = n[1].endsWith(".png") ? picture() : n[1].getBytes(StandardCharsets.UTF_8);
            if (!type.isEmpty()) {
                Files.write(new File(storage, "blobs/" + n[0]).toPath(), content);
            }
            long created = 1600000000000L + i * 60000L;
            index.append(i > 0 ? "," : "").append("{\"id\":\"").append(n[0]).append("\",\"name\":\"").append(n[1])
                    .append("\",\"type\":\"").append(type.isEmpty() ? "folder" : "file").append("\",\"parentId\":\"").append(n[2])
                    .append("\",\"contentType\":\"").append(type).append("\",\"createdAt\":").append(created)
                    .append(",\"modifiedAt\":").append(created).append(",\"size\":").append(content.length).append("}");
        }
        Files.write(new File(storage, "index.json").toPath(), index.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        server = StandInServer.start(0, storage, "user", "secret");
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", server.discoveryUrl());
        signIn();
        MainView main = start(MainView.class, null);
        waitFor(() -> "0".equals(ListFilesModel.getInstance().getPath()) && list(main).getAdapter().getCount() > 0);
        // a second load of the root folder, still on its way, would take the screen back there
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        return main;
    }

    private static byte[] picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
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
        facade.requestAccessToken(new GetAccessTokenCallback() {
            @Override public void onSuccess(AccessTokenBean bean) { result.set(bean); }
            @Override public void onError(Exception e) { result.set(e); }
        }, "http://localhost", server.newCode(ApplicationProperties.getInstance().getProperty("consumer_key"), "http://localhost"));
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

    static AbsListView list(MainView main) {
        return ((ShowFilesActionFragment) main.getNavigationDrawer().getCurrentFragment()).getAbsListView();
    }

    /** Taps the folder, then the file in it, and opens the screen the app starts for it. */
    <T extends Activity> T open(MainView main, String folderName, String fileName, Class<T> type) throws Exception {
        tap(list(main), folderName);
        waitFor(() -> position(list(main), fileName) >= 0);
        tap(list(main), fileName);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return start(type, intent);
    }

    ServiceController<MusicPlayerService> musicService;

    /**
     * Runs the music service with the commands the screens sent it since, each a copy made through
     * a Parcel as the system would hand it over; creates the service with the first.
     */
    ServiceController<MusicPlayerService> runMusicService() {
        for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null; ) {
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            copy.setExtrasClassLoader(getClass().getClassLoader());
            if (musicService == null) {
                musicService = Robolectric.buildService(MusicPlayerService.class, copy).create();
            }
            musicService.get().onStartCommand(copy, 0, 1);
        }
        return musicService;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The controller of the screen started last. */
    ActivityController<?> lastScreen() {
        return screens.get(screens.size() - 1);
    }

    private static int position(AbsListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof BaseStructureBean && name.equals(((BaseStructureBean) item).getName())) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(AbsListView list, String name) {
        int position = position(list, name);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle(50);
    }

    /** The media URL of the named file, as discovery links it. */
    String mediaUrl(String folderId, String name, String representation) {
        return server.baseUrl() + "/api/files/" + server.find(folderId, name) + "/representations/" + representation;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle(10);
            Thread.sleep(5);
        }
    }

    @After
    public void closeScreensAndServer() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        Object stack = staticField(VolleyNetworkStack.class, "instance").get(null);
        if (stack != null) {
            Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            ((RequestQueue) queue.get(stack)).stop();
        }
        // process-wide state outlives the test's application
        for (Class<?> type : new Class<?>[] {VolleyNetworkStack.class, FileModelManager.class, ListFilesModel.class,
                FileOperationsModel.class, MusicNotificationManager.class, PhoneCallListener.class}) {
            staticField(type, "instance").set(null, null);
        }
        staticField(de.greenrobot.event.EventBus.class, "defaultInstance").set(null, null);
        if (server != null) {
            server.stop();
        }
    }

    static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static String string(int resId) {
        return app().getString(resId);
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The value of an instance field that the code keeps to itself. */
    static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
