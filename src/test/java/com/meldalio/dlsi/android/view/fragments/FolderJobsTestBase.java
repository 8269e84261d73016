/*
 * Shared setup and helpers for the file-screen tests. startServer turns compact node strings into
 * the server's data and signs in. openMain then builds the main screen and waits until the root
 * folder is listed. The controller stays in main and is torn down after each test. The helpers act
 * on whatever list the current drawer fragment shows, read private fields of the multiselect
 * helper and the request queue by reflection, and call idle after each action so posted work runs
 * before the next check.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.android.volley.RequestQueue;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.StandInTestBase;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter;
import com.meldalio.dlsi.android.view.MainView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The file screens as the app shows them from the main screen, signed in at the stand-in server
 * (StandInTestBase starts it and points the app at it).
 */
public abstract class FolderJobsTestBase extends StandInTestBase {

    ActivityController<MainView> main;

    /**
     * Starts the server with the given nodes, each "id name parentId minutes": a name with a dot is
     * a file (its content is its name), others are folders; minutes order the creation times. Then
     * signs in.
     */
    void startServer(String... nodes) throws Exception {
        Node[] index = new Node[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            // Splits on single spaces, so names cannot contain spaces. The fields are id, name,
            // parent id and minutes.
            String[] n = nodes[i].split(" ");
            // A dot anywhere in the name makes the node a file: "b.txt" is a file, "Docs" is a
            // folder.
            boolean file = n[1].contains(".");
            // Minutes times 60000 ms are added to a fixed base, so minutes 5 gives base + 300000
            // and larger minutes mean later creation.
            long created = 1600000000000L + Long.parseLong(n[3]) * 60000L;
            // Files get type text/plain, their name's UTF-8 bytes as content, and the name's char
            // count as size; "a.txt" gives 5. Folders get an empty type, no content and size 0.
            index[i] = new Node(n[0], n[1], n[2], file ? "text/plain" : "", file ? n[1].getBytes(StandardCharsets.UTF_8) : null,
                    file ? n[1].length() : 0, created);
        }
        startServer(index);
        // The sign-in comes after the data is on the server.
        signIn();
    }

    /** The file screens run the main looper with its clock moved on 50 ms at a time. */
    @Override
    protected long looperStep() {
        // Each looper step moves the clock 50 ms, so timed work posted by the screens comes due
        // after a few steps.
        return 50;
    }

    /** The main screen, once it shows the root folder. */
    MainView openMain() throws Exception {
        main = Robolectric.buildActivity(MainView.class).setup();
        // Path "0" is the root. Also waiting for a non-empty list keeps tests from acting before
        // the first load lands.
        waitFor(() -> "0".equals(ListFilesModel.getInstance().getPath()) && !names(listView()).isEmpty());
        waitForRequests();
        return main.get();
    }

    ShowFilesActionFragment filesFragment() {
        // The cast fails if the drawer currently shows another kind of page, such as settings or
        // the recycle bin.
        return (ShowFilesActionFragment) main.get().getNavigationDrawer().getCurrentFragment();
    }

    /** The selection of the file list. */
    MultiselectHelper selection() throws Exception {
        // multiselectHelper is declared on ListElementsMultiselectPresenter, so the lookup uses
        // that class and not the presenter's runtime class.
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
        // A list without an adapter gives an empty result.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Only BaseStructureBean items are counted, so extra cells such as the create cell and
            // blank grid cells are left out; indexes here therefore differ from adapter positions.
            if (adapter.getItem(i) instanceof BaseStructureBean) {
                names.add(((BaseStructureBean) adapter.getItem(i)).getName());
            }
        }
        return names;
    }

    /** Taps an item of the multiselect action mode that the helper has started. */
    boolean tapAction(MultiselectHelper helper, int itemId) throws Exception {
        Field mode = MultiselectHelper.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        // The helper's action mode must already be started; if the field is null, this throws.
        Menu menu = ((ActionMode) mode.get(helper)).getMenu();
        boolean done = ((MenuBuilder) menu).performItemAction(menu.findItem(itemId), 0);
        // Runs the work the action posted to the main looper before the caller checks its effect.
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
        // Fails the test with the missing name.
        throw new AssertionError(name + " is not listed");
    }

    /** A tap on the element's row or cell. */
    void click(AbsListView list, String name) {
        int position = position(list, name);
        // The row is built fresh from the adapter, so the item need not be on screen. The position
        // is also passed as the id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
    }

    /** A long press on the element's row, which starts or extends a selection. */
    void longClick(AbsListView list, String name) {
        int position = position(list, name);
        View row = list.getAdapter().getView(position, null, list);
        // Calls the long-click listener directly, without the view's long-press timing; if no
        // listener is set, this throws.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        idle();
    }

    /** Runs the main looper until no request of the app is under way and its answers are in. */
    void waitForRequests() throws Exception {
        // Volley keeps its in-flight requests in the private mCurrentRequests set. An empty set
        // means every request has finished.
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(requestQueue());
        waitFor(() -> {
            // Volley locks this set when it adds and removes requests, so the read holds the same
            // lock.
            synchronized (requests) {
                return requests.isEmpty();
            }
        });
        // idle then runs whatever the finished requests posted to the main looper.
        idle();
    }

    @After
    public void closeMainScreen() {
        // Only tests that opened the main screen have a controller to close.
        if (main != null) {
            main.pause().stop().destroy();
        }
    }
}
