/*
 * Checks that two images picked in UploadFilesView's media tabs upload to a new folder while a
 * third stays behind. The test writes three JPEG files and matching image rows to the media store
 * double. It then opens the view for the folder and takes the pager page whose grid has items. It
 * selects cells with a long press and a tap and clicks the action mode's upload item, found by
 * actionItem(). Both cell() and actionItem() search laid-out views only, which is why the test
 * idles before using them.
 */
package com.meldalio.dlsi.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.view.UploadFilesView;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.gridviews.ResizableGridview;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** Upload chooser's media tabs: two images picked from the images tab go to the current folder. */
public class MediaTabsUploadTest extends UploadTestBase {

    /** The action bar's view of the menu item. */
    static View actionItem(View view, int itemId) {
        // Depth-first search: the first ActionMenuItemView whose menu item has this id wins, and
        // null means no such item is shown anywhere below the view.
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        // Only ViewGroups are descended into; any other non-matching view ends its branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = actionItem(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the grid's current child views, so a cell not laid out is not found. A missing
     * name fails the test with AssertionError instead of returning null.
     */
    static View cell(ResizableGridview grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.NameText)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void twoImagesPickedFromTheTabsAreUploaded() throws Exception {
        signIn();
        // The target folder is created under root "0"; its returned id opens the view and later
        // finds the uploads.
        String photos = createFolder("Photos", "0");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // cat.jpg is written and listed but never selected, so the last assertion can show it
        // stays off the server.
        File beach = file(pictures, "beach.jpg", 2000), dog = file(pictures, "dog.jpg", 2500), cat = file(pictures, "cat.jpg", 900);
        for (File f : new File[]{beach, dog, cat}) {
            // The rows go into the images table of the media store double, which is where the
            // three grid items come from.
            mediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, f, "image/jpeg");
        }
        // the main screen shows the folder and starts the chooser's files view for it
        FileModelManager.getInstance().getListFiles().setPath(photos);
        // The current folder is set on the shared FileModelManager as well as passed as the
        // folderId extra.
        Intent intent = new Intent(app, UploadFilesView.class).putExtra("folderId", photos);
        UploadFilesView view = Robolectric.buildActivity(UploadFilesView.class, intent).setup().get();
        // Lets pending main looper work run so the grids have their items and child views before
        // they are read.
        idle();

        // the images page; the music and video pages are empty
        ViewGroup pager = (ViewGroup) view.findViewById(R.id.view_pager);
        ResizableGridview images = null;
        // Pages are not matched by position. The last page with any item is kept, which is the
        // images page because only image rows exist.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ResizableGridview grid = (ResizableGridview) pager.getChildAt(i).findViewById(R.id.list_view);
            if (grid.getAdapter().getCount() > 0) {
                images = grid;
            }
        }
        // All three image rows must be listed; a NullPointerException here means no page had
        // items.
        assertEquals(3, images.getAdapter().getCount());
        // a long press starts multiselect with the item, a tap adds the next
        View first = cell(images, "beach.jpg");
        // The long-click listener is called directly with the cell's adapter position, which
        // starts multiselect with beach.jpg checked.
        images.getOnItemLongClickListener().onItemLongClick(images, first, images.getPositionForView(first), 0);
        View second = cell(images, "dog.jpg");
        // With multiselect on, a plain item click adds dog.jpg instead of opening it.
        images.performItemClick(second, images.getPositionForView(second), 0);
        // The cells implement Checkable, and both must report checked.
        assertTrue(((Checkable) first).isChecked() && ((Checkable) second).isChecked());

        // the action mode's upload item
        idle();
        // The whole decor view is searched, since the action mode's bar sits outside the
        // activity's content view.
        actionItem(view.getWindow().getDecorView(), R.id.id_7f0e0144).performClick();
        // Starting the upload closes the picker.
        assertTrue(view.isFinishing());
        startedActivity(UploadView.class);
        awaitUploaded(photos, beach);
        awaitUploaded(photos, dog);
        // find() returns null when no file of that name is under the folder.
        assertNull(server.find(photos, "cat.jpg"));
    }
}
