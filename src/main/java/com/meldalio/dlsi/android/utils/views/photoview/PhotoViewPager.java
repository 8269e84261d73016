/*
 * A ViewPager that holds the state the photo timer reads and writes: the sets of photo ids to
 * block or skip, the last selected index, a skip counter and a pending-jump flag. isBlocked and
 * isSkipped map a page index to a PhotoModel through the inner adapter's photo list, wrapping
 * indices past its end, and then test the photo id against the matching set. getAdapter unwraps an
 * InfinitePagerAdapter to reach the PhotoCollectionPagerAdapter inside it. The touch handlers
 * catch IllegalArgumentException and ArrayIndexOutOfBoundsException from ViewPager and report the
 * event as unhandled.
 */
package com.meldalio.dlsi.android.utils.views.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.view.adapters.InfinitePagerAdapter;
import com.meldalio.dlsi.android.view.adapters.PhotoCollectionPagerAdapter;

import java.util.HashSet;
import java.util.Set;

public class PhotoViewPager extends ViewPager {
    int lastSelected;
    int skipCount;
    public Set<String> blockedIds;
    public Set<String> skippedIds;
    boolean pendingJump;

    public PhotoViewPager(Context ctx) {
        super(ctx);
        skipCount = 0;
        blockedIds = new HashSet<String>();
        skippedIds = new HashSet<String>();
        pendingJump =false;
    }

    public PhotoViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        skipCount = 0;
        blockedIds = new HashSet<String>();
        skippedIds = new HashSet<String>();
        pendingJump =false;
    }

    @Override
    public final void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    @Override
    public void setCurrentItem(int i) {
        // The one-argument form always animates; callers wanting a jump use the two-argument
        // overload.
        super.setCurrentItem(i, true);
    }

    final boolean isBlocked(int index) {
        PhotoModel model = this.modelAt(index);
        // A null model counts as not blocked.
        return model == null ? false : this.blockedIds.contains(model.photoId);
    }

    final boolean isSkipped(int index) {
        PhotoModel model = this.modelAt(index);
        return model == null ? false : this.skippedIds.contains(model.photoId);
    }

    @Override
    public PhotoCollectionPagerAdapter getAdapter() {
        // The adapter set on this pager must be an InfinitePagerAdapter wrapping a
        // PhotoCollectionPagerAdapter, or this cast throws ClassCastException.
        return (PhotoCollectionPagerAdapter)((InfinitePagerAdapter) super.getAdapter()).wrappedAdapter;
    }

    private PhotoModel modelAt(int index) {
        PhotoCollectionPagerAdapter adapter = this.getAdapter();
        // Wraps the index onto the real list. With 4 photos, index 9 maps to 1. An empty list
        // makes the modulo throw ArithmeticException.
        index = index % adapter.photos.size();
        return adapter.photos.get(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false when ViewPager throws one of the caught exceptions, so the event counts as
        // not consumed.
        boolean result = false;

        try {
            result = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handled = false;
        try {
            handled = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return handled;
    }
}
