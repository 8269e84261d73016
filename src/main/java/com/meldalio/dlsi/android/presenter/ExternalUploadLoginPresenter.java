/*
 * Queues files shared into the app through a send intent for upload, but only when the user is
 * logged in. handleIncomingIntent reads the activity's intent, starts a discovery run and then
 * finishes the activity. When discovery reports success, the listener pulls one or several stream
 * URIs from the intent and passes them to uploadSharedUris. That method resolves each URI to a
 * name, size and path, filters it, and inserts the accepted items through an UploadManager.
 * Problems are collected as flags during the loop and shown as toasts afterwards.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.helpers.DiscoveryFinishedListener;
import com.meldalio.dlsi.android.helpers.DiscoveryHelper;
import com.meldalio.dlsi.android.upload.UploadManager;
import com.meldalio.dlsi.android.utils.MediencenterConfigurationManager;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.utils.TokenManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class ExternalUploadLoginPresenter {

	@Inject
	protected TokenManager tokenManager;

	public Intent intent;
	public Activity activity;


	public ExternalUploadLoginPresenter(Activity activity) {
		this.activity = activity;
		// Fills tokenManager from the application's object graph; handleIncomingIntent
		// dereferences it, so the presenter has to be built through this constructor.
		MediencenterApplication.getGraph().inject(this);
	}



	public final void handleIncomingIntent() {
		intent = activity.getIntent();
		// When the user is not logged in nothing happens here, and the activity stays open.
		if (tokenManager.isLoggedIn()) {
			runDiscovery(intent);
			activity.finish();
		}
	}

	public final void runDiscovery(final Intent data) {
		DiscoveryHelper discoveryHelper = new DiscoveryHelper(new DiscoveryFinishedListener() {
			@Override
			public void onDiscoveryFinished(boolean success) {
				if (success && data != null) {
					String action = data.getAction();
					ArrayList<Uri> list = null;
					// A single share yields a one-element list, or an empty list if the stream
					// extra is missing. A multiple share may yield null. Any other action leaves
					// the list null, so nothing is uploaded.
					if (Intent.ACTION_SEND.equals(action)) {
						Uri uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
						list = new ArrayList<>();
						if (uri != null) {
							list.add(uri);
						}
					} else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
						list = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
					}

					if (list != null) {
						uploadSharedUris(list);
					}
				}
			}
		});
		discoveryHelper.startDiscovery();
	}


	private void uploadSharedUris(ArrayList<Uri> uris) {
		String fileName;
		Long fileSize;
		String filePath;
		UploadManager um = new UploadManager();
		boolean googleGalleryImportError = false;
		boolean singleEmptyFileImport = false;
		boolean invalidFileImport = false;
		for (Uri uri : uris) {
			// Gallery provider URIs are rejected; other files come from a file: or a content: URI
			if (uri.getSchemeSpecificPart().contains("com.google.android.gallery3d.provider") || uri.getSchemeSpecificPart().contains("com.android.gallery3d.provider")) {
				googleGalleryImportError = true;
				continue;
			}

			Media media = null;
			String scheme = uri.getScheme();
			if (scheme != null) {
				if (scheme.equals("file")) {
					if (uri.getPath() != null) {
						File file = new File(uri.getPath());
						media = new Media(file.getName(), file.length(), file.getPath());
					}
				} else if (scheme.equals("content")) {
					// Asks the provider for the display name, the size and the data column holding
					// a file path; getColumnIndexOrThrow throws if the provider lacks any of them.
					String[] proj = { MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA };
					Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
						int size = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
						int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						media = new Media(cursor.getString(name), cursor.getLong(size), cursor.getString(pathIndex));
					}
				}
			}

			// Both branches build the size from a primitive long, so fileSize is never null here.
			// A file: URI pointing to a missing file gets length 0 and is counted as empty below.
			if (media != null && media.filePath != null && media.fileName != null) {

				fileName = media.fileName;
				fileSize = media.fileSize;
				filePath = media.filePath;

				File f = new File(filePath);
				try {
					f = f.getCanonicalFile();
					filePath = f.getCanonicalPath();
					// Rewrites the first occurrence of legacy in the path, so
					// /storage/emulated/legacy/DCIM/a.jpg becomes /storage/emulated/0/DCIM/a.jpg.
					// Only the stored path string changes; the item's URI is built from f. If
					// canonicalisation throws, the values reached so far are kept.
					filePath = filePath.replaceFirst("legacy", "0");
				} catch (IOException ignored) {
				}
				// Files inside the app's own data directory are dropped silently, without setting
				// a flag or showing a toast.
				if (isInAppDataDir(f)) {
					continue;
				}
				int chunkSize = MediencenterIOUtils.getChunkSize(new MediencenterConfigurationManager(activity));
				MediencenterUploadItem item = new MediencenterUploadItem(Uri.fromFile(f), fileName, MediencenterIOUtils.randomId(), 0L, chunkSize, "", false);
				item.filePath = filePath;
				if (MediencenterIOUtils.isValidFileName(fileName)) {
					if (fileSize > 0L) {
						um.insertItem(item, activity);
					} else {
						singleEmptyFileImport = true;
					}
				} else {
					invalidFileImport = true;
				}
			}
		}
		// Each flag produces at most one toast, however many files triggered it; empty files and
		// gallery URIs show the same message.
		if (invalidFileImport) {
			Toast.makeText(activity, activity.getString(R.string.dlg_mask_folder_error_message), Toast.LENGTH_LONG).show();
		}
		if (singleEmptyFileImport) {
			Toast.makeText(activity, activity.getString(R.string.help_faq_answer_12), Toast.LENGTH_LONG).show();
		}
		if (googleGalleryImportError) {
			Toast.makeText(activity, activity.getString(R.string.help_faq_answer_12), Toast.LENGTH_LONG).show();
		}
	}

	private boolean isInAppDataDir(File file) {
		try {
			String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
			String path = file.getCanonicalPath();
			// Appending the separator keeps a sibling such as /data/data/app2 from matching
			// /data/data/app. An IOException returns true, so a path that can't be resolved is
			// treated as inside and skipped.
			return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	/**
	 * Holds the name, size and path resolved from one URI until they are validated.
	 */
	private static class Media {
		String fileName;
		Long fileSize;
		String filePath;

		public Media(String fileName, Long fileSize, String filePath) {
			this.fileName = fileName;
			this.fileSize = fileSize;
			this.filePath = filePath;
		}
	}
}
