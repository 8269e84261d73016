/*
 * Drives the screen where the user browses folders to pick a move target. The constructor injects
 * dependencies, sets the shared FileModelManager state to MOVE, and builds a list helper and a
 * NavigationHelper around the fragment's list view. It then registers itself and an actions
 * listener on the model the helper provides. Model changes return through onListModelChanged,
 * which restores scrolling, navigates back on deletion, or updates the title and selection.
 * saveState writes the "folderStack" and "positionMap" entries that the constructor reads back on
 * recreation, and moveFiles hands the selection to the backend and closes the activity.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MoveFilesFinishedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MultipleFilesMovedEvent;
import com.meldalio.dlsi.android.callback.AppMoveFileCallback;
import com.meldalio.dlsi.android.helpers.ActionBarHelper;
import com.meldalio.dlsi.android.helpers.FilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.ListItemsActionsOperatorListener;
import com.meldalio.dlsi.android.helpers.MergeFilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.MoveActionsOperatorListener;
import com.meldalio.dlsi.android.helpers.NavigationAnimationHelper;
import com.meldalio.dlsi.android.helpers.NavigationHelper;
import com.meldalio.dlsi.android.helpers.ShowFilesActionsOperator;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.utils.BundleUtils;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.ActionBarMediencenterView;
import com.meldalio.dlsi.android.view.fragments.MoveFileFragment;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.ws.BackendComunicationFacade;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class MoveFilesPresenter implements ListModelChangedListener, ListElementsListener {

    @Inject
    protected BackendComunicationFacade backendFacade;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected Context context;
    @Inject
    protected NetworkUtils networkUtils;
    @Inject
    protected UserSpecificPreferences userPreferences;
    @Inject
    protected ContentRefreshTimer contentRefreshTimer;
    @Inject
    protected ResourcesManager resourcesManager;
    @Inject
    protected TypefaceLoader typefaceLoader;

    /**
     * The model comes from filesListHelper.ensureModel() and is the same instance given to
     * actionsListener, so all three objects watch one model.
     */
    public BaseFileModel fileModel;

    private final ListItemsActionsOperatorListener actionsListener;
    private final ShowFilesActionsOperator showFilesOperator;

    public NavigationHelper navigationHelper;

    public FilesListElementsHelper filesListHelper;
    public MoveFileFragment fragment;

    public MoveFilesPresenter(MoveFileFragment fragment, Bundle savedInstanceState) {
        // Injection has to happen first, because typefaceLoader is passed into
        // NavigationAnimationHelper a few lines below.
        BaseApplication.getGraph().inject(this);
        // This writes a shared singleton field, so it changes the state seen by every reader of
        // FileModelManager, not only this presenter.
        FileModelManager.getInstance().state = ModelState.MOVE;

        this.fragment = fragment;

        actionsListener = new MoveActionsOperatorListener();

        // The fragment must already be attached and have its listView, since both are passed here
        // and the list view is read again below.
        filesListHelper = new MergeFilesListElementsHelper(this.fragment.getActivity(), new NavigationAnimationHelper(fragment, typefaceLoader), this.fragment.listView, this, actionsListener);
        this.navigationHelper = new NavigationHelper(filesListHelper);

        fileModel = filesListHelper.ensureModel();
        fileModel.addListener(this);

        // The listener gets its model before it is registered, so any element callback it receives
        // can use it.
        actionsListener.model = fileModel;
        fileModel.addElementListener(actionsListener);

        showFilesOperator = new ShowFilesActionsOperator(actionsListener);

        // Restores navigation from the keys saveState writes. If "positionMap" is absent,
        // getSerializable returns null and scrollPositions becomes null.
        if (savedInstanceState != null) {
            filesListHelper.restoreState(savedInstanceState);
            navigationHelper.folderStack = BundleUtils.getStringStack(savedInstanceState, "folderStack");
            navigationHelper.scrollPositions = (Map) savedInstanceState.getSerializable("positionMap");
        } else {
            // A null model path falls back to the root id "0", while openFolder still receives the
            // original, possibly null, path as its last argument.
            String roots = fileModel.getPath() == null ? "0" : fileModel.getPath();

            navigationHelper.setRestorePosition(true);
            navigationHelper.openFolder(roots, true, this.fragment.listView.getFirstVisiblePosition(), fileModel.getPath());
        }
    }

    /**
     * Moves the selected files when a network connection is available,
     * posts the move events and closes the screen; otherwise shows a toast.
     */
    public final void moveFiles() {
        // When offline, only a toast is shown and the activity stays open.
        if (networkUtils.isConnected()) {
            // If the model is not a FileOperationsModel, nothing is moved or posted, but the
            // activity is still finished.
            if (fileModel instanceof FileOperationsModel) {

                AppMoveFileCallback callback = new AppMoveFileCallback(fragment.getActivity(), contentRefreshTimer, resourcesManager);


                Set<String> selectedIds = ((FileOperationsModel) fileModel).selectedIds;
                // the folder shown is the new parent; destination holds the folder the move started in
                backendFacade.moveFile(selectedIds, fileModel.getPath(), ((FileOperationsModel) fileModel).destination, callback);
                // Both events are posted as soon as moveFile returns, without waiting for the
                // callback.
                eventBus.post(new MultipleFilesMovedEvent(selectedIds));
                eventBus.post(new MoveFilesFinishedEvent());
            }
            fragment.getActivity().finish();
        } else {
            Toast.makeText(fragment.getActivity(), 2131099769, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onListModelChanged(ListModelFields field) {
        // The list helper sees every change first, and the cases below add handling specific to
        // this screen.
        filesListHelper.onListModelChanged(field);

        switch (field) {
            case LIST:
                navigationHelper.restoreScrollPosition(fileModel.getPath(), fragment);
                break;
            case DELETED:
                // The screen navigates back only if the model reports itself deleted, not on every
                // DELETED notification.
                if (fileModel.isDeleted()) {
                    navigationHelper.navigateBack(fileModel);
                }
                break;
            case NAME:
                String displayName = ActionBarHelper.getDisplayName(userPreferences, context);
                if (fileModel.getName() != null) {
                    displayName = fileModel.getName();
                }

                // show "<prefix> <folder name>" in the action bar
                if (fragment.isAdded()) {
                    // The prefix is loaded once and cached on the fragment.
                    if (fragment.titlePrefix == null) {
                        fragment.titlePrefix = fragment.getResources().getString(2131099759);
                    }
                    // With prefix "P" and name "Docs" the title is "P Docs". A null name yields
                    // "P" followed by two spaces.
                    String titleName = displayName == null ? " " : displayName;
                    // The hosting activity must implement ActionBarMediencenterView, otherwise
                    // this cast throws ClassCastException.
                    ActionBarMediencenterView actionBarView = (ActionBarMediencenterView) fragment.getActivity();
                    if (actionBarView != null) {
                        actionBarView.setTitleText(fragment.titlePrefix + " " + titleName);
                    }
                }

                // The selection is replaced with a set holding only the current folder path. This
                // runs even when the title update above was skipped.
                Set<String> currentFolder = new HashSet<>();
                currentFolder.add(fileModel.getPath());
                showFilesOperator.itemsActionOperator.setSelectedIds(currentFolder);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFolderChanged(Object data) {
        // The event data is ignored, and only the scroll position for the current path is
        // restored.
        navigationHelper.restoreScrollPosition(fileModel.getPath(), fragment);
    }


    /**
     * Save the current folder and navigation state.
     *
     * @param outState bundle for storing values.
     */
    public final void saveState(Bundle outState) {

        // The folder entries are written here, but this constructor restores only the navigation
        // entries directly.
        outState.putString("folder_id", fileModel.getPath());
        String displayName = ActionBarHelper.getDisplayName(userPreferences, context);

        if (fileModel.getName() != null) {
            displayName = fileModel.getName();
        }
        outState.putString("folder_name", displayName);
        // Falls back to "fadmin" when the model has no tag.
        String tag = "fadmin";

        if (fileModel.tag != null) {
            tag = fileModel.tag;
        }
        outState.putString("folder_role", tag);
        outState.putBoolean("folder_protected", fileModel.selectable);

        BundleUtils.putStringStack(outState, navigationHelper.folderStack, "folderStack");
        // The cast throws ClassCastException if the map implementation is not Serializable.
        outState.putSerializable("positionMap", (Serializable) navigationHelper.scrollPositions);
    }
}
