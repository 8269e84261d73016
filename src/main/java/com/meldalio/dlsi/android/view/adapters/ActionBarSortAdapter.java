/*
 * Adapter for the action bar's sort spinner: the closed view always reads the title, whichever
 * option is selected, while the drop-down rows show the option strings from the array. Both paths
 * set the same custom font on the TextView they return.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

/**
 * Sort spinner of the action bar's list navigation. Closed, it shows the title (the folder name);
 * open, the sort options in the order of SortType.
 */
public class ActionBarSortAdapter extends ArrayAdapter<String> {

    private final String title;
    private final TypefaceLoader typefaceLoader;

    public ActionBarSortAdapter(Context context, String[] sortOptions, String title, TypefaceLoader typefaceLoader) {
        super(context, android.R.layout.simple_spinner_item, sortOptions);
        // This resource is what super.getDropDownView inflates for the option rows.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.title = title;
        this.typefaceLoader = typefaceLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflated in the action bar's own (themed) context, so the title reads on the bar
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_spinner_item, parent, false));
        // The position is ignored, so every selection shows the same title and the spinner acts as
        // a menu under a fixed label.
        view.setText(title);
        typefaceLoader.applyTypeface(view, CustomFont.TELE_GROTESK.code);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Super inflates or recycles the row and sets the option text for this position; only the
        // font is changed here.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        typefaceLoader.applyTypeface(view, CustomFont.TELE_GROTESK.code);
        return view;
    }
}
