/*
 * Drives the recycle bin screen. It owns a BaseFileModel of the listed entries and builds the
 * helpers that show them, track multiselection and offer actions on the selection. The constructor
 * wires these together in a fixed order, and detach removes the two listener registrations it
 * made. Selection changes come back through onSelectionChanged, which pushes the selected ids into
 * the actions operator. deleteSelected, showActions and showPickerDialog act on the current
 * selection or open the sort menu.
 */
package com.meldalio.dlsi.android.presenter;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.BaseAdapter;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.helpers.EntityMultiselectHelper;
import com.meldalio.dlsi.android.helpers.FileOperationsHelper;
import com.meldalio.dlsi.android.helpers.FilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.NavigationAnimationHelper;
import com.meldalio.dlsi.android.helpers.RecycleBinActionsOperatorListener;
import com.meldalio.dlsi.android.helpers.ShowFilesActionsOperator;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.ListElementsModel;
import com.meldalio.dlsi.android.models.MultiselectModel$SelectedElementsChangedListener;
import com.meldalio.dlsi.android.presenter.listeners.ActionBarSpinnerClickListener;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.view.adapters.FolderContentGridAdapter;
import com.meldalio.dlsi.android.view.fragments.RecycleBinFragment;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$IconTypeEnum;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$NoItemsContextEnum;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.ws.BackendComunicationFacade;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class RecycleBinPresenter implements MultiselectModel$SelectedElementsChangedListener, ListElementsListener {

    @Inject
    protected NetworkUtils networkUtils;

    @Inject
    protected BackendComunicationFacade backendFacade;

    @Inject
    protected TypefaceLoader typefaceLoader;

    @Inject
    protected EventBus eventBus;

    private final String tag = RecycleBinPresenter.class.getSimpleName();

    RecycleBinFragment fragment;

    protected BaseFileModel fileModel;

    private RecycleBinActionsOperatorListener actionsListener;

    public EntityMultiselectHelper multiselectHelper;

    public ShowFilesActionsOperator actionsOperator;

    public FilesListElementsHelper elementsHelper;

    public RecycleBinPresenter(RecycleBinFragment fragment) {

        this.fragment = fragment;

        this.fileModel = new BaseFileModel();
        // Injection has to happen before actionsListener and NavigationAnimationHelper are built,
        // because they receive the injected eventBus and typefaceLoader; built earlier, they would
        // get null.
        MediencenterApplication.getGraph().inject(this);

        // One actionsListener instance is shared by the file model, the actions operator and the
        // elements helper, so all three work through the same listener.
        this.actionsListener = new RecycleBinActionsOperatorListener(fileModel, this.eventBus);
    	this.fileModel.addElementListener(actionsListener);

        // The fragment's activity is cast to AppCompatActivity, so any other kind of host activity
        // fails here with a ClassCastException.
        this.multiselectHelper = new RecycleBinPresenter$RecycleBinMultiselectHelper(this, (AppCompatActivity) fragment.getActivity());
        this.actionsOperator = new ShowFilesActionsOperator(actionsListener);

        multiselectHelper.addElementModel((ListElementsModel) fileModel);
        // This registration is what makes onSelectionChanged fire, and detach removes it again.
        multiselectHelper.multiselectModel.addSelectionListener(this);

        NavigationAnimationHelper navigationHelper = new NavigationAnimationHelper(fragment, typefaceLoader);

	    this.elementsHelper = new FilesListElementsHelper(fileModel, this.fragment.getActivity(), navigationHelper, this.fragment.getListView(), multiselectHelper, this, actionsListener);
    	// The elements helper's no-items indicator is switched to the recycle-bin icon and the
    	// read-only-folder context.
    	NoItemsIndicatorView indicatorView = this.elementsHelper.getAnimationHelper().noItemsHandler.indicatorView;
    	indicatorView.iconType = NoItemsIndicatorView$IconTypeEnum.RECYCLE_BIN;
    	indicatorView.itemsContext = NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER;

        this.multiselectHelper.attachToListView(this.fragment.getListView());
    }

    public final void detach() {

        // Undoes the constructor's registrations, so that after detach neither the file model nor
        // the selection model calls into actionsListener or this presenter.
        if(fileModel != null) {
            fileModel.removeElementListener(actionsListener);
        }

        if(multiselectHelper != null)
        {
            multiselectHelper.unregister();
            multiselectHelper.multiselectModel.removeSelectionListener(this);
        }
    }

    public final void deleteSelected() {

        // The selected structures from the file model are turned into a Set of ids, so a repeated
        // id becomes a single entry. The ids are then handed to a new FileOperationsHelper with
        // the target id "-1".
        List<BaseStructureBean> selected = this.multiselectHelper.getSelectedStructures(fileModel);

        FileOperationsHelper fileHelper = new FileOperationsHelper();

        Set<String> objectsToDelete = EntityMultiselectHelper.toIdSet(selected);

        fileHelper.moveFiles(this.fragment.getActivity(), this.fragment, "-1", objectsToDelete);
    }

    public final void showActions() {
        multiselectHelper.operateOnSelected(this.fragment.getActivity(), this.fileModel);
    }

    public final void showPickerDialog() {

        // Builds one display name per sort option id and keeps the order of getSortOptionIds, so
        // menu index i matches sortIds.get(i).
        final List<Integer> sortIds = RecycleBinFragment.getSortOptionIds();
        String[] sortNames = new String[sortIds.size()];
        for(int i = 0; i < sortIds.size(); i++) {
            sortNames[i] = fragment.getString(sortIds.get(i));
        }

        String prompt = fragment.getString(2131099706);
        fragment.showSortMenu(prompt, sortNames, new ActionBarSpinnerClickListener(fragment, this.fileModel, true));
    }

    @Override
    public final void onSelectionChanged() {
        // The current selection's ids go to the actions operator first, and the action mode is
        // then invalidated so it reflects the new selection.
        actionsOperator.applySelection(multiselectHelper.getSelectedIds(this.fileModel));
        multiselectHelper.invalidateActionMode();
    }

    @Override
    public final void onFolderChanged(Object filterParam) {
        // A folder change only hides the progress bar; filterParam is not read.
        fragment.getProgressBar().setVisibility(View.GONE);
    }

    public final FolderContentGridAdapter getFolderAdapter() {

        BaseAdapter filesAdapter = this.elementsHelper.getAdapter();

        // Returns null when the elements helper's adapter is any other BaseAdapter, so callers
        // must check for null.
        return filesAdapter instanceof FolderContentGridAdapter ? (FolderContentGridAdapter)filesAdapter : null;
    }

}
