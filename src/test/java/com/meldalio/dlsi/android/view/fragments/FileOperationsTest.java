/*
 * Tests the multiselect actions on files: moving a selection, sending it to the recycle bin, and
 * restoring or deleting from the bin. A selection is started with longClick and extended with
 * click, and an action item is tapped through tapAction. The effect is read back from the server's
 * parent ids: "0" is the root, "-1" the recycle bin, and null a node deleted for good. moveInto
 * drives the move screen that such a tap starts.
 */
package com.meldalio.dlsi.android.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.RecycleBinPresenter;
import com.meldalio.dlsi.android.view.MoveFileView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

public class FileOperationsTest extends FolderJobsTestBase {

    /** Chooses the folder on the move screen (in front of the main screen) and moves the selection into it. */
    void moveInto(String folderName) throws Exception {
        // Pausing the main screen first follows the lifecycle of the move screen coming to the
        // front, and main.resume below completes the return.
        main.pause();
        ActivityController<MoveFileView> move = startedActivity(MoveFileView.class);
        MoveFileFragment fragment = (MoveFileFragment) move.get().getSupportFragmentManager().findFragmentById(R.id.move_file_container);
        waitForRequests();
        // A null folder name moves into the folder the move screen opens on, without choosing one.
        if (folderName != null) {
            click(fragment.listView, folderName);
            waitForRequests();
        }
        Button moveHere = (Button) fragment.getActionButton();
        // The button must be enabled before the click can count.
        assertTrue(moveHere.isEnabled());
        moveHere.performClick();
        // The move screen finishes on the click. The move requests may still be under way, hence
        // the wait.
        assertTrue(move.get().isFinishing());
        waitForRequests();
        // This order follows a real return: the move screen pauses, the main screen resumes, then
        // the move screen stops and is destroyed.
        move.pause();
        main.resume();
        move.stop().destroy();
    }

    @Test
    public void selectionMovesIntoTheFolderChosenOnTheMoveScreen() throws Exception {
        // Target has id 1, and the files 2, 3 and 4 sit in root 0.
        startServer("1 Target 0 1", "2 a.txt 0 2", "3 b.txt 0 3", "4 c.txt 0 4");
        openMain();
        longClick(listView(), "a.txt");
        click(listView(), "b.txt");
        // The long press on a.txt starts the selection and the plain click on b.txt adds to it,
        // giving two ids.
        assertEquals(2, selection().multiselectModel.getSelectedIds().size());

        assertTrue(tapAction(selection(), R.id.id_7f0e0141));
        moveInto("Target");
        assertEquals("1", server.parentOf("2"));
        assertEquals("1", server.parentOf("3"));
        // c.txt was not selected, so it stays in root 0.
        assertEquals("0", server.parentOf("4"));
        // After the move, the root lists only the folder and the file that was not selected.
        waitFor(() -> names(listView()).equals(Arrays.asList("Target", "c.txt")));
    }

    @Test
    public void selectionGoesToTheRecycleBinAfterTheConfirmDialog() throws Exception {
        startServer("2 a.txt 0 2", "3 b.txt 0 3", "4 c.txt 0 4");
        openMain();
        longClick(listView(), "a.txt");
        click(listView(), "c.txt");

        assertTrue(tapAction(selection(), R.id.id_7f0e0143));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first selected file reaching parent "-1" ends the wait; the others are then checked
        // directly.
        waitFor(() -> "-1".equals(server.parentOf("2")));
        assertEquals("0", server.parentOf("3"));
        assertEquals("-1", server.parentOf("4"));
        // the list shown reloads
        waitFor(() -> names(listView()).equals(Arrays.asList("b.txt")));
    }

    @Test
    public void recycleBinRestoresOneAndDeletesOneForGood() throws Exception {
        // Both files start in the recycle bin (parent -1).
        startServer("1 Target 0 1", "2 a.txt -1 2", "3 b.txt -1 3");
        openMain();
        ListView drawer = main.get().getNavigationDrawer().drawerWidget.getNestedView();
        // Drawer entry 1 opens the recycle bin. The fragment switches in the drawer-closed
        // callback, which the test calls directly.
        drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
        main.get().onDrawerClosed(null);
        waitForRequests();
        RecycleBinFragment bin = (RecycleBinFragment) main.get().getNavigationDrawer().getCurrentFragment();
        AbsListView list = bin.getListView();
        waitFor(() -> names(list).equals(Arrays.asList("a.txt", "b.txt")));
        // presenter is a private field, so reflection reads it to reach its multiselect helper.
        Field field = RecycleBinFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        RecycleBinPresenter presenter = (RecycleBinPresenter) field.get(bin);

        longClick(list, "a.txt");
        assertTrue(tapAction(presenter.multiselectHelper, R.id.id_7f0e0141));
        // Moving a bin item without choosing a folder puts it back into the root, parent "0".
        moveInto(null);
        assertEquals("0", server.parentOf("2"));

        waitFor(() -> names(list).equals(Arrays.asList("b.txt")));
        longClick(list, "b.txt");
        assertTrue(tapAction(presenter.multiselectHelper, R.id.id_7f0e0143));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A node deleted for good no longer has a parent on the server.
        waitFor(() -> server.parentOf("3") == null);
        // Deleting must also end the selection mode.
        assertFalse(presenter.multiselectHelper.multiselectModel.active);
    }
}
