/*
 * Lists a device-storage folder for upload, building on FolderContentListAdapter. Thumbnails of
 * storage files are loaded through the injected LoadThumbnailsFromStorageHelper. While multiselect
 * mode is active, folder rows are dimmed and unchecked so they are shown as not selectable.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.beans.StorageFileBean;
import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.layouts.CheckableRelativeLayout;

import javax.inject.Inject;

public class UploadFromStorageContentAdapter extends FolderContentListAdapter {

	@Inject
	protected LoadThumbnailsFromStorageHelper loadThumbnailsHelper;

	public UploadFromStorageContentAdapter(Context context, BaseFileModel model,
			MultiselectHelper helper) {
		super(context, model, helper);
	}

	@Override
	protected void updateThumbnail(BaseFolderContentAdapter.FolderContentViewHolder holder, BaseStructureBean model) {
		// Only StorageFileBean entries carry an upload item; for other beans the holder's
		// thumbnail is left untouched here.
		if (model instanceof StorageFileBean) {
			loadThumbnailsHelper.loadThumbnail(holder.thumbnail, ((StorageFileBean)model).getUploadItem());
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		CheckableRelativeLayout container = (CheckableRelativeLayout)view;
		BaseStructureBean listFile = model.getElements().get(position);
		// Relies on the superclass returning a CheckableRelativeLayout whose tag holds the view
		// holder; both casts depend on that.
		BaseFolderContentAdapter.FolderContentViewHolder holder = (BaseFolderContentAdapter.FolderContentViewHolder) container.getTag();
		if (multiselectHelper.multiselectModel.active && listFile instanceof FolderBean) {
			DisplayUtils.setViewAlpha(holder.nameView, 0.5f);
			DisplayUtils.setViewAlpha(holder.thumbnail, 0.5f);
			((CheckableRelativeLayout)view).setChecked(false);
		} else {
			DisplayUtils.setViewAlpha(holder.nameView, 1f);
			DisplayUtils.setViewAlpha(holder.thumbnail, 1f);
		}
		
		return view;
	}
}
