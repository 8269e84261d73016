/*
 * Drives the photo viewer on a Photos folder of three pictures. openPhoto opens one picture and
 * waits until the page on screen has a loaded drawable; it sets the viewer field that shown,
 * title, swipe and tap all read. shown finds the fragment of the pager's current page through its
 * "position" argument. The tests check three things: swiping wraps the names round the three
 * photos, leaving a page resets its zoom and a tap toggles the action bar, and the slideshow moves
 * on one photo about every three seconds.
 */
package com.meldalio.dlsi.android.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.PhotosViewerView;
import com.meldalio.dlsi.android.view.fragments.PhotoViewFragment;

import org.junit.Test;

public class PhotosViewerJobsTest extends PlayerJobsTestBase {

    static final String[] NAMES = {"a.png", "b.png", "c.png"};

    PhotosViewerView viewer;

    /**
     * Must run first in each test, since every other helper reads viewer. The wait ends only once
     * the current page's fragment exists with a view and a drawable.
     */
    void openPhoto(String name) throws Exception {
        viewer = open(startApp("1 Photos 0", "2 a.png 1", "3 b.png 1", "4 c.png 1"), "Photos", name, PhotosViewerView.class);
        waitFor(() -> shown() != null && shown().photoView.getDrawable() != null);
    }

    String title() {
        return ((TextView) viewer.findViewById(R.id.id_7f0e0055)).getText().toString();
    }

    /** The fragment of the page the pager shows. */
    PhotoViewFragment shown() {
        // The current item is reduced modulo the adapter's count and matched against each
        // fragment's "position" argument. Fragments without a view are skipped, and null comes
        // back when none matches, which the wait in openPhoto tolerates.
        int page = viewer.viewPager.getCurrentItem() % viewer.viewPager.getAdapter().getCount();
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoViewFragment && fragment.getView() != null
                    && fragment.getArguments().getInt("position") == page) {
                return (PhotoViewFragment) fragment;
            }
        }
        return null;
    }

    void swipe(int pages) {
        // Moves relative to the current item. The 500 ms idle lets the pager settle and the new
        // page load before title or shown are read.
        viewer.viewPager.setCurrentItem(viewer.viewPager.getCurrentItem() + pages);
        idle(500);
    }

    void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap. The 400 ms idle gives the
        // viewer time to react before the action bar is checked.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle(400);
    }

    @Test
    public void theViewerShowsThePhotoAndSwipesOnAroundTheEnd() throws Exception {
        openPhoto("b.png");
        assertEquals("b.png", title());
        // Starting on b.png (index 1), swipe n shows NAMES[(1 + n) % 3]. For example, swipe 2
        // gives index 0, a.png, so the names wrap past c.png back to the start.
        for (int swipe = 1; swipe <= 11; swipe++) {
            swipe(1);
            assertEquals(NAMES[(1 + swipe) % 3], title());
        }
        // the photos fill 12 pages; the 13th shows the first again
        assertEquals(12, viewer.viewPager.getCurrentItem());
        // The page reached after the wrap still gets its picture.
        assertNotNull(shown().photoView.getDrawable());
    }

    @Test
    public void zoomIsUndoneOnLeavingAndATapTogglesTheActionBar() throws Exception {
        openPhoto("a.png");
        PhotoViewFragment first = shown();
        // The first page is zoomed to 2; going away and back must bring it to 1 again.
        first.photoView.setScale(2f);
        swipe(1);
        swipe(-1);
        assertEquals(1f, first.photoView.getScale(), 0.001f);

        // The first tap hides the action bar and the second shows it again.
        tap(shown().photoView);
        assertFalse(viewer.getSupportActionBar().isShowing());
        tap(shown().photoView);
        assertTrue(viewer.getSupportActionBar().isShowing());
    }

    @Test
    public void theSlideshowAdvances() throws Exception {
        openPhoto("a.png");
        // The slideshow is started only after blockedIds holds three or more entries, as many as
        // the folder has photos.
        waitFor(() -> viewer.viewPager.blockedIds.size() >= 3);
        shadowOf(viewer).clickMenuItem(R.id.menu_photos_viewer_view_slideshow);
        assertFalse(viewer.getSupportActionBar().isShowing());
        // Starting the slideshow hides the action bar and sets the keep-screen-on window flag.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 3100 ms is just over the step the slideshow is expected to take. Two steps go from a.png
        // to b.png to c.png.
        idle(3100);
        assertEquals("b.png", title());
        idle(3100);
        assertEquals("c.png", title());
    }
}
