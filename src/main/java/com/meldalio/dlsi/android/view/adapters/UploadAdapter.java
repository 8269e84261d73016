/*
 * Lists the active upload bundles of an UploadModel, one row per bundle, showing the name,
 * progress, status text and icon, and a thumbnail chosen by the file's media and MIME type. Each
 * row's buttons carry the row position as their tag and route clicks through onClick to the
 * listener given at construction. getView also hands each row's progress bar to the model's bundle
 * for that item. Every row is rebound from defaults first, then adjusted by the item's upload
 * state.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.beans.ContentType;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;
import com.meldalio.dlsi.android.helpers.MimeTypeThumbnailMapper;
import com.meldalio.dlsi.android.helpers.PreHoneycombAdapterImageSupportHelper;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.android.models.listeners.OnUploadActionItemClickedListener;
import com.meldalio.dlsi.android.upload.UploadBundle;
import com.meldalio.dlsi.android.utils.MediaStorageThumbnailLoader;
import com.meldalio.dlsi.android.utils.MediencenterMediaStoreUtils;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.upload.MediencenterUploadItem;

import javax.inject.Inject;

public class UploadAdapter extends BaseAdapter implements View.OnClickListener {

    private UploadModel model;
    /**
     * Counts rows inflated so far; it only grows and is passed to the pre-API-12 thumbnail helper.
     */
    private int createdViewCount;
    private OnUploadActionItemClickedListener actionListener;

    @Inject
    Context context;
    @Inject
    protected LoadThumbnailsFromStorageHelper thumbnailHelper;

    public UploadAdapter(OnUploadActionItemClickedListener listener, UploadModel model) {
        // Injection runs first, so context and thumbnailHelper are set before the first getView
        // call.
        BaseApplication.getGraph().inject(this);
        actionListener = listener;
        this.model = model;
    }

    @Override
    public int getCount() {
        // Each call reads the model's active bundles again, so the row count follows the model
        // once notifyDataSetChanged is called.
        return model.getActiveBundles().size();
    }

    @Override
    public Object getItem(int position) {
        return model.getActiveBundles().get(position).item;
    }

    @Override
    public long getItemId(int position) {
        return model.getActiveBundles().get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        UploadAdapter$UploadContentViewHolder holder;

        if (convertView == null) {

            // A null convertView means there is no row to recycle: the fixed row layout is
            // inflated, its children are cached in a holder on the tag, and the new view is
            // counted.
            convertView = LayoutInflater.from(parent.getContext()).inflate(2130903146, null);
            holder = new UploadAdapter$UploadContentViewHolder();
            holder.actionButton = (ImageView) convertView.findViewById(R.id.MetaButton);
            holder.secondaryButton = (ImageView) convertView.findViewById(R.id.SecButton);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.ItemProgress);
            holder.statusText = (TextView) convertView.findViewById(R.id.StatusText);
            holder.nameText = (TextView) convertView.findViewById(R.id.NameText);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.StatusIcon);
            holder.thumbnail = (MediencenterThumbnail) convertView.findViewById(R.id.TinyThumb);
            convertView.setTag(holder);

            createdViewCount++;

        } else {
            holder = (UploadAdapter$UploadContentViewHolder) convertView.getTag();
        }

        // apply defaults
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.secondaryButton.setVisibility(View.INVISIBLE);
        holder.statusIcon.setVisibility(View.INVISIBLE);
        holder.statusText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);

        // The defaults above are reset on every call because a recycled row keeps whatever
        // visibilities its previous state left.
        UploadBundle bundle = model.getActiveBundles().get(position);

        MediencenterUploadItem item = bundle.item;

        // A bundle without an item skips all binding below, so a recycled row keeps its previous
        // name and texts.
        if (item != null) {

            int itemSize = (int) item.bytesTotal;
            int sent = (int) item.bytesSent;

            holder.progressBar.setMax(itemSize);
            holder.progressBar.setProgress(sent);

            // The row position is stored on both buttons so onClick can tell the listener which
            // row was tapped; the adapter itself handles both clicks.
            holder.actionButton.setTag(position);
            holder.actionButton.setOnClickListener(this);
            holder.secondaryButton.setTag(position);
            holder.secondaryButton.setOnClickListener(this);

            holder.nameText.setText(item.itemName);

            // Gives the bundle for this item a reference to the row's progress bar, so code that
            // holds the bundle can reach the bar shown for it.
            model.findBundle(item.itemId).progressBar = holder.progressBar;

            switch (item.state) {
                // Pending rows hide the bar and the status group, then show the status text again,
                // because setStatusVisibility has just hidden it.
                case PENDING:
                    holder.progressBar.setMax((int) item.createdAt + 1);
                    holder.progressBar.setProgress(0);
                    holder.statusText.setText(2131099882);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    setStatusVisibility(holder, View.GONE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    break;
                // Running rows show the byte progress and keep the status group invisible, which
                // holds its space in the layout.
                case RUNNING:
                    holder.progressBar.setMax((int) item.bytesTotal);
                    holder.progressBar.setProgress((int) item.bytesSent);
                    setStatusVisibility(holder, View.INVISIBLE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    break;
                // setStatusVisibility shows the secondary button along with the text and icon, so
                // the GONE for that button must come after the call.
                case DONE:
                    holder.progressBar.setProgress((int) (item.createdAt + 1));
                    holder.statusIcon.setImageResource(2130837772);
                    holder.statusText.setText(2131099792);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.actionButton.setVisibility(View.INVISIBLE);
                    setStatusVisibility(holder, View.VISIBLE);
                    holder.secondaryButton.setVisibility(View.GONE);
                    break;
                // Same icon and visibilities as showErrorState, but with its own status text.
                case NO_QUOTA_ERROR:
                    holder.statusText.setText(2131099775);
                    holder.statusIcon.setImageResource(2130837773);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    setStatusVisibility(holder, View.VISIBLE);
                    holder.actionButton.setVisibility(View.VISIBLE);
                    break;
                case FILE_IO_ERROR:
                case ERROR:
                    showErrorState(holder);
                    break;
                // Any other state keeps the defaults and the byte progress set above the switch.
                default:
            }

            // The thumbnail type is derived from the media type and MIME type looked up for the
            // item's file path.
            holder.thumbnail.setThumbnailType(MimeTypeThumbnailMapper.getThumbnailTypeByContent(
                    ContentType.fromValue(MediencenterMediaStoreUtils.getMediaType(context, item.filePath)),
                    MediencenterMediaStoreUtils.getMimeType(context, item.filePath)));
            /* Before API 12 the helper tracks the holder position to decide how the thumbnail is loaded */
            if (Build.VERSION.SDK_INT < 12) {
                // Below API 12, when the helper reports true, the bitmap is fetched in this call
                // through the helper's loader and applied at once; otherwise loading is left to
                // thumbnailHelper, as on newer versions.
                if (PreHoneycombAdapterImageSupportHelper.updateHolderPosition(holder, position, createdViewCount)) {
                    LoadThumbnailsFromStorageHelper helper = thumbnailHelper;
                    MediencenterThumbnail thumbnail = holder.thumbnail;
                    MediaStorageThumbnailLoader loader = helper.loader;
                    Long mediaStoreId = item.timestamp;
                    thumbnail.setTag(mediaStoreId);
                    Bitmap bitmap = loader.loadThumbnail(thumbnail, item, mediaStoreId);
                    // loadThumbnail resolves an unknown id (0) into item.timestamp and the tag.
                    MediaStorageThumbnailLoader.applyBitmap(thumbnail, item.timestamp, bitmap);
                } else {
                    thumbnailHelper.loadThumbnail(holder.thumbnail, item);
                }
            }
            /* Load the thumbnail through the helper */
            else {
                thumbnailHelper.loadThumbnail(holder.thumbnail, item);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {

        // Dispatches by button id: the main button goes to onActionItemClicked and the secondary
        // one to onActionItemSelected, each with the position tag set in getView. Other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.MetaButton:
                actionListener.onActionItemClicked((Integer) view.getTag());
                break;
            case R.id.SecButton:
                actionListener.onActionItemSelected((Integer) view.getTag());
                break;
        }
    }

    /**
     * shows the UI for the error state
     *
     * @param holder viewholder
     */
    private static void showErrorState(UploadAdapter$UploadContentViewHolder holder) {
        // Reached for both FILE_IO_ERROR and ERROR; it hides the bar and shows the whole status
        // group with the main button.
        holder.statusText.setText(2131099790);
        holder.statusIcon.setImageResource(2130837773);
        holder.progressBar.setVisibility(View.INVISIBLE);
        setStatusVisibility(holder, View.VISIBLE);
        holder.actionButton.setVisibility(View.VISIBLE);
    }

    /**
     * sets visibility of status related views
     *
     * @param holder     viewholder
     * @param visibility visibility
     */
    private static void setStatusVisibility(final UploadAdapter$UploadContentViewHolder holder, final int visibility) {
        // Callers that need one of these views to differ from the others set it after this call,
        // as the PENDING and DONE branches do.
        holder.secondaryButton.setVisibility(visibility);
        holder.statusText.setVisibility(visibility);
        holder.statusIcon.setVisibility(visibility);

    }
}
