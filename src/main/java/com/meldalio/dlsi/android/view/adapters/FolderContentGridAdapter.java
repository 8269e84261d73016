/*
 * Grid adapter that inserts invisible placeholder cells between the leading run of folders and the
 * remaining elements. getCount computes the run length and the placeholder count and stores them;
 * isPlaceholder, elementIndex, getItem and getView then read those fields, so they hold only after
 * getCount has run for the current data. The size of the gap comes from GridHelper, given the run
 * length, the column count and the changeCount cells in front.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.GridHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;

/**
 * Cells of a grid. The folders come first; blank cells after them let the files start a new row.
 */
public class FolderContentGridAdapter extends BaseFolderContentAdapter {

    public int columnNumber;
    /**
     * The blank cells after the leading folders, as of the last count.
     */
    public int placeholderCount;
    /**
     * The leading folders, as of the last count.
     */
    private int leadingFolders;

    public FolderContentGridAdapter(Context context, BaseFileModel model, int columnNumber, MultiselectHelper multiselectHelper) {
        super(context, model, multiselectHelper);
        this.columnNumber = columnNumber;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.folder_content_grid_item;
    }

    /**
     * The folders at the start of the model's list.
     */
    public int countLeadingFolders() {
        int folders = 0;
        for (BaseStructureBean bean : model.getElements()) {
            // Only a run at the start counts: the first element whose type is not "folder", in any
            // letter case, ends it, so folders after a file are not counted; an empty model gives
            // 0.
            if (!"folder".equalsIgnoreCase(bean.getType())) {
                break;
            }
            folders++;
        }
        return folders;
    }

    @Override
    public int getCount() {
        int elements = model.getElements().size();
        // Stored so that the position mapping used by the other methods matches this count.
        leadingFolders = countLeadingFolders();
        // the cells in front of this adapter count for the first row
        placeholderCount = columnNumber > 0 && leadingFolders < elements
                ? GridHelper.calculatePadding(leadingFolders, columnNumber, changeCount) : 0;
        // There is no padding when the column count is 0 or less, when no file follows the folders
        // or when the model is empty; 5 elements with 2 leading folders and a padding of 2 give 7
        // cells.
        return elements + placeholderCount;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep placeholders and real cells apart when recycling, so a hidden cell is
        // never passed to bindView and a bound cell is never shown as a gap.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isPlaceholder(position) ? 1 : 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Placeholders cannot be clicked; since areAllItemsEnabled is false, the grid asks this
        // for each position.
        return !isPlaceholder(position);
    }

    @Override
    public Object getItem(int position) {
        return isPlaceholder(position) ? null : model.getElements().get(elementIndex(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isPlaceholder(position)) {
            // a hidden cell, as tall as the others, so that the next row starts below this one
            if (convertView == null) {
                // A recycled placeholder comes from view type 1 and is already invisible, so only
                // a newly inflated one needs setVisibility.
                convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
                convertView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
        return bindView(model.getElements().get(elementIndex(position)), convertView, parent);
    }

    private boolean isPlaceholder(int position) {
        // With 2 leading folders and 2 placeholders, positions 2 and 3 are placeholders.
        return position >= leadingFolders && position < leadingFolders + placeholderCount;
    }

    private int elementIndex(int position) {
        // Positions after the gap shift back by placeholderCount; with the numbers above, position
        // 4 is element 2.
        return position < leadingFolders ? position : position - placeholderCount;
    }
}
