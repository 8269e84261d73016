/*
 * Builds the adapter behind a folder listing and puts a "create folder" entry in front of the
 * folder content. updateAdapter builds the adapter once: a grid content adapter for a
 * ResizableGridview or a list content adapter for a ListView, wrapped by createMergeAdapter. Later
 * calls to updateAdapter only notify that adapter. createMergeAdapter keeps the entry's thumbnail
 * and title in fields that setDimmed later fades to half opacity. onFolderLoaded stores whether
 * the folder's roles allow the entry and dims it if not. Entering multiselect undims the entry,
 * and leaving multiselect dims it again from the stored roles result.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnExitMultiselectEvent;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.RolesUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.CreateNewFolderView;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentAdapter;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentMergeAdapter;
import com.meldalio.dlsi.android.view.adapters.FolderContentListAdapter;
import com.meldalio.dlsi.android.view.adapters.MergeFolderContentGridAdapter;
import com.meldalio.gridviews.ResizableGridview;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;
import com.meldalio.textviews.CustomFontTextView;

import javax.inject.Inject;

public class MergeFilesListElementsHelper extends FilesListElementsHelper {

    @Inject
    protected UserSpecificPreferences preferences;

    @Inject
    protected NetworkUtils networkUtils;

    private MediencenterThumbnail thumbnail;

    private CustomFontTextView titleText;

    /**
     * Stays false until onFolderLoaded runs, so leaving multiselect before any folder has loaded
     * dims the entry.
     */
    private boolean rolesAllowed;

    public MergeFilesListElementsHelper(BaseFileModel model, Context context, NavigationAnimationHelper navigationAnimationHelper, AbsListView view,
            MultiselectHelper multiselectHelper, ListElementsListener listener, ListItemsActionsOperatorListener operatorListener) {
        super(model, context, navigationAnimationHelper, view, multiselectHelper, listener, operatorListener);
    }

    public MergeFilesListElementsHelper(Context context, NavigationAnimationHelper navigationAnimationHelper, AbsListView view,
            ListElementsListener listener, ListItemsActionsOperatorListener operatorListener) {
        super(context, navigationAnimationHelper, view, listener, operatorListener);
    }

    @Override
    public final void refreshState() {
        // Opacity is reset only when a multiselect helper exists and its mode is inactive; without
        // a helper the current alpha is kept.
        if (multiselectHelper != null && !multiselectHelper.multiselectModel.active) {
            setDimmed(false);
        }
        super.refreshState();
    }

    @Override
    protected final void updateAdapter() {
        // If the list view is neither a ResizableGridview nor a ListView, adapter stays null and
        // null is passed to setAdapter.
        if (adapter == null) {
            if (listView instanceof ResizableGridview) {
                // The grid content adapter is given the grid's current column count at the time it
                // is built.
                int nrCols = ((ResizableGridview)listView).getColumnNumber();
                adapter = createMergeAdapter(new MergeFolderContentGridAdapter(context, model, nrCols, multiselectHelper));
            } else if (listView instanceof ListView) {
                adapter = createMergeAdapter(new FolderContentListAdapter(context, model, multiselectHelper));
            }

            // The model sends its list changes to the adapter only when the adapter implements
            // ListModelChangedListener.
            if (adapter instanceof ListModelChangedListener) {
                model.addListener((ListModelChangedListener) adapter);
            }
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onFolderLoaded(FolderBean folderBean) {
        // Kept so the dim state can be restored when multiselect ends.
        rolesAllowed = RolesUtils.hasAllowedRoles(folderBean);
        setDimmed(!rolesAllowed);
    }

    /**
     * Changes only the thumbnail and title taken from the most recently built create-folder view:
     * alpha 0.5 when dimmed, 1.0 otherwise.
     */
    private void setDimmed(boolean dim) {
        if (dim) {
            DisplayUtils.setViewAlpha(thumbnail, 0.5f);
            DisplayUtils.setViewAlpha(titleText, 0.5f);
        } else {
            DisplayUtils.setViewAlpha(thumbnail, 1.0f);
            DisplayUtils.setViewAlpha(titleText, 1.0f);
        }
    }

    // Wraps the content adapter and puts a "create folder" entry in front of it
    private BaseFolderContentMergeAdapter createMergeAdapter(BaseFolderContentAdapter contentAdapter) {
        BaseFolderContentMergeAdapter mergeAdapter = new BaseFolderContentMergeAdapter();
        int layoutId;
        int titleId;
        int thumbId;
        boolean doubleLined;
        boolean gridView;
        // A tablet in BROWSE state whose main view type is unset or "grid_view_type" gets the
        // first layout, with doubleLined true. A phone, another state or any other view type gets
        // the second layout, with doubleLined false.
        if (DeviceUtils.isTablet(this.context)) {
            String viewType = preferences.getMainViewType();
            // A null view type counts as grid; for example, a tablet in BROWSE state with no
            // stored preference takes this branch.
            if (FileModelManager.getInstance().state == ModelState.BROWSE
                     && (viewType == null || "grid_view_type".equalsIgnoreCase(viewType))) {
                // grid layout
                layoutId = 2130903094;
                titleId = 2131624102;
                thumbId = 2131624101;
                doubleLined = true;
                gridView = false;
            } else {
                // list layout
                layoutId = 2130903097;
                titleId = 2131624110;
                thumbId = 2131624109;
                doubleLined = false;
                gridView = true;
            }
        } else {
            // list layout
            layoutId = 2130903097;
            titleId = 2131624110;
            thumbId = 2131624109;
            doubleLined = false;
            gridView = true;
        }

        View createFolderView = ViewGroup.inflate(context, layoutId, null);

        // These fields are replaced each time an adapter is built, so setDimmed always acts on the
        // newest entry.
        thumbnail = (MediencenterThumbnail) createFolderView.findViewById(thumbId);
        titleText = (CustomFontTextView) createFolderView.findViewById(titleId);

        thumbnail.setThumbnailType(MediencenterThumbnail$ThumbnailType.CREATE_FOLDER);

        // Same id as titleText, so this finds the same view again.
        CustomFontTextView createFolderText = (CustomFontTextView) createFolderView.findViewById(titleId);
        createFolderText.setText(context.getResources().getString(2131099685));

        // For a single-line entry, the two extra text views are hidden and the text is centred
        // vertically; the cast requires that text's parent to be a RelativeLayout.
        if (!doubleLined) {
            TextView textViewLine3 = (TextView) createFolderView.findViewById(2131624111);
            textViewLine3.setVisibility(View.GONE);
            textViewLine3 = (TextView) createFolderView.findViewById(2131624112);
            textViewLine3.setVisibility(View.GONE);

            TextView text = (TextView) createFolderView.findViewById(2131624110);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            text.setLayoutParams(params);
        }

        if (gridView) {
            View line = createFolderView.findViewById(2131624113);
            line.setVisibility(View.VISIBLE);
        }

        createFolderView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click does nothing while multiselect is active or when
                // RolesUtils.canCreateFolder refuses; when there is no connection, a long toast is
                // shown and no screen opens.
                if (multiselectHelper == null || !multiselectHelper.multiselectModel.active) {
                    if (RolesUtils.canCreateFolder(model)) {
                        if (networkUtils.isConnected()) {
                            // The model's path is sent to CreateNewFolderView as the
                            // parent_folder_id extra.
                            String folderName = model.getPath();
                            Intent newFolderIntent = new Intent(context, CreateNewFolderView.class);
                            newFolderIntent.putExtra("parent_folder_id", folderName);
                            context.startActivity(newFolderIntent);
                        } else {
                            Toast.makeText(context, 2131099773, Toast.LENGTH_LONG).show();
                        }
                    }
                }

            }
        });

        // The entry stays hidden until the merge adapter first reports a data change; the observer
        // below shows it on every onChanged and never hides it again.
        createFolderView.setVisibility(View.INVISIBLE);
        mergeAdapter.addHeaderView(createFolderView);

        contentAdapter.incrementChangeCount();
        mergeAdapter.setContentAdapter(contentAdapter);

        mergeAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                createFolderView.setVisibility(View.VISIBLE);
            }
        });

        return mergeAdapter;
    }

    @Override
    public final BaseAdapter getAdapter() {
        // Returns null until updateAdapter has built the adapter.
        return adapter;
    }

    protected void onEvent(OnEnterMultiselectEvent event) {
        // The entry is always shown at full opacity during multiselect, whatever the folder's
        // roles.
        setDimmed(false);
    }

    @Override
    protected void onEvent(OnExitMultiselectEvent event) {
        // Dimming is restored from the last loaded folder's roles before the parent handles the
        // event.
        setDimmed(!rolesAllowed);
        super.onEvent(event);
    }

}
