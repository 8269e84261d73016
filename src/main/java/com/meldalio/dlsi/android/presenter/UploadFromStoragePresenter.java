/*
 * Lets the user browse the device's external storage and pick files to upload into the folder
 * given by folderId. The constructor injects the dependencies and demands an AppCompatActivity
 * host. It then builds a file model, a multiselect helper, a list helper and a navigation helper,
 * and either restores saved state or opens the storage root. Model changes come back through the
 * listener callbacks, and bus events arrive only between onResume and onPause. Tapping a folder
 * opens it, tapping a file offers to upload it at once or to start selecting, and onStop uploads
 * the selected files when a network connection is available.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseElement;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.beans.StorageFileBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.ShowFilesEvents;
import com.meldalio.dlsi.android.bus.UploadPresenterEvents;
import com.meldalio.dlsi.android.callback.UploadMultiselectModeCallback;
import com.meldalio.dlsi.android.helpers.DialogHelper;
import com.meldalio.dlsi.android.helpers.FilesFromStorageListHelper;
import com.meldalio.dlsi.android.helpers.FilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.helpers.NavigationAnimationHelper;
import com.meldalio.dlsi.android.helpers.NavigationHelper;
import com.meldalio.dlsi.android.helpers.UploadFromStorageHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;
import com.meldalio.dlsi.android.presenter.listeners.ActionBarSpinnerClickListener;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.upload.BaseUploadPresenter;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.SortType;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.adapters.ActionBarSortAdapter;
import com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment;
import com.meldalio.exeptions.MediencenterRuntimeException;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.upload.MediencenterUploadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fields are package-private or protected so the nested helper and callback classes can reach the
 * model, helpers, activity and fragment directly.
 */
public class UploadFromStoragePresenter implements ListModelChangedListener, ListElementsListener, BaseUploadPresenter {

	@Inject
	protected NetworkUtils networkUtils;
	@Inject
	protected EventBus eventBus;
	@Inject
	protected UserSpecificPreferences userPreferences;
	@Inject
	protected TypefaceLoader typefaceLoader;
	public UploadFromStorageFragment fragment;
	AppCompatActivity activity;
	/**
	 * Target folder handed unchanged to UploadFromStorageHelper when uploads start.
	 */
	private final String folderId;
	BaseFileModel fileModel;
	MultiselectHelper multiselectHelper;
	NavigationHelper navigationHelper;
	FilesListElementsHelper listHelper;

	public UploadFromStoragePresenter(final UploadFromStorageFragment fragment, Bundle savedInstanceState, String folderId) {
		this.fragment = fragment;
		// Injection must happen first: typefaceLoader is used a few lines below, and
		// userPreferences is read in setupActionBar.
		BaseApplication.getGraph().inject(this);

		FragmentActivity fragmentActivity = this.fragment.getActivity();
		this.folderId = folderId;
		// The hosting activity must be an AppCompatActivity. Any other host throws here, before any
		// model or helper is built.
		if (fragmentActivity instanceof AppCompatActivity) {
			activity = (AppCompatActivity) fragmentActivity;
		} else {
			throw new MediencenterRuntimeException("The upload files view can be included only in Action bar activities.");
		}

		fileModel = new BaseFileModel();
		// Registering here routes model changes to onListModelChanged and onFolderChanged below.
		fileModel.addListener(this);

		// Built before the list helper because the list helper takes it as an argument.
		multiselectHelper = new UploadFromStorageMultiselectHelper(this, activity);
		listHelper = new FilesFromStorageListHelper(
				fileModel,
				this.fragment.getActivity(),
				new NavigationAnimationHelper(this.fragment, typefaceLoader),
				this.fragment.getListView(),
				multiselectHelper,
				this);
		navigationHelper = new NavigationHelper(listHelper);

		// With saved state the list helper restores itself and the action bar is not rebuilt here;
		// otherwise the storage root is opened.
		if (savedInstanceState != null) {
			listHelper.restoreState(savedInstanceState);
		} else {
			// A model with no path yet falls back to the external storage root, which is also the
			// path onEvent for back presses treats as the top level.
			String path = fileModel.getPath() == null ? Environment.getExternalStorageDirectory().getPath() : fileModel.getPath();
			File rootFolder = new File(path);
			setupActionBar(rootFolder.getName());
			navigationHelper.setRestorePosition(true);
			// Passes the list's current first visible position and the current path so the
			// navigation helper can remember the scroll position for the folder being left.
			navigationHelper.openFolder(path, true, this.fragment.getListView().getFirstVisiblePosition(),
					fileModel.getPath());
		}

		// Attached last, once the list helper has configured the same list view.
		multiselectHelper.attachToListView(this.fragment.getListView());
	}

