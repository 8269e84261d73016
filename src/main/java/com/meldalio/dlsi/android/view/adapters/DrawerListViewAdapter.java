/*
 * Binds NavDrawerItemModels to plain TextViews built in code, with the icon as a left compound
 * drawable beside the title.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldalio.dlsi.android.models.NavDrawerItemModel;
import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;

import java.util.ArrayList;

/**
 * Entries of the navigation drawer: icon and title. Each row's tag is its NavDrawerItemModel, which
 * the drawer's click listener reads.
 */
public class DrawerListViewAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<NavDrawerItemModel> items;

    public DrawerListViewAdapter(Context context, ArrayList<NavDrawerItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NavDrawerItemModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The model's own id, not the position, is the row id.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        // Only a new row gets the fixed padding, gravity and text size; recycled rows keep them,
        // so only tag, text and icon change below.
        if (row == null) {
            row = new TextView(context);
            int padding = MeasurementUnitConverter.dpToPx(16, context);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // With one argument setTextSize takes scaled pixels, so 18 follows the user's font
            // size setting.
            row.setTextSize(18);
        }
        NavDrawerItemModel item = items.get(position);
        // The tag is set on every bind, since a recycled row would otherwise hand the previous
        // item to the click listener.
        row.setTag(item);
        row.setText(item.title);
        // Only a left drawable is set; 0 for the other sides means none.
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
        return row;
    }
}
