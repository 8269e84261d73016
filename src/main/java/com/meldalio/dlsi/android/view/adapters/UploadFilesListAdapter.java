/*
 * Lists media files of one type (video, music or image) from a folder and lets the user mark
 * several of them. The constructor fills the shared ListElementsModel once, by media type, from
 * the device's media store. getView binds name, size, date and thumbnail into rows whose root must
 * implement Checkable. Each row's checked state is taken from the MultiselectModel by item id.
 * getSelectedItems maps the selected ids back to items through the same ListElementsModel.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;
import com.meldalio.dlsi.android.models.ListElementsModel;
import com.meldalio.dlsi.android.models.MultiselectModel;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.MediencenterMediaStoreUtils;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.utils.ConfigurationManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UploadFilesListAdapter extends BaseAdapter {

    private final int layoutResId;
    private final Context context;
    private final String folderPath;

    private MediencenterThumbnail$ThumbnailType thumbnailType;

    public ListElementsModel<MediencenterUploadItem> items;
    public MultiselectModel selection;

    @Inject
    protected TypefaceLoader typefaceLoader;
    @Inject
    protected LoadThumbnailsFromStorageHelper thumbnailHelper;
    @Inject
    ConfigurationManager configurationManager;

    public UploadFilesListAdapter(Context context, int layoutResId, MediencenterThumbnail$ThumbnailType thumbnailType,
            String folderPath,
            ListElementsModel<MediencenterUploadItem> items,
            MultiselectModel selection) {

        // Injection must come before the switch below, which passes configurationManager to the
        // collectors.
        BaseApplication.getGraph().inject(this);

        this.context = context;
        this.layoutResId = layoutResId;
        this.folderPath = folderPath;
        this.thumbnailType = thumbnailType;
        this.items = items;
        this.selection = selection;

        // Only VIDEO, MUSIC and IMAGE trigger collection; any other type leaves the model's
        // elements as they were.
        switch (thumbnailType) {
            case VIDEO:
                this.items.setElements(MediencenterMediaStoreUtils.collectVideoItems(this.context, this.folderPath, configurationManager, null));
                break;
            case MUSIC:
                this.items.setElements(MediencenterMediaStoreUtils.collectMusicItems(this.context, this.folderPath, configurationManager, null));
                break;
            case IMAGE:
                this.items.setElements(MediencenterMediaStoreUtils.collectImageItems(this.context, this.folderPath, configurationManager, null));
                break;
            default:
        }
    }

    @Override
    public int getCount() {
        return items.getElements().size();
    }

    @Override
    public Object getItem(int position) {
        return getUploadItem(position);
    }

    private MediencenterUploadItem getUploadItem(int position) {
        return items.getElements().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the element list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BaseFolderContentAdapter.FolderContentViewHolder holder;

        View view;
        MediencenterUploadItem item = items.getElements().get(position);

        // A new row gets its holder and typefaces once; recycled rows reuse both from the tag.
        if (convertView == null) {

            view = LayoutInflater.from(context).inflate(layoutResId, null);

            holder = new BaseFolderContentAdapter.FolderContentViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.NameText);
            holder.sizeView = (TextView) view.findViewById(R.id.SizeText);
            holder.dateView = (TextView) view.findViewById(R.id.DateText);
            holder.thumbnail = (MediencenterThumbnail) view.findViewById(R.id.FileThumbView);

            typefaceLoader.applyTypeface(holder.nameView, CustomFont.TELE_GROTESK.code);
            typefaceLoader.applyTypeface(holder.sizeView, CustomFont.TELE_GROTESK.code);
            typefaceLoader.applyTypeface(holder.dateView, CustomFont.TELE_GROTESK.code);

            view.setTag(holder);

        } else {

            view = convertView;
            holder = (BaseFolderContentAdapter.FolderContentViewHolder) view.getTag();
        }

        // Each child view is optional, since the caller-supplied layout may omit some of them, so
        // a missing one is skipped.
        if (holder.nameView != null) {
            holder.nameView.setText(item.itemName);
        }

        if (holder.sizeView != null) {
            holder.sizeView.setText(DisplayUtils.formatFileSize(item.lastModified));
        }

        if (holder.dateView != null) {
            holder.dateView.setText(DisplayUtils.formatDate(new Date(item.chunkSize)));
        }

        if (holder.thumbnail != null) {

            MediencenterThumbnail thumbnail = holder.thumbnail;
            // Clearing the bitmap first keeps a recycled row from showing the previous item's
            // image while the new thumbnail loads.
            thumbnail.setImageBitmap(null);
            thumbnail.setThumbnailType(thumbnailType);

            thumbnailHelper.loadThumbnail(thumbnail, item);
        }

        // Both branches set the state, so a recycled row never keeps the checkmark of the item it
        // showed before.
        if (selection.isSelected(getUploadItem(position).getId())) {
            ((Checkable) view).setChecked(true);
        } else {
            ((Checkable) view).setChecked(false);
        }
        return view;
    }

    public final List<MediencenterUploadItem> getSelectedItems() {

        // The selected ids are copied into a new ArrayList and matched against the current
        // elements by findByIds.
        Set selectedIds = selection.getSelectedIds();
        return items.findByIds(new ArrayList(selectedIds));
    }
}
