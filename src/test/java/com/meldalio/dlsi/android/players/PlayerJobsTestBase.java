/*
 * Shared setup for the player tests. startApp loads the server with nodes written as "id name
 * parentId", signs in and opens the main screen. open then taps down to a file and starts the
 * activity the app asked for. runMusicService replays the recorded service starts into a single
 * MusicPlayerService. Every started screen is kept in screens, so closeScreens can tear them all
 * down after each test. A @Before hook makes every media the shadow player prepares report
 * DURATION.
 */
package com.meldalio.dlsi.android.players;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.AbsListView;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.StandInTestBase;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The players as the app opens them from a folder of the main screen, signed in at the stand-in
 * server (StandInTestBase starts it and points the app at it). The host's MediaPlayer gives every
 * media URL three minutes of playing time.
 */
public abstract class PlayerJobsTestBase extends StandInTestBase {

    /**
     * 180000 ms is three minutes.
     */
    static final int DURATION = 180000;

    /**
     * Filled by start in launch order; lastScreen reads its last entry and closeScreens walks it.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void mediaOfThreeMinutes() {
        // The provider ignores the source, so every URL gets the same info: DURATION and a
        // preparation delay of 10 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 10));
    }

    /**
     * Starts the server with the nodes, each "id name parentId": a name with a dot is a file of the
     * type its extension names (.png files hold a picture), others are folders. Then signs in and
     * opens the main screen on the root folder.
     */
    MainView startApp(String... nodes) throws Exception {
        Node[] index = new Node[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            // Splits on single spaces, so a name cannot contain one. n[0] is the id, n[1] the name
            // and n[2] the parent id.
            String[] n = nodes[i].split(" ");
            // Only .mp3, .mp4 and .png get a MIME type. Any other name gets an empty type and
            // becomes a folder.
            String type = n[1].endsWith(".mp3") ? "audio/mpeg" : n[1].endsWith(".mp4") ? "video/mp4" : n[1].endsWith(".png") ? "image/png" : "";
            // .png nodes carry a real PNG so the image can be decoded. Other nodes carry the UTF-8
            // bytes of their name, and that length is passed as the size.
            byte[] content = n[1].endsWith(".png") ? picture() : n[1].getBytes(StandardCharsets.UTF_8);
            // Folders (empty type) get null content. Timestamps step one minute per node from a
            // fixed base, so no two nodes share a time.
            index[i] = new Node(n[0], n[1], n[2], type, type.isEmpty() ? null : content, content.length, 1600000000000L + i * 60000L);
        }
        startServer(index);
        signIn();
        MainView main = start(MainView.class, null);
        // Waits until the model's path is the root id "0" and the list shows at least one row.
        waitFor(() -> "0".equals(ListFilesModel.getInstance().getPath()) && list(main).getAdapter().getCount() > 0);
        // a second load of the root folder, still on its way, would take the screen back there
        long settled = System.currentTimeMillis() + 1500;
        // Uses the wall clock, not the looper's clock, for this pause.
        waitFor(() -> System.currentTimeMillis() > settled);
        return main;
    }

    /** The players run the main looper with its clock moved on 10 ms at a time. */
    @Override
    protected long looperStep() {
        return 10;
    }

    private static byte[] picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 64×48 RGB image, written as PNG bytes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    static AbsListView list(MainView main) {
        // The cast fails with ClassCastException if the drawer shows any other kind of fragment.
        return ((ShowFilesActionFragment) main.getNavigationDrawer().getCurrentFragment()).getAbsListView();
    }

    /** Taps the folder, then the file in it, and opens the screen the app starts for it. */
    <T extends Activity> T open(MainView main, String folderName, String fileName, Class<T> type) throws Exception {
        // The wait between the two taps covers the folder's contents arriving before the file row
        // is looked up.
        tap(list(main), folderName);
        waitFor(() -> position(list(main), fileName) >= 0);
        tap(list(main), fileName);
        // Robolectric records started activities without launching them, so the player's intent is
        // fed into a new controller by hand.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return start(type, intent);
    }

    /**
     * Created lazily from the first replayed intent and reused afterwards; stays null until some
     * screen has started the service.
     */
    ServiceController<MusicPlayerService> musicService;

    /**
     * Runs the music service with the commands the screens sent it since, each a copy made through
     * a Parcel as the system would hand it over; creates the service with the first.
     */
    ServiceController<MusicPlayerService> runMusicService() {
        // Drains every service start recorded since the last call, oldest first, and stops when
        // none is left.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Parcel parcel = Parcel.obtain();
            // Writing to a Parcel and reading back gives a copy that holds only parcelled data,
            // not objects shared with the sending screen.
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Extras of the app's own classes need this class loader to be read from the parcelled
            // copy.
            copy.setExtrasClassLoader(getClass().getClassLoader());
            if (musicService == null) {
                musicService = Robolectric.buildService(MusicPlayerService.class, copy).create();
            }
            // Every command is delivered with flags 0 and startId 1.
            musicService.get().onStartCommand(copy, 0, 1);
        }
        return musicService;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup moves the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The controller of the screen started last. */
    ActivityController<?> lastScreen() {
        // Throws if no screen has been started yet.
        return screens.get(screens.size() - 1);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Screens are torn down in the order they were launched.
            screen.pause().stop().destroy();
        }
    }

    private static int position(AbsListView list, String name) {
        // Returns -1 while the adapter is null or holds no BaseStructureBean of that name. The
        // first matching row wins.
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
        // The row view is built from the adapter, not taken from the laid-out list. The position
        // serves as both position and id. Callers wait for the name to appear before tapping.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle(50);
    }

    /** The media URL of the named file, as discovery links it. */
    String mediaUrl(String folderId, String name, String representation) {
        // Joins the server's base URL, the id that server.find gives for the name in that folder,
        // and the representation, such as mp4.
        return server.baseUrl() + "/api/files/" + server.find(folderId, name) + "/representations/" + representation;
    }

    /** The value of an instance field that the code keeps to itself. */
    static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the target's own class, not its superclasses. A
            // missing field becomes an AssertionError that fails the test.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
