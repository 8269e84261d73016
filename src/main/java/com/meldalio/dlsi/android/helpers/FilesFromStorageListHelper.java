/*
 * Lists files from device storage for upload, reusing the folder-list logic of
 * FilesListElementsHelper. loadFolder builds a folder bean from the shared file list's current
 * path, the given media type and the configuration, then passes it to onFolderChanged. The list is
 * shown through an UploadFromStorageContentAdapter that works on the inherited model and
 * multiselect helper.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.widget.AbsListView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnExitMultiselectEvent;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.utils.MediencenterMediaStoreUtils;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentAdapter;
import com.meldalio.dlsi.android.view.adapters.UploadFromStorageContentAdapter;
import com.meldalio.utils.ConfigurationManager;

import javax.inject.Inject;

public class FilesFromStorageListHelper extends FilesListElementsHelper {

	@Inject protected ConfigurationManager configurationManager;

	public FilesFromStorageListHelper(BaseFileModel modelNotifier,
			Context context,
			NavigationAnimationHelper navigationHelper,
			AbsListView listElement,
			MultiselectHelper multiselectHelper,
			ListElementsListener listElementsListener) {
		super(modelNotifier, context, navigationHelper,
				listElement, multiselectHelper,
				listElementsListener, null);
		// Injection runs only after the superclass constructor returns, so configurationManager is
		// still null for any code that constructor runs.
		BaseApplication.getGraph().inject(this);
	}

	/**
	 * reloadContainer and addFolderRightEntry are ignored. The first argument is the storage path
	 * to list; the items' upload folder is the current folder of the shared file list.
	 */
	@Override
	public final void loadFolder(String mediaItemsType, boolean reloadContainer,
			boolean addFolderRightEntry) {
		String currentPath = FileModelManager.getInstance().getListFiles().getPath();
		onFolderChanged((Object) MediencenterMediaStoreUtils.buildFolderBean(context, currentPath,
				configurationManager, mediaItemsType));
	}

	protected final void onLoadStarted() { }

	@Override
	protected final BaseFolderContentAdapter createListAdapter() {
		return new UploadFromStorageContentAdapter(context,
				model, multiselectHelper);
	}

	/**
	 * Entering or leaving multiselect only asks the adapter to redraw its rows.
	 */
	@Override
	protected void onEvent(OnExitMultiselectEvent event) {
		adapter.notifyDataSetChanged();
	}

	protected void onEvent(OnEnterMultiselectEvent event) {
		adapter.notifyDataSetChanged();
	}
}
