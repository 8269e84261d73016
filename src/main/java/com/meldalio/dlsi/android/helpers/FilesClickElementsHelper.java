/*
 * Finds elements in audio, video and photo lists and queues a single element for download from a
 * list click. The index finders are static linear scans. addToDownloads reads any earlier download
 * record for the element from the downloads table, then hands the item to a new
 * FileOperationsHelper, whose download chain does the rest.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FileBean;
import com.meldalio.dlsi.android.models.AudioModel;
import com.meldalio.dlsi.android.models.DatabaseDownloadModel;
import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.models.VideoModel;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.download.DownloadItem;
import com.meldalio.utils.UriManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class FilesClickElementsHelper {

	@Inject protected DatabaseHelper databaseHelper;

	@Inject protected UriManager uriManager;

	private ItemCachedChecker cachedChecker;
	public boolean hasWritePermissions;

	public FilesClickElementsHelper(ItemCachedChecker cachedChecker) {
		BaseApplication.getGraph().inject(this);
		this.cachedChecker = cachedChecker;
	}

	/**
	 * Returns the position of the first entry whose id has the same characters as the element's
	 * id, or -1 when nothing matches or the list is empty; findVideoIndex works the same way.
	 */
	public static int findAudioIndex(ArrayList<AudioModel> audioList,
			BaseStructureBean element) {
		for (int i = 0; i < audioList.size(); i++) {
			AudioModel currentListElement = audioList.get(i);
			if (currentListElement.getId().contentEquals(element.getId())) {
				return i;
			}
		}
		return -1;
	}

	public static int findVideoIndex(ArrayList<VideoModel> videoList,
			BaseStructureBean element) {
		for (int i = 0; i < videoList.size(); i++) {
			VideoModel currentListElement = videoList.get(i);
			if (currentListElement.getId().contentEquals(element.getId())) {
				return i;
			}
		}
		return -1;
	}

	public static int findPhotoIndex(ArrayList<PhotoModel> photoList,
			BaseStructureBean element) {
		for (int i = 0; i < photoList.size(); i++) {
			PhotoModel currentListElement = photoList.get(i);
			// Photos are matched on the photoId field rather than on getId().
			if (currentListElement.photoId.contentEquals(element.getId())) {
				return i;
			}
		}
		return -1;
	}

	public final void addToDownloads(BaseStructureBean element, Activity activity) {
		Toast.makeText(activity, 2131099861, Toast.LENGTH_LONG)
			 .show();

		if (null == activity) {
			return;
		}

		Set<DownloadItem> downloadSet = new HashSet<DownloadItem>();
		DownloadItem currentDownloadItem = new DownloadItem(element);
		// The local path starts empty and stays empty when the table holds no record for this id.
		currentDownloadItem.localPath = "";

		// look up an earlier download of this element
		DatabaseDownloadModel tmpModel = null;
		String id = element.getId();
		databaseHelper.deleteDownloads(DatabaseHelper.emptyList());
		SQLiteDatabase readableDatabase = databaseHelper.getReadableDatabase();
		// Only the first row of the result is read, and its four columns are taken by position, so
		// their order in DOWNLOAD_COLUMNS must match the DatabaseDownloadModel constructor
		// arguments.
		Cursor cursor = readableDatabase.query("downloads", DatabaseHelper.DOWNLOAD_COLUMNS, "id=?",
				new String[]{id}, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				tmpModel = new DatabaseDownloadModel(cursor.getString(0), cursor.getString(1),
						cursor.getString(2), cursor.getLong(3));
			}
			cursor.close();
		}
		readableDatabase.close();

		if (null != tmpModel) {
			currentDownloadItem.localPath = tmpModel.localPath;
		}
		// Marking the item finished makes downloadItemsFrom skip its already-present check, so no
		// dialog is shown for this item.
		currentDownloadItem.finished = true;
		downloadSet.add(currentDownloadItem);

		try {
			new FileOperationsHelper().downloadItems(activity, downloadSet);
		} catch (IOException e) {
			Log.e("FilesClickElementsHelper", "Error while opening", e);
		}
	}

	public final boolean openBean(BaseStructureBean element, Activity activity) {

		if (element instanceof FileBean) {
			uriManager.buildItemUrl(element.getId(),
					(int) activity.getResources().getDimension(2131296258),
					(int) activity.getResources().getDimension(2131296257));

		} else {
			element.getId();
		}

		if (null != cachedChecker) {
		}

		return false;
	}
}