	/**
	 * Mirrors onResume; bus events sent while paused are not received.
	 */
	public final void onPause() {
		eventBus.unregister(this);
		listHelper.unregister();
	}

	public final void onResume() {
		eventBus.register(this);
		listHelper.register();
	}

	@Override
	public final void onFolderChanged(Object value) {
		navigationHelper.restoreScrollPosition(fileModel.getPath(), fragment);
	}

	@Override
	public final void onListModelChanged(ListModelFields field) {
		// NAME posts ChangeCurrentFolderEvent, which this presenter receives itself in onEvent
		// while registered, rebuilding the action bar with the new name. LIST restores the
		// remembered scroll position for the current path.
		switch (field) {
		case NAME:
			eventBus.post(new ShowFilesEvents.ChangeCurrentFolderEvent(this.fileModel.getName()));
			break;
		case LIST:
			navigationHelper.restoreScrollPosition(fileModel.getPath(), fragment);
		default:
			break;
		}
	}

	@Override
	public final void onStop() {
		// Only selected entries that are StorageFileBean contribute upload items; other selected
		// structures are skipped. With no selection an empty list is passed to the helper.
		if(networkUtils.isConnected()) {
			List<BaseStructureBean> elements = multiselectHelper.getSelectedStructures(fileModel);
			List<MediencenterUploadItem> uploadItems = new ArrayList<MediencenterUploadItem>();
			for (BaseStructureBean baseStructureBean : elements) {
				if (baseStructureBean instanceof StorageFileBean) {
					uploadItems.add(((StorageFileBean) baseStructureBean).getUploadItem());
				}
			}
			new UploadFromStorageHelper(activity, uploadItems, folderId).startUploads();
		} else {
			// Offline, nothing is uploaded and the selection is left as it is; the user only sees
			// a long toast.
			Toast.makeText(activity, 2131099773, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onStart() {
		// Leaves any selection mode from a previous visit.
		multiselectHelper.exitMultiselectMode();
	}

	/**
	 * Restricts selection to files: folders are opened instead of selected, cannot be toggled, and
	 * are left out of the total count.
	 */
	protected static class UploadFromStorageMultiselectHelper extends MultiselectHelper {

		final UploadFromStoragePresenter presenter;

		public UploadFromStorageMultiselectHelper(UploadFromStoragePresenter presenter, AppCompatActivity activity) {
			super(activity);
			this.presenter = presenter;
		}

		@Override
		protected final void selectElement(final BaseElement element) {
			if (element instanceof FolderBean) {
				// Opens the folder, passing the current scroll position and path for the
				// navigation helper to remember.
				this.presenter.navigationHelper.openStructure(this.presenter.fileModel, (BaseStructureBean) element,
						this.presenter.fragment.getListView().getFirstVisiblePosition(), this.presenter.fileModel.getPath());
			} else {
				// First listener selects the tapped file and uploads at once through
				// presenter.onStop; second only enters selection mode with the file toggled so
				// more can be picked; the third handler is null.
				DialogHelper.showDialogWithResources(this.presenter.activity, 2131099875,
						2131099877, 2131099876,
						2131099874, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						presenter.multiselectHelper.enterMultiselectMode();
						presenter.multiselectHelper.handleElementClick(element);
						presenter.onStop();
						dialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						presenter.multiselectHelper.enterMultiselectMode();
						toggleElement(element);
						dialog.dismiss();
					}
				}, null);
			}
		}

		@Override
		protected final void toggleElement(BaseElement element) {
			// Folders are silently ignored, so they never enter the selection.
			if (!(element instanceof FolderBean)) {
				super.toggleElement(element);
			}
		}

		@Override
		protected final int countAllElements() {
			List<BaseStructureBean> allElements = this.presenter.fileModel.getElements();
			int allElementsCount = 0;
			for (BaseStructureBean baseStructureBean : allElements) {
				if (!(baseStructureBean instanceof FolderBean)) {
					allElementsCount++;
				}
			}
			return allElementsCount;
		}

		@Override
		protected final MultiselectHelper.MultiselectModeCallback createCallback() {
			// The presenter is passed twice, once as itself and once as the BaseUploadPresenter
			// the base callback works with.
			return new UploadFromStorageMultiselectModeCallback(this.presenter, this.presenter.activity, this.presenter);
		}
	}

	/**
	 * Overrides select-all and deselect-all so that folders are never part of the selection.
	 */
	protected static class UploadFromStorageMultiselectModeCallback extends UploadMultiselectModeCallback {

		final UploadFromStoragePresenter presenter4;

		public UploadFromStorageMultiselectModeCallback(UploadFromStoragePresenter presenter4, Activity activity,
				BaseUploadPresenter uploadPresenter) {
			super(activity, uploadPresenter);
			this.presenter4 = presenter4;
		}

		@Override
		public final void onSelectAll() {
			UploadFromStoragePresenter presenter = this.presenter4;
			// For 2 folders and 4 files, onlyFiles ends with the 4 files.
			List<BaseStructureBean> allElements = presenter.fileModel.getElements();
			List<BaseStructureBean> onlyFiles = new ArrayList<BaseStructureBean>();
			for (BaseStructureBean baseStructureBean : allElements) {
				if (!(baseStructureBean instanceof FolderBean)) {
					onlyFiles.add(baseStructureBean);
				}
			}
			// Clearing first means select-all replaces any earlier selection instead of adding to
			// it.
			presenter.multiselectHelper.multiselectModel.clearSelection();
			presenter.multiselectHelper.multiselectModel.selectElements(onlyFiles);
			// The adapter must be told so the rows redraw their selected state.
			this.presenter4.listHelper.getAdapter().notifyDataSetChanged();
		}

		@Override
		public final void onDeselectAll() {
			this.presenter4.multiselectHelper.multiselectModel.clearSelection();
			this.presenter4.listHelper.getAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Closes the upload view when back is pressed in the storage root, otherwise navigates back.
	 *
	 * @param event the back press event.
	 */
	protected void onEvent(UploadPresenterEvents.UploadBackPressedEvent event) {
		// Relies on the model having a path; at the storage root the whole upload view is closed,
		// elsewhere it goes up one folder.
		if (this.fileModel.getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
			eventBus.post(new UploadPresenterEvents.UploadViewClosedEvent());
		} else {
			navigationHelper.navigateBack(fileModel);
		}
	}

	/**
	 * @param event the folder the user has changed to.
	 */
	protected void onEvent(ShowFilesEvents.ChangeCurrentFolderEvent event) {
		// Despite its name, the value is shown as the spinner's title text; the model's folder
		// name is what NAME changes post.
		setupActionBar(event.folderPath);
	}

	private void setupActionBar(String currentFolder) {
		if (fragment != null) {
			// Two sort labels at positions 0 and 1, resolved to strings through the fragment.
			List<Integer> textResourcesId = new ArrayList<Integer>();
			textResourcesId.add(0, 2131099808);
			textResourcesId.add(1, 2131099807);

			String[] textResource = new String[textResourcesId.size()];
			for (int i = 0; i < textResourcesId.size(); i++) {
				textResource[i] = fragment.getString(textResourcesId.get(i));
			}

			ActionBarSpinnerClickListener listener =
					new ActionBarSpinnerClickListener(this.fragment, this.fileModel, false);
			// The stored sort type for this screen, falling back to sort-by-name.
			SortType sortType = this.userPreferences.getSortTypeForUploadFromStorage(SortType.SORT_BY_NAME.value);

			// list navigation mode
			fragment.getActionBarCompat().setNavigationMode(1);
			fragment.getActionBarCompat().setDisplayShowTitleEnabled(false);

			ActionBarSortAdapter adapter = new ActionBarSortAdapter(fragment.getActivity(),
					textResource, currentFolder, typefaceLoader);
			fragment.getActionBarCompat().setListNavigationCallbacks(
					adapter, listener);
			// Selects the spinner position equal to SORT_BY_MODIFIED_TIME's ordinal; for any other
			// stored type no position is set here.
			if (SortType.SORT_BY_MODIFIED_TIME == sortType) {
				fragment.getActionBarCompat().setSelectedNavigationItem(
						SortType.SORT_BY_MODIFIED_TIME.ordinal());
			}

		}
	}

}
