/*
 * Abstract base that connects a multiselect fragment to the shared list-files model from
 * FileModelManager. The constructor injects the event bus and sets the shared model state to
 * BROWSE. It then registers this presenter as a model listener and as a selection listener, and
 * builds the multiselect helper and the actions operator. Selection changes flow through
 * onSelectionChanged to the actions operator and the action mode. Subclasses supply element
 * clicks, the folder adapter, state loading and reloading. release undoes the registrations.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseElement;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.callback.ShowFilesMultiselectCallback;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelper;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelperCancelListener;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelperDownloadListener;
import com.meldalio.dlsi.android.helpers.FileOperationsHelper;
import com.meldalio.dlsi.android.helpers.ListItemsActionsOperatorListener;
import com.meldalio.dlsi.android.helpers.MergeFilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.helpers.ShowFilesActionsOperator;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.ListElementsModel;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.models.MultiselectModel$SelectedElementsChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentMergeAdapter;
import com.meldalio.dlsi.android.view.fragments.ListElementsMultiselectFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public abstract class ListElementsMultiselectPresenter implements MultiselectModel$SelectedElementsChangedListener,
		ListModelChangedListener, BasePresenter {
	
	private static final String CLASS_NAME = ListElementsMultiselectPresenter.class.getSimpleName();
	protected BaseFileModel fileModel;
	
	protected ListElementsMultiselectFragment fragment;
	
	protected EntityMultiselectHelper multiselectHelper;
	
	protected MergeFilesListElementsHelper mergeHelper;
	
	public ShowFilesActionsOperator actionsOperator;
	
	@Inject
	protected EventBus eventBus;
	
	private ListItemsActionsOperatorListener actionsListener;
	
	@ SuppressWarnings("unused") protected ListElementsMultiselectPresenter() {
	}
	
	public ListElementsMultiselectPresenter(ListElementsMultiselectFragment fragment) {
		// Injection has to come first, because the actions listener below is built with eventBus.
		BaseApplication.getGraph().inject(this);
		this.fragment = fragment;
		FileModelManager.getInstance().state = ModelState.BROWSE;
		if (fileModel == null) {
			fileModel = FileModelManager.getInstance().getListFiles();
			fileModel.addListener(this);
			actionsListener = new ListItemsActionsOperatorListener(fileModel, eventBus);
			fileModel.addElementListener(actionsListener);
		}
		// The helper gets the file model, and this presenter listens to the helper's selection
		// model, so selection changes reach onSelectionChanged.
		multiselectHelper = new FileMultiselectHelperImpl(this, (AppCompatActivity)this.fragment.getActivity());
		multiselectHelper.addElementModel((ListElementsModel) fileModel);
		multiselectHelper.multiselectModel.addSelectionListener(this);
		actionsOperator = new ShowFilesActionsOperator(actionsListener);
	}
	
	/**
	 * Multiselect helper bound to this presenter. Element selection is routed to the subclass's
	 * onElementClicked, and the action-mode callback is the select-all-aware callback below.
	 */
	public class FileMultiselectHelperImpl extends EntityMultiselectHelper {
		ListElementsMultiselectPresenter presenter;
		
		public FileMultiselectHelperImpl(ListElementsMultiselectPresenter presenter, AppCompatActivity activity) {
			super(activity);
			this.presenter = presenter;
		}
		
		@ Override public FileOperationsHelper createFileOperationsHelper() {
			return new FileOperationsHelper();
		}
		
		@ Override protected void selectElement(BaseElement element) {
			onElementClicked((BaseStructureBean)element);
		}
		
		@ Override protected MultiselectHelper.MultiselectModeCallback createCallback() {
			return new ListMultiSelectShowFilesMultiselectCallback(fragment.getActivity(), presenter);
		}
	}
	
	public class ListMultiSelectShowFilesMultiselectCallback extends ShowFilesMultiselectCallback {
		
		public ListMultiSelectShowFilesMultiselectCallback(Activity activity, ListElementsMultiselectPresenter presenter) {
			super(activity, presenter);
		}
		
		/**
		 * Selects every element of the file model, then redraws the adapter so the check states
		 * update.
		 */
		@ Override public void onSelectAll() {
			multiselectHelper.multiselectModel.selectElements(fileModel.getElements());
			getFolderAdapter().notifyDataSetChanged();
		}
		
		@ Override public void onDeselectAll() {
			multiselectHelper.multiselectModel.clearSelection();
			getFolderAdapter().notifyDataSetChanged();
		}
	}
	
	/**
	 * Removes the listeners registered in the constructor, so the shared file model stops calling
	 * this presenter. The null checks let it run on an instance built with the no-argument
	 * constructor.
	 */
	public void release() {
		if (fileModel != null) {
			fileModel.removeListener(this);
			fileModel.removeElementListener(actionsListener);
		}
		if (multiselectHelper != null) {
			multiselectHelper.unregister();
			multiselectHelper.multiselectModel.removeSelectionListener(this);
		}
		if (actionsListener != null) {
			fileModel.removeElementListener(actionsListener);
		}
	}
	
	protected abstract void onElementClicked(BaseStructureBean element);
	
	public final void mergeSelected() {
		multiselectHelper.operateOnSelected(fragment.getActivity(), fileModel);
	}
	
	public final void performSingleItemAction() {
		List<BaseStructureBean> beans = multiselectHelper.getSelectedStructures(fileModel);
		// Acts only when exactly one element is selected, opening the request-user-rights flow
		// with its id, name and role.
		if (beans.size() == 1) {
			BaseStructureBean bean = beans.get(0);
			multiselectHelper.createFileOperationsHelper();
			FileOperationsHelper.openRequestUserRights(fragment.getActivity(), bean.getId(), bean.getName(), bean.getRole());
		}
	}
	
	public final void deleteSelected() {
		EntityMultiselectHelper helper = multiselectHelper;
		Activity activity = fragment.getActivity();
		BaseFileModel model = fileModel;
		boolean hasFolder = false;
		boolean hasFile = false;
		Iterator iterator = helper.multiselectModel.getSelectedIds().iterator();
		// stop as soon as the selection is known to contain folders and files
		while (iterator.hasNext() && !(hasFolder && hasFile)) {
			// Any type other than folder, compared ignoring case, counts as a file. For example,
			// with selected ids folderA, file1 and file2, both flags are true after two steps and
			// the loop stops.
			String type = model.findById((String) iterator.next()).getType();
			if ("folder".equalsIgnoreCase(type)) {
				hasFolder = true;
			} else {
				hasFile = true;
			}
		}
		if (hasFolder && hasFile) {
			// a selection of folders and files together has to be confirmed first
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The dialog text and labels come from raw resource ids. The dialog is not cancelable,
			// so back or an outside touch won't dismiss it and the user must pick a button.
			builder.setMessage(activity.getString(2131099762));
			builder.setPositiveButton(activity.getString(2131099761), new EntityMultiselectHelperDownloadListener(helper, activity, model));
			builder.setNegativeButton(activity.getString(2131099760), new EntityMultiselectHelperCancelListener(helper));
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		} else {
			// A selection of only folders or only files skips the dialog.
			helper.downloadSelected(activity, model);
		}
	}
	
	public final void shareSelectedElements() {
		List<BaseStructureBean> beans = multiselectHelper.getSelectedStructures(fileModel);
		FileOperationsHelper helper = new FileOperationsHelper();
		// The selected beans are reduced to their id set, which goes to moveFiles together with
		// the model's current path.
		Set<String> values = EntityMultiselectHelper.toIdSet(beans);
		helper.moveFiles(fragment.getActivity(), fragment, fileModel.getPath(), values);
	}
	
	public final void clearSelection() {
		multiselectHelper.exitMultiselectMode();
	}
	
	/**
	 * Runs on every selection change. The current ids go to the actions operator, and then the
	 * action mode is invalidated so that its menu is rebuilt for the new selection.
	 */
	@Override public final void onSelectionChanged() {
		final Set<String> ids = multiselectHelper.getSelectedIds(fileModel);
		actionsOperator.applySelection(ids);
		multiselectHelper.invalidateActionMode();
	}
	
	/**
	 * Subclasses supply the merged adapter that the select-all and deselect-all callbacks refresh.
	 */
	protected abstract BaseFolderContentMergeAdapter getFolderAdapter();

	public abstract void loadState(Bundle savedInstanceState);

	public abstract void reloadContent();

}
