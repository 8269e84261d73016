/*
 * Builds file and folder beans in memory and checks what the selection handlers allow, without
 * network or screens. The list operator gets a root folder holding a text file, an open folder and
 * a locked one; the move and recycle-bin handlers are then given folders with different protection
 * and roles.
 */
package com.meldalio.dlsi.android.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FileBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.models.BaseFileModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

/** The rules the file screens rest on: what a selection allows. */
@RunWith(RobolectricTestRunner.class)
public class FolderRulesTest {

    static FileBean file(String name, int minute) {
        // Minute sets both dates, counted from the epoch: minute 1 gives 60000 ms.
        Date created = new Date(minute * 60000L);
        // Selections below refer to items by this name.
        return new FileBean(name, null, "file", 1L, "u", "0", "file", "", null, created, created, "", name, "", "text/plain",
                "", false, "fadmin", null);
    }

    /**
     * Children go into a fresh mutable list and their count is passed too; isProtected and role
     * decide what the handlers allow.
     */
    static FolderBean folder(String name, boolean isProtected, String role, BaseStructureBean... list) {
        return new FolderBean(name, null, "folder", 0L, "u", "0", "folder", "", null, new Date(0), new Date(0), "", name,
                new ArrayList<>(Arrays.asList(list)), (long) list.length, isProtected, false, role);
    }

    @Test
    public void whatASelectionAllows() {
        FileBean text = file("t.txt", 1);
        FolderBean open = folder("open", false, "fadmin");
        FolderBean locked = folder("locked", true, "none");
        ListItemsActionsOperatorListener operator = new ListItemsActionsOperatorListener();
        // The actions object is built on the operator, so a later setFolder on the operator
        // changes what it decides.
        ShowFilesActionsOperator actions = new ShowFilesActionsOperator(operator);
        operator.setFolder(folder("root", false, "fadmin", text, open, locked));

        actions.applySelection(new HashSet<>(Arrays.asList("t.txt", "open")));
        assertFalse(actions.canPerformFirstAction());
        assertFalse(actions.canPerformSecondAction());
        assertFalse(operator.isSingleProtectedFolderSelected());
        // a folder without rights may be neither moved nor deleted, only asked for
        actions.applySelection(Collections.singleton("locked"));
        assertTrue(actions.canPerformFirstAction());
        assertTrue(actions.canPerformSecondAction());
        assertTrue(operator.isSingleProtectedFolderSelected());
        actions.applySelection(Collections.<String>emptySet());
        assertTrue(actions.canPerformSecondAction());
        // a reader in a protected folder may change nothing
        operator.setFolder(folder("shared", true, "reader", text));
        actions.applySelection(Collections.singleton("t.txt"));
        assertTrue(actions.canPerformFirstAction());

        // the move screen moves into folders the user may write into
        MoveActionsOperatorListener move = new MoveActionsOperatorListener();
        // Before any folder is set, the move handler refuses.
        assertFalse(move.canDeleteSelection());
        // A folder the user administers accepts the move; a protected one with the reader role
        // does not.
        move.setFolder(folder("root", false, "fadmin", open));
        assertTrue(move.canDeleteSelection());
        move.setFolder(folder("shared", true, "reader"));
        assertFalse(move.canDeleteSelection());

        // in the recycle bin, what the user only reads stays there
        RecycleBinActionsOperatorListener bin = new RecycleBinActionsOperatorListener(new BaseFileModel(), null);
        FolderBean read = folder("read", true, "reader");
        bin.setFolder(folder("-1", false, "fadmin", text, read));
        bin.setSelectedIds(Collections.singleton("t.txt"));
        assertTrue(bin.canDeleteSelection());
        // One read-only folder in the selection blocks deleting all of it, even with a deletable
        // file beside it.
        bin.setSelectedIds(new HashSet<>(Arrays.asList("t.txt", "read")));
        assertFalse(bin.canDeleteSelection());
    }
}
