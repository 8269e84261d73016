/*
 * Combines a list of header views with one BaseFolderContentAdapter: positions below the header
 * count return the headers, and the rest map to content positions by subtracting that count. A
 * DataSetObserver on the content adapter forwards its change and invalidation notices, so the list
 * redraws when the content changes. Headers are returned as the same view objects every time.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Header views in front of the rows of a folder content adapter, in one list or grid. Header
 * views are not items: they are disabled and have no item.
 */
public class BaseFolderContentMergeAdapter extends BaseAdapter {

    private final List<View> headerViews = new ArrayList<>();
    private BaseFolderContentAdapter contentAdapter;

    private final DataSetObserver contentObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public BaseFolderContentMergeAdapter() {
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Notifying is needed because each header shifts every content position by one; with one
        // header, content row 0 moves from position 1 to position 2.
        notifyDataSetChanged();
    }

    /**
     * Changes of the content adapter are passed on as changes of this adapter.
     */
    public void setContentAdapter(BaseFolderContentAdapter adapter) {
        // The old adapter is unregistered first so that its later changes no longer reach this
        // adapter; the new one must not be null, since it is registered without a check.
        if (contentAdapter != null) {
            contentAdapter.unregisterDataSetObserver(contentObserver);
        }
        contentAdapter = adapter;
        contentAdapter.registerDataSetObserver(contentObserver);
        notifyDataSetChanged();
    }

    /**
     * The content adapter for a position of its rows, null for a header view.
     */
    public ListAdapter getSectionAdapter(int position) {
        // With two headers, positions 0 and 1 give null and position 2 gives the content adapter,
        // showing its row 0.
        return position < headerViews.size() ? null : contentAdapter;
    }

    public Iterable<ListAdapter> getAdapters() {
        return contentAdapter == null ? Collections.<ListAdapter>emptyList()
                : Collections.<ListAdapter>singletonList(contentAdapter);
    }

    private int contentCount() {
        // Without a content adapter only the headers count.
        return contentAdapter == null ? 0 : contentAdapter.getCount();
    }

    @Override
    public int getCount() {
        return headerViews.size() + contentCount();
    }

    @Override
    public Object getItem(int position) {
        return position < headerViews.size() ? null : contentAdapter.getItem(position - headerViews.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With no content adapter there is still one view type, the minimum a list accepts;
        // headers need no type of their own because they are ignored for recycling.
        return contentAdapter == null ? 1 : contentAdapter.getViewTypeCount();
    }

    /**
     * Header views are never recycled.
     */
    @Override
    public int getItemViewType(int position) {
        // ITEM_VIEW_TYPE_IGNORE tells the list not to keep header views for reuse, so a header
        // never comes back as the convertView of a content row.
        return position < headerViews.size() ? AdapterView.ITEM_VIEW_TYPE_IGNORE
                : contentAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each position, which is how header
        // positions stay unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The content adapter is asked only for content positions; header positions fail the first
        // test and are disabled.
        return position >= headerViews.size() && contentAdapter.isEnabled(position - headerViews.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headerViews.size()) {
            return headerViews.get(position);
        }
        return contentAdapter.getView(position - headerViews.size(), convertView, parent);
    }
}
