/*
 * Carries out user file actions: moving and deleting selected server entries, asking for folder
 * rights, downloading items and opening local files in another app. The constructor injects its
 * dependencies from the application graph. Move and delete check the network, then hand the work
 * to the shared file model or the backend. Downloads run as a chain. downloadItems checks storage
 * and network, and downloadItemsFrom pauses to ask the user at each file already present.
 * downloadIfFolderReady then fetches each item's entry through GetFileEntryNewCDNCallback, which
 * passes the resolved URI to the Downloader.
 */
package com.meldalio.dlsi.android.helpers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.beans.FileBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.CannotOpenFileEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.callback.AppDeleteFilesCallback;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.MediencenterFolderManager;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.view.MoveFileView;
import com.meldalio.dlsi.android.view.RequestUserRightsActivity;
import com.meldalio.download.DownloadItem;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.GetFileEntryCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class FileOperationsHelper {

	@Inject protected BackendComunicationFacade backend;
	@Inject protected TokenManager tokenManager;
	@Inject protected EventBus eventBus;
	@Inject protected ResourcesManager resourcesManager;
	@Inject protected ContentRefreshTimer contentRefreshTimer;
	@Inject protected NetworkUtils networkUtils;
	@Inject protected Downloader downloader;

	/**
	 * Used only by downloadItemsFrom to test whether an item's file is already present;
	 * downloadItems and downloadIfFolderReady create their own managers instead.
	 */
	private MediencenterFolderManager folderManager = new MediencenterFolderManager();

	public FileOperationsHelper() {
		BaseApplication.getGraph().inject(this);
	}

	/**
	 * The four resource ids below feed the delete dialog; they are protected and not final, so a
	 * subclass can change the dialog's title, message and button texts.
	 */
	protected int getTitleResId() {
		return 2131099691;
	}
	protected int getPluralMessageResId() {
		return 2131230720;
	}
	protected int getPositiveButtonResId() {
		return 2131099695;
	}
	protected int getNegativeButtonResId() {
		return 2131099693;
	}

	/**
	 * Returns false and shows a toast when there is no network. Otherwise it returns true after
	 * starting the move screen, whose result arrives with request code 114 in onActivityResult of
	 * the fragment when one is given, or of the activity otherwise.
	 */
	public final boolean moveFiles(Activity activity, Fragment fragment,
			String currentPath,
			Set<String> selectedIds) {
		if (!networkUtils.isNetworkAvailable()) {
			Toast.makeText(activity, 2131099773, Toast.LENGTH_SHORT).show();
			return false;
		}

		Intent intent = new Intent(activity, MoveFileView.class);
		// The move model is prepared before the activity starts. The selection is kept in it, its
		// listed elements and path are cleared, and the folder the entries leave is kept in
		// destination, which the move screen sends as their current parent.
		FileModelManager.getInstance().state = ModelState.MOVE;
		FileModelManager.getInstance().getOperations().selectedIds = selectedIds;
		FileModelManager.getInstance().getOperations().clearElements();
		FileModelManager.getInstance().getOperations().setPath(null);
		FileModelManager.getInstance().getOperations().destination = currentPath;
		if (fragment == null) {
			activity.startActivityForResult(intent, 114);
		} else {
			// A fragment without a host activity throws IllegalStateException instead of starting
			// anything.
			if (fragment.getActivity() == null) {
				throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
			}
			fragment.startActivityForResult(intent, 114);
		}
		return true;
	}

	public final void confirmDelete(final Context context,
			final String currentPath,
			final Set<String> selectedIds) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(getTitleResId());
		// getQuantityString picks the plural form from the selection count, so one selected entry
		// and three selected entries get different wording.
		alertDialog.setMessage(context.getResources().
				getQuantityString(getPluralMessageResId(), selectedIds.size()));
		alertDialog.setPositiveButton(getPositiveButtonResId(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The network is checked again at click time, not when the dialog opened.
				if (networkUtils.isNetworkAvailable()) {
					AppDeleteFilesCallback deleteFileCallback = new AppDeleteFilesCallback(
							context, contentRefreshTimer, resourcesManager);
					backend.deleteEntries(currentPath, selectedIds,
							deleteFileCallback);
					// FilesDeletedEvent is posted right after deleteEntries is called, without
					// waiting for AppDeleteFilesCallback to run.
					eventBus.post(new FilesDeletedEvent(selectedIds));
				} else {
					Toast.makeText(context, 2131099770, Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		alertDialog.setNegativeButton(getNegativeButtonResId(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// Cancelling, for example with the back key, only dismisses the dialog, as the negative
		// button does.
		alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		alertDialog.create().show();
	}

	/**
	 * Static, so callers need no helper instance; the folder id, name and current rights travel as
	 * string extras keyed folderId, folderName and currentRights.
	 */
	public static void openRequestUserRights(Context context, String folderId, String folderName, String currentRights) {
		Intent requestUserRightsIntent = new Intent(context, RequestUserRightsActivity.class);
		requestUserRightsIntent.putExtra("folderId", folderId);
		requestUserRightsIntent.putExtra("folderName", folderName);
		requestUserRightsIntent.putExtra("currentRights", currentRights);
		context.startActivity(requestUserRightsIntent);
	}

	/**
	 * Walks the list from index and stops at the first item whose file is already present and not
	 * marked finished, showing a dialog and returning. Either button records the choice in
	 * item.started and resumes just after that item, so dialogs come one at a time. Only when the
	 * walk reaches the end are all items handed on together. Example: for [a, b, c] with only b
	 * present, the dialog for b appears, and the answer resumes at c before all three go to
	 * downloadIfFolderReady.
	 */
	private void downloadItemsFrom(final Context context, final List<DownloadItem> downloadItems, int index) throws IOException {
		for (; index < downloadItems.size(); index++) {
			final DownloadItem item = downloadItems.get(index);

			if (folderManager.hasFile(item.name) && !item.finished) {

				final String messageFormat = context.getResources().getString(2131099700);
				final String message = String.format(Locale.getDefault(), messageFormat, item.name);

				DialogHelper.showDialog(
						context,
						message,
						context.getString(2131099703),
						context.getString(2131099702),
						context.getString(2131099701),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									item.started = true;
									// indexOf finds the item's position again by equals, because
									// the loop index is gone once the outer call has returned.
									downloadItemsFrom(context, downloadItems, downloadItems.indexOf(item) + 1);
								} catch (IOException e) {
								}
							}
						},
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									item.started = false;
									downloadItemsFrom(context, downloadItems, downloadItems.indexOf(item) + 1);
								} catch (IOException e) {
								}
							}
						},
						null);
				return;
			}
		}
		Set<DownloadItem> downloadSet = new HashSet<DownloadItem>(downloadItems);
		downloadIfFolderReady(downloadSet);
	}

	/**
	 * Copies the set into a list so that downloadItemsFrom can move through it by index; without
	 * mounted storage or without network it only shows a toast and downloads nothing.
	 */
	@TargetApi(9)
	public final void downloadItems(final Context context,
			final Set<DownloadItem> downloadSet) throws IOException {
		MediencenterFolderManager manager = new MediencenterFolderManager();
		if (!manager.isStorageMounted()) {
			Toast.makeText(context, 2131099724, Toast.LENGTH_LONG).show();
		} else if (!networkUtils.isNetworkAvailable()) {
			Toast.makeText(context, 2131099773, Toast.LENGTH_SHORT).show();
		} else {
			downloadItemsFrom(context, new ArrayList<DownloadItem>(downloadSet), 0);
		}
	}

	/**
	 * If the download folder cannot be made ready, no item is downloaded and no message is shown.
	 */
	@TargetApi(9)
	private void downloadIfFolderReady(Set<DownloadItem> downloadSet) throws IOException {
		MediencenterFolderManager manager = new MediencenterFolderManager();
		if (manager.ensureFolderExists()) {
			for(final DownloadItem item : downloadSet) {
				downloadItem(item);
			}
		}
	}

	/**
	 * A null item is ignored; the backend looks up the entry by id, and the callback fills in the
	 * download URI before the Downloader runs.
	 */
	public final void downloadItem(final DownloadItem item) {
		if (item == null) {
			return;
		}

		final String itemId = item.itemId;

		backend.getFileEntry(itemId, new GetFileEntryNewCDNCallback(this, item));
	}

	/**
	 * Opens file with specific path in external application.
	 *
	 * @param filePath
	 *            path to file to be opened.
	 * @return true if the file exists.
	 */
	public final boolean openFile(Context context, String filePath) {
		File fileToOpen = new File(filePath);

		// The return value reports only whether the file exists, so a file that no app can open
		// still yields true.
		boolean success = fileToOpen.exists();
		if (success) {
			Locale locale = Locale.getDefault();
			Intent openIntent = new Intent(Intent.ACTION_VIEW);
			openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Uri targetUri = Uri.fromFile(fileToOpen);
			// The URI string is encoded before the extension is taken, and the extension is
			// lowercased so that PHOTO.JPG maps to the same MIME type as photo.jpg; an unknown
			// extension leaves type null.
			String extension = MimeTypeMap.getFileExtensionFromUrl(Uri
					.encode(targetUri.toString()));
			extension = extension.toLowerCase(locale);
			String type = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(extension);
			openIntent.setDataAndType(targetUri, type);
			PackageManager packageManager = context.getPackageManager();
			// An empty list from queryIntentActivities means no app accepts the intent, so
			// startActivity is skipped and the user gets a toast and CannotOpenFileEvent instead.
			boolean canBeOpenedInExternalApp = !packageManager
					.queryIntentActivities(openIntent, 0).isEmpty();
			if (canBeOpenedInExternalApp) {
				context.startActivity(openIntent);
			} else {
				Toast.makeText(context,
						context.getString(2131099857),
						Toast.LENGTH_SHORT).show();

				eventBus.post(new CannotOpenFileEvent());
			}
		}
		return success;
	}
	/**
	 * Completes downloadItem: onSuccess copies the entry's download URI into the item and starts
	 * the download through the helper's Downloader, logging an IOException with the entry id.
	 */
	public class GetFileEntryNewCDNCallback extends GetFileEntryCallback {

		final FileOperationsHelper helper;
		DownloadItem item;
		public GetFileEntryNewCDNCallback(FileOperationsHelper _helper, DownloadItem _item) {
			this.helper = _helper;
			this.item = _item;
		}
		@Override
		public final void onError(Exception ex) {
		}

		@Override
		public final void onSuccess(FileBean state) {
			FileBean entry = (FileBean) state;
			item.downloadUri = entry.getDownloadUri();
			try {
				helper.downloader.download(item);
			} catch (IOException e) {
				Log.e("FileOperationsHelper", "error by loading file" + entry.getId());
			}

		}
	}
}
