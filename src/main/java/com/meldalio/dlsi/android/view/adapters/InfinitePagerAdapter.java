/*
 * Wraps a PagerAdapter and reports Integer.MAX_VALUE pages while it has any, passing each
 * positional call through with the page reduced modulo the wrapped count. Calls without a
 * position, such as the update brackets, the identity checks and the state saving, go straight to
 * the wrapped adapter.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the wrapped adapter's items without end: page n shows item n modulo the item count,
 * so swiping on from the last item shows the first again.
 */
public class InfinitePagerAdapter extends PagerAdapter {

    public final PagerAdapter wrappedAdapter;

    public InfinitePagerAdapter(PagerAdapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter gives 0 pages, so no page is ever requested and itemAt never
        // divides by zero.
        return wrappedAdapter.getCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    private int itemAt(int position) {
        // With 3 items, page 7 shows item 1 and page 9 shows item 0.
        return position % wrappedAdapter.getCount();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return wrappedAdapter.instantiateItem(container, itemAt(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.destroyItem(container, itemAt(position), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        wrappedAdapter.setPrimaryItem(container, itemAt(position), object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrappedAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return wrappedAdapter.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrappedAdapter.restoreState(state, loader);
    }
}
