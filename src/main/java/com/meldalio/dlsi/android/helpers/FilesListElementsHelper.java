/*
 * Binds a BaseFileModel to an AbsListView and keeps the view in step with folder loads.
 * Construction runs initialize, which resolves the model (falling back to the current model of
 * FileModelManager), registers this helper as the model's listener and attaches a grid or list
 * adapter. Folder requests go through loadFolder to the base helper, whose repository callback
 * returns to onFolderChanged; that copies the FolderBean into the model, sorts it and forwards the
 * folder to the elements listener and to onFolderLoaded. Bus events for refresh timeouts, moved
 * files and leaving multiselect reload the folder or uncheck rows once register has subscribed
 * this helper.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ListView;

import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.bus.FileOperationEvents;
import com.meldalio.dlsi.android.bus.MultiselectEvents;
import com.meldalio.dlsi.android.bus.RefreshTimerEvents;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentAdapter;
import com.meldalio.dlsi.android.view.adapters.FolderContentGridAdapter;
import com.meldalio.dlsi.android.view.adapters.FolderContentListAdapter;
import com.meldalio.gridviews.ResizableGridview;

public class FilesListElementsHelper extends ListEntityElementsHelper implements ListModelChangedListener, ListElementsListener {

    protected BaseFileModel model;
    protected BaseAdapter adapter;
    protected AbsListView listView;
    /**
     * Only the first constructor sets this, so adapters built through the second constructor
     * receive a null multiselect helper.
     */
    protected MultiselectHelper multiselectHelper;

    public FilesListElementsHelper(BaseFileModel model, Context context,NavigationAnimationHelper navigationAnimationHelper, AbsListView listView, MultiselectHelper multiselectHelper,
                                   ListElementsListener listener, ListItemsActionsOperatorListener listItemsActionsOperatorListener) {
        super(navigationAnimationHelper, listener, listItemsActionsOperatorListener);
        this.multiselectHelper = multiselectHelper;
        initialize(model, context, listView);
    }

    public FilesListElementsHelper(Context context, NavigationAnimationHelper navigationAnimationHelper, AbsListView listView
            , ListElementsListener listener, ListItemsActionsOperatorListener listItemsActionsOperatorListener) {
        super(navigationAnimationHelper, listener, listItemsActionsOperatorListener);
        // No model is passed, so ensureModel takes the current model from FileModelManager.
        initialize(null, context, listView);

    }

    private void initialize(BaseFileModel model, Context context, AbsListView listView) {
        // Replaces the Context that was injected during the base constructor with the caller's
        // context.
        this.context = context;
        this.listView = listView;
        this.model = model;
        // Must run before updateAdapter, because the adapters are built around the model resolved
        // here.
        ensureModel();
        updateAdapter();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * The first call creates an adapter that matches the view: a grid adapter sized by the
     * ResizableGridview column count, or the adapter from createListAdapter for a ListView. Later
     * calls only notify the existing adapter. Any other kind of AbsListView leaves adapter null.
     */
    protected void updateAdapter() {

        //adapter instantiation
        if (adapter == null) {
            if (listView instanceof ResizableGridview) {
                int columnNumber = ((ResizableGridview) listView).getColumnNumber();
                adapter = new FolderContentGridAdapter(context, model, columnNumber, multiselectHelper);
            } else if (listView instanceof ListView) {
                adapter = createListAdapter();
            }
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses can override this to supply another row adapter; it is used only when the first
     * updateAdapter call finds a ListView.
     */
    protected BaseFolderContentAdapter createListAdapter(){
        return new FolderContentListAdapter(context, model, multiselectHelper);
    }

    /**
     * Waits 200 ms, then reloads the current path without animation and with the last direction,
     * and posts that path with the first visible position in an UpdateScrollPositionEvent.
     */
    protected void onEventMainThread(RefreshTimerEvents.RefreshTimerTimeOutEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FilesListElementsHelper.this.loadFolder(model.getPath(), false, fromLeft);
                eventBus.post(new FileOperationEvents.UpdateScrollPositionEvent(model.getPath(), listView.getFirstVisiblePosition()));
            }
        }, 200L);
    }

    /**
     * Copies the folder_id, folder_name, folder_role and folder_protected entries of the bundle
     * into the model, with a missing id becoming "0", then reloads that folder with animation from
     * the left; the bundle must be non-null.
     */
    public final void restoreState(Bundle savedInstanceState) {
        String folderId = savedInstanceState.getString("folder_id");
        if(folderId != null) {
            model.setPath(folderId);
        } else {
            model.setPath("0");
        }
        model.setName(savedInstanceState.getString("folder_name"));
        model.tag = savedInstanceState.getString("folder_role");
        model.selectable = savedInstanceState.getBoolean("folder_protected");
        loadFolder(model.getPath(), true, true);
    }

    @Override
    public void loadFolder(String id, boolean withAnimation, boolean fromLeft) {
        this.withAnimation = withAnimation;
        // While the slide runs, this listener consumes every touch; onFolderChanged removes it
        // once the folder arrives.
        if(withAnimation){
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    /*This is to prevent touch on list item when animation is on screen*/
                    return true;
                }
            });
        }

        this.fromLeft = fromLeft;
        // A null id is requested as "0".
        super.loadFolder(id == null ? "0" : id, this.withAnimation, this.fromLeft);
    }

    @Override
    public final void onFolderChanged(Object obj) {
        // Base handling runs first; it calls this class's disableRefresh and updates the no-items
        // indicator and the slide animation.
        super.onFolderChanged(obj);
        // Re-enables the touches that loadFolder blocked.
        listView.setOnTouchListener(null);
        FolderBean folder = (FolderBean)obj;
        if(folder != null) {
            model.setElements(folder.getList());
            model.setLabel(folder.getUri());
            model.setPath(folder.getId());
            if(folder.getId() != null) {
                model.setPath(folder.getId());
            } else {
                model.setPath("0");
            }
            // A name or role that is null or empty is stored as null.
            String name = folder.getName();
            if(name != null && !name.equalsIgnoreCase("")) {
                model.setName(name);
            } else {
                model.setName(null);
            }
            String role = folder.getRole();
            if(role != null && !role.equalsIgnoreCase("")) {
                model.tag = role;
            } else {
                model.tag = null;
            }
            model.selectable = folder.getIsProtected();
        } else {
            // With no folder the model keeps its contents and only fires a NAME change.
            model.fireFieldChanged(ListModelFields.NAME);
        }
        // Sorting runs in both branches, before the elements listener and onFolderLoaded receive
        // the folder.
        model.sortList(true);
        listView.setOnTouchListener(null);
        elementsListener.onFolderChanged(obj);
        onFolderLoaded((FolderBean)obj);
    }

    /**
     * Subclass hook, called last in onFolderChanged with the same folder; empty by default.
     */
    protected void onFolderLoaded(FolderBean folderBean){};

    /**
     * Resumes the helper after unregister: it listens on the bus again and redraws its rows.
     */
    public void refreshState() {
        register();
        updateAdapter();
    }

    @Override
    protected final void clearElements() {
        // The base helper calls this when a folder load is forbidden; here it delegates to the
        // model's notifyElementListeners.
        model.notifyElementListeners();
    }

    protected void onEvent(FileOperationEvents.MultipleFilesMovedEvent event) {
        // Reloads the current folder without animation after several files were moved.
        loadFolder(model.getPath(), false, fromLeft);
    }

    protected void onEvent(MultiselectEvents.OnExitMultiselectEvent event) {
        // Covers only the row views currently attached to the list, as getChildCount counts
        // attached children.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view instanceof Checkable) {
                ((Checkable) view).setChecked(false);
            }
        }
    }

    /**
     * Resolves the model lazily; addListener is called on every invocation, not only the first.
     */
    public final BaseFileModel ensureModel() {
        if(model == null) {
            model = FileModelManager.getInstance().getCurrentModel();
        }
        model.addListener(this);
        return model;
    }

    @Override
    public final void onListModelChanged(ListModelFields field) {
        // Only LIST changes are handled: the list is made visible and the adapter, once created,
        // is notified. Other fields are ignored.
        switch(field) {
            case LIST:
                listView.setVisibility(View.VISIBLE);
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void disableRefresh() {
        // Captures the path now; 2000 ms later the timer is switched off only if the model still
        // has that path, or both paths are null. Example: "a" is captured and the user opens "b"
        // within the delay, so the timer is left as it is.
        final String expectedPath = model.getPath();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (expectedPath != null) {
                    if (expectedPath.equals(model.getPath())) {
                        refreshTimer.setActive(false);
                    }
                } else if (model.getPath() == null) {
                    refreshTimer.setActive(false);
                }
            }
        }, 2000L);
    }

}
