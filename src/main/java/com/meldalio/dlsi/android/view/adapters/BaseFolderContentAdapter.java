/*
 * Base adapter that binds one BaseStructureBean from the model to a row through a view holder,
 * with subclasses choosing the row layout and, optionally, the thumbnail. getView maps positions
 * straight onto the model's list, while subclasses that insert extra cells call bindView
 * themselves with the element they picked. The checked state comes from the shared
 * MultiselectHelper on every bind, so a recycled row never keeps the check of the bean it showed
 * before. changeCount is kept here for subclasses that lay out cells relative to what a merge
 * adapter puts in front.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.MimeTypeThumbnailMapper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.imageviews.MediencenterThumbnail;

/**
 * Shows the elements of a file model, one checkable row or cell each: name, size, date and the
 * thumbnail of the element's type. A row is checked while its element is selected.
 */
public abstract class BaseFolderContentAdapter extends BaseAdapter {

    protected Context context;
    protected BaseFileModel model;
    /**
     * Null where the list has no multiselect; then no row is checked.
     */
    protected MultiselectHelper multiselectHelper;
    /**
     * Cells that a merge adapter shows in front of this adapter's own.
     */
    protected int changeCount;

    protected BaseFolderContentAdapter(Context context, BaseFileModel model, MultiselectHelper multiselectHelper) {
        this.context = context;
        this.model = model;
        this.multiselectHelper = multiselectHelper;
    }

    /**
     * Called once for each cell that is put in front of this adapter.
     */
    public void incrementChangeCount() {
        changeCount++;
    }

    /**
     * The layout of a row; its root is a CheckableRelativeLayout.
     */
    protected abstract int getItemLayoutId();

    @Override
    public int getCount() {
        // The model's list is read on every call, so the count follows the model; the view still
        // needs notifyDataSetChanged to redraw.
        return model.getElements().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getElements().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an element's id changes when elements before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(model.getElements().get(position), convertView, parent);
    }

    protected final View bindView(BaseStructureBean bean, View convertView, ViewGroup parent) {
        View row = convertView;
        FolderContentViewHolder holder;
        // A null convertView means a new row, whose child lookups are cached in a holder in its
        // tag so recycled rows skip findViewById; a recycled row must come from this adapter's
        // layout, or its tag is not a holder.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = new FolderContentViewHolder();
            holder.nameView = (TextView) row.findViewById(R.id.NameText);
            holder.sizeView = (TextView) row.findViewById(R.id.SizeText);
            holder.dateView = (TextView) row.findViewById(R.id.DateText);
            holder.thumbnail = (MediencenterThumbnail) row.findViewById(R.id.FileThumbView);
            row.setTag(holder);
        } else {
            holder = (FolderContentViewHolder) row.getTag();
        }
        holder.nameView.setText(bean.getName());
        if (holder.sizeView != null) {
            // Folders and beans without a size show an empty size field; a file with a size of
            // 2048 shows the text DisplayUtils.formatFileSize makes of it instead.
            holder.sizeView.setText(bean instanceof FolderBean || bean.getSize() == null ? ""
                    : DisplayUtils.formatFileSize(bean.getSize().longValue()));
        }
        if (holder.dateView != null) {
            holder.dateView.setText(bean.getLastModifiedAt() == null ? "" : DisplayUtils.formatDate(bean.getLastModifiedAt()));
        }
        // The type's thumbnail is set first and updateThumbnail runs after it, so an override can
        // replace it.
        holder.thumbnail.setThumbnailType(MimeTypeThumbnailMapper.getThumbnailType(bean));
        updateThumbnail(holder, bean);
        ((Checkable) row).setChecked(multiselectHelper != null && multiselectHelper.isSelected(bean.getId()));
        return row;
    }

    /**
     * Hook for a preview in place of the type's thumbnail; this adapter keeps the type's.
     */
    protected void updateThumbnail(FolderContentViewHolder holder, BaseStructureBean bean) {
    }

    /**
     * The views of one row; a layout may lack the size and date views.
     */
    public static class FolderContentViewHolder {
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;
        public MediencenterThumbnail thumbnail;
    }
}
