/*
 * Tests browsing the file screens: sort order, empty and protected folders, downloads and the
 * tablet grid. Each test seeds the server with nodes in FolderJobsTestBase's "id name parent
 * minutes" form, then opens the main screen. It acts on the list through click and longClick.
 * Because folder loads finish asynchronously, it waits on the list model's path and on the names
 * shown. Downloads are checked on Robolectric's shadow download manager.
 */
package com.meldalio.dlsi.android.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.utils.MediencenterFolderManager;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class BrowseFoldersTest extends FolderJobsTestBase {

    /** The id of the download enqueued last; the ids count on from earlier tests. */
    static long lastRequest(DownloadManager downloads) {
        // Returns the lowest id that has a request; with the single request each test expects,
        // that is the one just enqueued. The loop has no end if nothing was enqueued, so callers
        // first wait for a request count of 1.
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        return id;
    }

    @Test
    public void listSortedByNameThenDateAndSubfolder() throws Exception {
        // Docs (1) and Alpha (2) are folders in root 0, and so are the files 3–5; z.txt and y.txt
        // sit inside Docs. The minutes are b.txt 1, c.txt 2, a.txt 3.
        startServer("1 Docs 0 5", "2 Alpha 0 6", "3 b.txt 0 1", "4 a.txt 0 3", "5 c.txt 0 2", "6 z.txt 1 1", "7 y.txt 1 2");
        openMain();
        // Sorted by name, folders come before files: Alpha, Docs, then a, b, c.
        assertEquals(Arrays.asList("Alpha", "Docs", "a.txt", "b.txt", "c.txt"), names(listView()));

        // Navigation entry 1 sorts the files as b.txt, c.txt, a.txt, the order of their minutes 1,
        // 2, 3, while the folders keep Alpha before Docs.
        main.get().getSupportActionBar().setSelectedNavigationItem(1);
        // The wait is on index 2 because that is the first name that differs between the two
        // orders.
        waitFor(() -> names(listView()).get(2).equals("b.txt"));
        assertEquals(Arrays.asList("Alpha", "Docs", "b.txt", "c.txt", "a.txt"), names(listView()));

        click(listView(), "Docs");
        // Docs has id 1, so the path becomes "1". Its files come as z.txt (minute 1) then y.txt
        // (minute 2), so the order chosen before is kept in the subfolder; by name it would be y,
        // z.
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()) && names(listView()).size() == 2);
        assertEquals(Arrays.asList("z.txt", "y.txt"), names(listView()));
    }

    @Test
    public void emptyFolderAndFolderWithoutRightsShowTheirIndicators() throws Exception {
        startServer("1 Empty 0 1", "2 Locked 0 2");
        // Role "none" on folder 2 leaves the user without rights there.
        server.setRole("2", "none");
        openMain();
        NoItemsIndicatorView indicator = (NoItemsIndicatorView) filesFragment().getContentContainer();
        // The root has entries, so the indicator is hidden.
        assertFalse(indicator.isShown());

        click(listView(), "Empty");
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()) && names(listView()).isEmpty());
        // Waiting for all requests means the indicator is checked in its final state for this
        // folder.
        waitForRequests();
        assertTrue(indicator.mEmptyFolderWithPromotionText.isShown());
        assertFalse(indicator.mRequestRightsButton.isShown());

        // Back returns to the root, whose two folders must be listed again before the next click.
        main.get().onBackPressed();
        waitFor(() -> names(listView()).size() == 2);
        waitForRequests();
        click(listView(), "Locked");
        waitForRequests();
        // A folder without rights shows the protected view and the request-rights button, unlike
        // the empty one.
        assertTrue(indicator.getIsProtected());
        assertTrue(indicator.mProtectedFolder.isShown());
        assertTrue(indicator.mRequestRightsButton.isShown());
    }

    @Test
    public void openingAFileThatIsNotMediaDownloadsIt() throws Exception {
        // Downloads need mounted external storage, so the shadow is set to report it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startServer("4 a.txt 0 3");
        openMain();
        click(listView(), "a.txt");
        DownloadManager downloads = (DownloadManager) main.get().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(lastRequest(downloads)));
        // File id 4 is fetched from the server's /api/files/4, saved under its own name, and given
        // the type the server seeded.
        assertEquals(server.baseUrl() + "/api/files/4", request.getUri().toString());
        assertEquals("a.txt", request.getDestination().getLastPathSegment());
        assertEquals("text/plain", request.getMimeType());
        // Only the presence of the Group-Id header is checked, not its value.
        assertTrue(request.getRequestHeaders().toString().contains("Group-Id"));
    }

    @Test
    public void downloadingAFileThatIsThereAlreadyCanReplaceIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startServer("4 a.txt 0 3");
        openMain();
        // A file of the same name is put into the app's download folder first, so the download
        // finds it there.
        MediencenterFolderManager downloadFolder = new MediencenterFolderManager();
        downloadFolder.ensureFolderExists();
        File old = new File(downloadFolder.getFolderPath(), "a.txt");
        Files.write(old.toPath(), new byte[] {1});
        longClick(listView(), "a.txt");
        // The long press starts the selection, then the action item with this id is tapped.
        // tapAction reports whether the menu handled it.
        assertTrue(tapAction(selection(), R.id.id_7f0e0142));
        // Confirming the dialog must delete the existing file and send the new download to the
        // same path.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) main.get().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        assertFalse(old.exists());
        assertEquals(Uri.fromFile(old), shadowOf(shadowOf(downloads).getRequest(lastRequest(downloads))).getDestination());
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1200dp")
    public void gridOnTabletsStartsFilesOnANewRow() throws Exception {
        startServer("1 Docs 0 5", "2 Alpha 0 6", "3 b.txt 0 1", "4 a.txt 0 3", "6 z.txt 1 1", "7 y.txt 1 2");
        openMain();
        GridView grid = (GridView) listView();
        assertTrue(filesFragment() instanceof GridViewFragment);
        assertEquals(Arrays.asList("Alpha", "Docs", "a.txt", "b.txt"), names(grid));
        // the "create folder" cell and the two folders fill the first row up with blank cells, as tall as the others
        assertEquals(0, position(grid, "a.txt") % grid.getNumColumns());
        // Comparing with cell 0's bottom checks that a.txt is laid out on a later row, and not
        // only indexed there.
        assertTrue(grid.getChildAt(position(grid, "a.txt")).getTop() >= grid.getChildAt(0).getBottom());

        main.get().getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> names(listView()).get(2).equals("b.txt"));
        click(grid, "Docs");
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()) && names(listView()).size() == 2);
        assertEquals(Arrays.asList("z.txt", "y.txt"), names(listView()));
        // The same column-0 rule for the first file holds inside the subfolder.
        assertEquals(0, position(listView(), "z.txt") % grid.getNumColumns());

        // the third entry switches to the list in the same folder, and the list is kept
        main.get().getSupportActionBar().setSelectedNavigationItem(2);
        waitFor(() -> filesFragment() instanceof ListFilesFragment && listView() != null && names(listView()).equals(Arrays.asList("z.txt", "y.txt")));
        main.pause().stop().destroy();
        // A fresh main screen, built after the old one is destroyed, must come back in list mode,
        // so the choice outlives the activity.
        main = Robolectric.buildActivity(MainView.class).setup();
        assertTrue(filesFragment() instanceof ListFilesFragment);
    }
}
