/*
 * Drives the upload progress screen: it ties the shared UploadModel instance to an UploadView and
 * an UploadAdapter. Row actions cancel or retry the upload at that row, and a click either opens
 * the file chooser for the same folder or just closes the screen. The constructor requires a
 * bundle carrying folderId and registers with the model, so detach must be called to unregister.
 * The public adapter is not set here and must be assigned before an ITEMS change arrives.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.UploadPresenterEvents;
import com.meldalio.dlsi.android.models.UploadModel;
import com.meldalio.dlsi.android.models.listeners.OnUploadActionItemClickedListener;
import com.meldalio.dlsi.android.models.listeners.UploadModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.UploadModelField;
import com.meldalio.dlsi.android.upload.UploadBundle;
import com.meldalio.dlsi.android.upload.UploadManager;
import com.meldalio.dlsi.android.view.UploadDialogChooserView;
import com.meldalio.dlsi.android.view.UploadView;
import com.meldalio.dlsi.android.view.adapters.UploadAdapter;
import com.meldalio.exeptions.MediencenterRuntimeException;
import com.meldalio.upload.MediencenterUploadItem;

import javax.inject.Inject;

public class UploadPresenter implements View.OnClickListener, OnUploadActionItemClickedListener,
		UploadModelChangedListener {

	public UploadModel model;
	public UploadView view;
	public UploadAdapter adapter;
	@Inject
	protected EventBus eventBus;
	private String folderId;

	public UploadPresenter(UploadView view, Bundle bundle) {
		MediencenterApplication.getGraph().inject(this);

		this.view = view;
		// The model instance is shared, so the listener added here stays until detach removes it.
		this.model = UploadModel.getInstance();
		this.model.addListener(this);

		// A missing bundle fails immediately; a bundle without folderId leaves folderId null.
		if (bundle == null) {
			throw new MediencenterRuntimeException("Starting upload manager without bundle extras");
		} else {
			this.folderId = bundle.getString("folderId");
		}
	}

	public final void detach() {
		this.model.listeners.remove(this);
		eventBus.post(new UploadPresenterEvents.UploadViewClosedEvent());
	}

	@Override
	public void onClick(View v) {
		// Only the view with this id opens the chooser, forwarding folderId so uploads target the
		// same folder.
		if (v.getId() == 2131624237) {
			Intent fileChooser = new Intent(this.view, UploadDialogChooserView.class);
			fileChooser.putExtra("folderId", folderId);
			this.view.startActivity(fileChooser);
		}

		// Every click closes the screen, whether or not the chooser was started.
		this.view.finish();
	}

	@Override
	public final void onActionItemClicked(int index) {
		// index is a row of the list, a position in the model's active bundles.
		MediencenterUploadItem item = this.model.getActiveBundles().get(index).item;
		UploadManager manager = new UploadManager();
		manager.cancelItem(item, this.view);
	}

	@Override
	public final void onActionItemSelected(int index) {
		// Retries the upload, then puts the same bundle back into the model.
		MediencenterUploadItem item = this.model.getActiveBundles().get(index).item;
		UploadManager manager = new UploadManager();
		manager.retryItem(item, this.view);
		UploadBundle bundle = this.model.getActiveBundles().get(index);
		this.model.putBundle(bundle);
	}

	@Override
	public final void onUploadModelChanged(UploadModelField field) {
		// Other field changes do not refresh the list.
		if (UploadModelField.ITEMS.equals(field)) {
			this.adapter.notifyDataSetChanged();
		}
	}

}
