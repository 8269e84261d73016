package com.meldalio.dlsi.android.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.meldalio.dlsi.android.models.ListFilesModel;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class BrowseFoldersTest extends FolderJobsTestBase {

    @Test
    public void listSortedByNameThenDateAndSubfolder() throws Exception {
        startServer("1 Docs 0 5", "2 Alpha 0 6", "3 b.txt 0 1", "4 a.txt 0 3", "5 c.txt 0 2", "6 z.txt 1 1", "7 y.txt 1 2");
        openMain();
        assertEquals(Arrays.asList("Alpha", "Docs", "a.txt", "b.txt", "c.txt"), names(listView()));

        main.get().getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> names(listView()).get(2).equals("b.txt"));
        assertEquals(Arrays.asList("Alpha", "Docs", "b.txt", "c.txt", "a.txt"), names(listView()));

        click(listView(), "Docs");
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()) && names(listView()).size() == 2);
        assertEquals(Arrays.asList("z.txt", "y.txt"), names(listView()));
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1200dp")
    public void gridOnTabletsStartsFilesOnANewRow() throws Exception {
        startServer("1 Docs 0 5", "2 Alpha 0 6", "3 b.txt 0 1", "4 a.txt 0 3", "6 z.txt 1 1", "7 y.txt 1 2");
        openMain();
        GridView grid = (GridView) listView();
        assertTrue(filesFragment() instanceof GridViewFragment);
        assertEquals(Arrays.asList("Alpha", "Docs", "a.txt", "b.txt"), names(grid));
        // the "create folder" cell and the two folders fill the first row up with blank cells
        assertEquals(0, position(grid, "a.txt") % grid.getNumColumns());

        main.get().getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> names(listView()).get(2).equals("b.txt"));
        click(grid, "Docs");
        waitFor(() -> "1".equals(ListFilesModel.getInstance().getPath()) && names(listView()).size() == 2);
        assertEquals(Arrays.asList("z.txt", "y.txt"), names(listView()));
        assertEquals(0, position(listView(), "z.txt") % grid.getNumColumns());
    }
}
