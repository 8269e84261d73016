package com.meldalio.dlsi.android.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Toast;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.MediaStoreEvents;
import com.meldalio.dlsi.android.camera.BaseCameraHelper;
import com.meldalio.dlsi.android.camera.BaseCameraHelper.MediaType;
import com.meldalio.dlsi.android.camera.CameraResultListener;
import com.meldalio.dlsi.android.camera.ImageCameraHelper;
import com.meldalio.dlsi.android.camera.VideoCameraHelper;
import com.meldalio.dlsi.android.upload.UploadManager;
import com.meldalio.dlsi.android.utils.MediencenterFolderManager;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.utils.MediencenterMediaStoreUtils;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.view.UploadDialogChooserView;
import com.meldalio.dlsi.android.view.UploadFilesView;
import com.meldalio.dlsi.android.view.UploadFromStorageView;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.utils.ConfigurationManager;

import java.io.File;

import javax.inject.Inject;

/**
 * This is the presenter for the upload dialog chooser view
 *
 */
public class UploadDialogChooserPresenter implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener,CameraResultListener {

	private static final String TAG=UploadDialogChooserPresenter.class.getSimpleName();
	
	@Inject ConfigurationManager configurationManager;
	
	@Inject protected NetworkUtils networkUtils;
	
	@Inject protected EventBus eventBus;
	
	
	public BaseCameraHelper cameraHelper;
	public UploadDialogChooserView view;
		
	private String folderId;
	
	ListView listView;
	
	/**
	 * Constructs the presenter and shows the upload source dialog, or opens the files view if the device has no camera.
	 * 
	 * @param uploadDialogChooserView : the view of this presenter.
	 * @param  folderId : the id of the folder the media items are uploaded to.
	 */
	public UploadDialogChooserPresenter(UploadDialogChooserView uploadDialogChooserView,String folderId) {
		// Injection runs first, so the event bus and configuration are set before any dialog
		// callback can fire.
		MediencenterApplication.getGraph().inject(this);
		this.view=uploadDialogChooserView;
		this.folderId = folderId;
		// the camera options are only offered if the device has a camera.
		PackageManager pm = this.view.getPackageManager();
		boolean hasFrontCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
		boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);

		// Without any camera the dialog is never shown; the files view opens directly and this
		// activity finishes.
		if (hasFrontCamera || hasCamera) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.view);
			builder.setTitle(R.string.dialog_upload);
			builder.setItems(R.array.upload_from, this);
			builder.setOnCancelListener(this);
			AlertDialog dialog = builder.create();
			listView = dialog.getListView();
			// Posted so the row backgrounds are set after the dialog has laid out its rows; before
			// that getChildCount() is 0. Only rows that exist as children at that moment are
			// restyled.
			listView.post(new Runnable() {
				@Override
				public void run() {
					for (int i = 0 ; i < listView.getChildCount() ; i++ ) {
						listView.getChildAt(i).setBackgroundResource(R.drawable.list_view_item_selector_background);
					}
				}
			});
			dialog.show();
		}
		else {
			openFilesView();
		}
	}
	
	/**
	 * Open the activity where the user will be able to select multiple files to upload.
	 */
	private void openFilesView() {
		Intent intent = new Intent(this.view,UploadFilesView.class);
		intent.putExtra("folderId", this.folderId);
		this.view.startActivity(intent);
		// The chooser closes once the next screen is started, so it is not left on the back stack.
		this.view.finish();		
	}

	/**
	 * Called with the path of the captured media item; queues it for upload and opens the upload view.
	 * (Used by the ImageCameraHelper and VideoCameraHelper)
	 * @param   s  : path to the captured media item.
	 */
	@Override
	public final void onPathResolved(String s) {
        // Re-enables the media store observer that is paused before an image capture starts.
        this.eventBus.post(new MediaStoreEvents.RegisterObserverEvent());
		File file = new File(s);
        int chunkSizeFromPreferences = MediencenterIOUtils.getChunkSize(this.configurationManager);
        // A new item starts at offset 0 with a random id and the chunk size taken from the
        // preferences.
        MediencenterUploadItem uploadItem = new MediencenterUploadItem(Uri.fromFile(file), file.getName(), MediencenterIOUtils.randomId(), 0, chunkSizeFromPreferences, this.folderId);
        // The media store id goes into timestamp.
        uploadItem.filePath = s;
        // Runs after the path is assigned, because the whole item is passed in.
        uploadItem.timestamp = MediencenterMediaStoreUtils.findMediaStoreId(this.view, uploadItem);
        UploadManager.insertItem(uploadItem, this.view);
		Intent intent = new Intent(this.view,UploadView.class);
		intent.putExtra("folderId", this.folderId);
     
		this.view.startActivity(intent);
		this.view.finish();
	}

	/**
	 * Called when the capture was aborted.
	 * (Used by the ImageCameraHelper and VideoCameraHelper)
	 */
	@Override
	public final void onCancelled() {
        // Every capture outcome re-registers the observer, so it is not left off after an aborted
        // capture.
        this.eventBus.post(new MediaStoreEvents.RegisterObserverEvent());
		this.view.finish();
	}
	
	/**
	 * Called when the capture returned no data. (Used by the ImageCameraHelper and VideoCameraHelper)
	 */
	@Override
	public final void onResultWithoutData() {
        this.eventBus.post(new MediaStoreEvents.RegisterObserverEvent());
		this.view.finish();
	}
	
	/**
	 * Forward appropriate activity result to the camera helper class.
	 * 
	 * @param requestCode : the request code of the activity result.
	 * @param data : the data of the activity result.
	 */
	public final void forwardActivityResult(int requestCode, Intent data)
	{
		// Only valid after a capture option was picked; until then cameraHelper is null.
		this.cameraHelper.onActivityResult(requestCode, data);
	}

	
	/**
	 * Item indexes follow the order of R.array.upload_from: 0 is picture, 1 is video, 2 is the
	 * files view, and anything else is storage. Reordering the array changes which branch runs.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which)
		{
			//take picture
			case 0:
                // The media store observer is paused during image capture and re-registered by the
                // camera result callbacks.
                this.eventBus.post(new MediaStoreEvents.UnregisterObserverEvent());
				// if a clienthelper was already created good if not create a new one.
				if (this.cameraHelper == null) {
					this.cameraHelper = new ImageCameraHelper(this.view);
					this.cameraHelper.setResultListener(this);
				}
				this.cameraHelper.startCapture(MediaType.IMAGE);
				break;
			// record video
			case 1:
				// if a clienthelper was already created good if not create a new one.
				if (this.cameraHelper == null) {
					this.cameraHelper = new VideoCameraHelper(this.view);
					this.cameraHelper.setResultListener(this);
				}
				this.cameraHelper.startCapture(MediaType.VIDEO);
				break;
			case 2:
				openFilesView();
				break;
				// from storage
			default:
                // Without mounted storage the user gets a toast and the chooser closes instead of
                // opening the storage view.
                if (MediencenterFolderManager.isStorageMounted())
				{
					Intent intent = new Intent(this.view,UploadFromStorageView.class);
					intent.putExtra("folderId", this.folderId);
					this.view.startActivity(intent);
					this.view.finish();
				}
                else
                {
                    Toast.makeText(this.view, R.string.message_sdcard_error, Toast.LENGTH_LONG).show();
					this.view.finish();
                }
		}
	}

	/**
	 * Cancelling the dialog, for example with back, also closes the whole chooser activity.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		this.view.finish();
	}
}
