/*
 * Wraps another spinner adapter and puts a placeholder row in front of its items, so the spinner
 * can show a prompt until a real item is picked. Every position above zero is shifted down by one
 * before it reaches the wrapped adapter. Position zero gets the fixed placeholder layout in the
 * closed spinner and a blank view in the drop-down. The list collapses to zero rows when the
 * wrapped adapter is empty.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter implements ListAdapter, SpinnerAdapter {
    protected SpinnerAdapter wrappedAdapter;
    protected Context context;
    protected int nothingSelectedLayoutId;
    protected int dropDownLayoutId;
    protected LayoutInflater inflater;

    public NothingSelectedSpinnerAdapter(
            SpinnerAdapter wrapped,
            Context context) {
        this.wrappedAdapter = wrapped;
        this.context = context;

        this.nothingSelectedLayoutId = 2130903081;
        this.dropDownLayoutId = -1;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never passed on: with a single view type the recycled view may be the
        // placeholder layout, so the wrapped adapter always gets null and builds its own view.
        return position == 0 ?
                inflater.inflate(nothingSelectedLayoutId, parent, false) :
                wrappedAdapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (dropDownLayoutId == -1) {
                return new View(context);
            } else {
                return inflater.inflate(dropDownLayoutId, parent, false);
            }
        } else {
            return wrappedAdapter.getDropDownView(position - 1, null, parent);
        }
    }

    @Override
    public int getCount() {
        int count = wrappedAdapter.getCount();
        // For example 3 wrapped items give 4 rows, and 0 items give 0 rows, so a lone placeholder
        // is never shown.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : wrappedAdapter.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position){
        return 0;
    }

    @Override
    public int getViewTypeCount(){
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 yields id -1; position 2 yields the wrapped adapter's id for its item 1.
        return position > 0 ? wrappedAdapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling row 0 keeps the placeholder from being chosen in the drop-down, in line with
        // areAllItemsEnabled returning false.
        return position != 0;
    }
}
