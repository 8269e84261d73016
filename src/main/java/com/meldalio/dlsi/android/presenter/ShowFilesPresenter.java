/*
 * Drives an abstract folder-browsing screen, keeping the current folder in fileModel and showing
 * it through MergeFilesListElementsHelper. NavigationHelper holds the folder stack and a map from
 * folder path to first visible list row. The constructor injects dependencies and builds the
 * helpers, then either restores that stack and map from a saved Bundle or opens the current
 * folder. Clicks send folders to NavigationHelper, music, video and photos to player activities,
 * and other files to the download queue. Event-bus handlers start the refresh timer, reopen the
 * sort dialog or show the no-quota dialog.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.AccountEvents;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents;
import com.meldalio.dlsi.android.bus.ShowFilesEvents;
import com.meldalio.dlsi.android.helpers.ActionBarHelper;
import com.meldalio.dlsi.android.helpers.DialogHelper;
import com.meldalio.dlsi.android.helpers.FilesClickElementsHelper;
import com.meldalio.dlsi.android.helpers.ListItemsActionsOperatorListener;
import com.meldalio.dlsi.android.helpers.MergeFilesListElementsHelper;
import com.meldalio.dlsi.android.helpers.NavigationAnimationHelper;
import com.meldalio.dlsi.android.helpers.NavigationHelper;
import com.meldalio.dlsi.android.models.AudioModel;
import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.models.VideoModel;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;
import com.meldalio.dlsi.android.presenter.listeners.ActionBarSpinnerClickListener;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.utils.BundleUtils;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.NoItemsIndicatorsHandler;
import com.meldalio.dlsi.android.utils.RolesUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.MusicPlayerView;
import com.meldalio.dlsi.android.view.PhotosViewerView;
import com.meldalio.dlsi.android.view.RequestUserRightsActivity;
import com.meldalio.dlsi.android.view.VideoPlayerView;
import com.meldalio.dlsi.android.view.adapters.BaseFolderContentMergeAdapter;
import com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment;
import com.meldalio.fonts.TypefaceLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public abstract class ShowFilesPresenter extends ListElementsMultiselectPresenter implements ListElementsListener {

    /**
     * Filled by ShowFilesPresenter$$InjectAdapter. eventBus2 is the bus this presenter joins in
     * stop() and leaves in start(), while the inherited eventBus goes to
     * ListItemsActionsOperatorListener.
     */
    @Inject
    protected TypefaceLoader typefaceLoader;
    @Inject
    protected EventBus eventBus2;
    @Inject
    protected NetworkUtils networkUtils;
    @Inject
    protected UserSpecificPreferences userPreferences;
    @Inject
    protected ContentRefreshTimer contentRefreshTimer;
    /**
     * Built on mergeHelper in the constructor; its hasWritePermissions flag is recomputed on each
     * non-folder click.
     */
    private FilesClickElementsHelper clickHelper;
    /**
     * Comes from ActionBarHelper and is what getFolderName() returns whenever fileModel has no
     * name.
     */
    protected String defaultFolderName;
    public NavigationHelper navigationHelper;
    /**
     * Set to false by stop() once it has reloaded the folder.
     */
    public boolean needsRefresh;

    /**
     * Leaves every helper null, so the methods that use navigationHelper or mergeHelper only work
     * on instances built by the other constructor.
     */
    protected ShowFilesPresenter() {
    }

    /**
     * Order matters here. super(view) must set up fragment, fileModel and multiselectHelper first,
     * and injection must precede the ActionBarHelper call that reads userPreferences. mergeHelper
     * must also exist before clickHelper and navigationHelper, which both wrap it.
     */
    protected ShowFilesPresenter(ShowFilesActionFragment view, Bundle bundle, boolean reloadFolder, boolean needsRefresh) {
        super(view);

        BaseApplication.getGraph().inject(this);
        defaultFolderName = ActionBarHelper.getDisplayName(userPreferences, fragment.getActivity());

        AbsListView absListView = fragment.getAbsListView();

        ListItemsActionsOperatorListener listManagerListener = new ListItemsActionsOperatorListener(fileModel, eventBus);
        mergeHelper = new MergeFilesListElementsHelper(fileModel, fragment.getActivity(), new NavigationAnimationHelper(view, typefaceLoader), absListView, multiselectHelper, this, listManagerListener);
        clickHelper = new FilesClickElementsHelper(mergeHelper);

        navigationHelper = new NavigationHelper(mergeHelper);

        NoItemsIndicatorsHandler indicatorsHandler = mergeHelper.getAnimationHelper().noItemsHandler;
        // The empty-folder indicator can open a rights request; the current path, folder name and
        // the model's tag go to RequestUserRightsActivity as extras.
        indicatorsHandler.indicatorView.setRequestRolesAndRightsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getActivity(), RequestUserRightsActivity.class);
                intent.putExtra("folderId", fileModel.getPath());
                intent.putExtra("folderName", getFolderName());
                intent.putExtra("currentRights", fileModel.tag);
                fragment.getActivity().startActivity(intent);
            }
        });

        // Scroll restore is switched off before any folder is opened.
        navigationHelper.setRestorePosition(false);
        // A saved Bundle restores the helper state and reads back the folderStack and positionMap
        // keys written by loadState(), and no folder is loaded. Without a Bundle, the folder at
        // fileModel's path is opened only when reloadFolder is true.
        if(bundle != null){

            mergeHelper.restoreState(bundle);
            navigationHelper.folderStack = BundleUtils.getStringStack(bundle, "folderStack");
            navigationHelper.scrollPositions = (Map<String, Integer>) bundle.getSerializable("positionMap");
        } else {
            if(reloadFolder)
                loadFolder(fileModel.getPath(), needsRefresh);
        }
        // Multiselect is attached in both branches, then the scroll position stored for the
        // current path is applied.
        multiselectHelper.attachToListView(absListView);
        navigationHelper.restoreScrollPosition(fileModel.getPath(), (ShowFilesActionFragment) fragment);

    }

    /**
     * Leaves eventBus2 and the merge helper, then records the first visible row under the current
     * folder path so a later restoreScrollPosition for that path can return to it.
     */
    @Override
    public final void start() {
        eventBus2.unregister(this);
        mergeHelper.unregister();

        navigationHelper.scrollPositions.put(fileModel.getPath(), ((ShowFilesActionFragment) fragment).getFirstVisiblePosition());
        navigationHelper.onPause();
    }

    /**
     * Rejoins eventBus2, refreshes the merge-helper state and resumes navigation. While a
     * navigation animation runs, the reload and the needsRefresh reset are skipped, so
     * needsRefresh keeps its value.
     */
    @Override
    public final void stop() {
        eventBus2.register(this);
        mergeHelper.refreshState();
        navigationHelper.onResume();
        if(!mergeHelper.getAnimationHelper().animating) {
            navigationHelper.setRestorePosition(false);
            loadFolder(fileModel.getPath(), false);
            needsRefresh = false;
        }
    }

    /**
     * When the progress bar is still visible, the empty-folder indicator is shown before
     * navigating back from the current folder.
     */
    @Override
    public final void reloadContent() {
        if (mergeHelper.getAnimationHelper().progressBar.getVisibility() == View.VISIBLE) {
            mergeHelper.getAnimationHelper().noItemsHandler.show();
        }
        navigationHelper.navigateBack(fileModel);
    }

    /**
     * Returns null when the merge helper's adapter is of any other type.
     */
    @Override
    protected final BaseFolderContentMergeAdapter getFolderAdapter() {
        return mergeHelper.getAdapter() instanceof BaseFolderContentMergeAdapter ? (BaseFolderContentMergeAdapter) mergeHelper.getAdapter() : null;
    }

    /**
     * Opens id, passing the current first visible row and the current path as the folder being
     * left.
     */
    private void loadFolder(String id, boolean needsRefresh) {
        navigationHelper.openFolder(id, needsRefresh, ((ShowFilesActionFragment) fragment).getFirstVisiblePosition(), fileModel.getPath());
    }

    public final void refreshContent() {
        contentRefreshTimer.start();
    }

    /**
     * Writes into the given Bundle rather than reading from it: folder_id, folder_name, the folder
     * stack and the scroll map. The constructor reads folderStack and positionMap back under the
     * same keys.
     */
    @Override
    public final void loadState(Bundle inState) {

        inState.putString("folder_id", fileModel.getPath());
        inState.putString("folder_name", getFolderName());
        BundleUtils.putStringStack(inState, navigationHelper.folderStack, "folderStack");
        inState.putSerializable("positionMap", (Serializable) navigationHelper.scrollPositions);
    }

    /**
     * The refresh timer and clickHelper.openBean run on every click, before the connection check.
     * Offline, a non-folder only gets a connection_lost toast, while folders still open. A bean
     * counts as a folder when its type equals "folder" ignoring case, so "Folder" also navigates.
     */
    @Override
    protected final void onElementClicked(BaseStructureBean beanUnit) {
        contentRefreshTimer.start();
        clickHelper.openBean(beanUnit, fragment.getActivity());

        if(!networkUtils.isConnected() && !(beanUnit instanceof FolderBean)){
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.connection_lost), Toast.LENGTH_SHORT).show();
        } else {
            if(beanUnit.getType().toLowerCase(Locale.getDefault()).contentEquals("folder")){
                navigationHelper.openStructure(fileModel, beanUnit, ((ShowFilesActionFragment) fragment).getFirstVisiblePosition(), fileModel.getPath());
            }
            else {
                // Media files open in the matching player, anything else goes to the click helper
                Activity activity = fragment.getActivity();
                // Write permission is taken from the current folder's model at click time and
                // passed to each player as has_write_permissions.
                clickHelper.hasWritePermissions = RolesUtils.canWrite(fileModel);
                switch (beanUnit.getContentType()) {
                    case MUSIC: {
                        Intent intent = new Intent(activity, MusicPlayerView.class);
                        ArrayList<AudioModel> songs = fileModel.getAudio();
                        // The whole list is passed through serializeToFile and the clicked item is
                        // located separately as the start. All three players use request code 5.
                        intent.putExtra("all_songs", MediencenterIOUtils.serializeToFile(activity, songs, "audio_extra"));
                        intent.putExtra("initial_song", FilesClickElementsHelper.findAudioIndex(songs, beanUnit));
                        intent.putExtra("has_write_permissions", clickHelper.hasWritePermissions);
                        intent.putExtra("parent_folder_id", fileModel.getPath());
                        activity.startActivityForResult(intent, 5);
                        break;
                    }
                    case VIDEO: {
                        Intent intent = new Intent(activity.getApplicationContext(), VideoPlayerView.class);
                        ArrayList<VideoModel> videos = fileModel.getVideos();
                        intent.putExtra("all_videos", MediencenterIOUtils.serializeToFile(activity, videos, "video_extra"));
                        intent.putExtra("initial_video", FilesClickElementsHelper.findVideoIndex(videos, beanUnit));
                        intent.putExtra("has_write_permissions", clickHelper.hasWritePermissions);
                        intent.putExtra("parent_folder_id", fileModel.getPath());
                        activity.startActivityForResult(intent, 5);
                        break;
                    }
                    case PHOTO: {
                        Intent intent = new Intent(activity.getApplicationContext(), PhotosViewerView.class);
                        ArrayList<PhotoModel> photos = fileModel.getPhotos();
                        intent.putExtra("all_images", MediencenterIOUtils.serializeToFile(activity, photos, "image_extra"));
                        intent.putExtra("initial_image", FilesClickElementsHelper.findPhotoIndex(photos, beanUnit));
                        intent.putExtra("parent_folder_id", fileModel.getPath());
                        intent.putExtra("has_write_permissions", clickHelper.hasWritePermissions);
                        activity.startActivityForResult(intent, 5);
                        break;
                    }
                    // Content types other than MUSIC, VIDEO and PHOTO are queued for download.
                    default:
                        clickHelper.addToDownloads(beanUnit, activity);
                        break;
                }
            }
        }
    }

    /**
     * LIST reapplies the stored scroll position for the current path. DELETED navigates back only
     * when the model reports the folder deleted, and other values are ignored.
     */
    @Override
    public final void onListModelChanged(ListModelFields what) {
        switch (what) {
            case LIST:
                navigationHelper.restoreScrollPosition(fileModel.getPath(), (ShowFilesActionFragment) fragment);
                break;
            case DELETED:
                if(fileModel.isDeleted()) {
                    navigationHelper.navigateBack(fileModel);
                }
                break;
        }
    }

    public final void  checkQuotaExceeded(){
        // The stored quota counts as exceeded as in the QuotaDataChangedEvent handler below; none
        // stored yet is not exceeded.
        if (userPreferences.preferences.getLong("quota_free_space_in_bytes", Long.MAX_VALUE) <= 0L && userPreferences.shouldShowNoQuotaDialog()) {
            showNoQuotaDialog();
        }
    }

    /**
     * The dialog's button listener does nothing. After the dialog is shown,
     * dont_show_no_quota_dialog is saved under show_no_quota_dialog_key; both callers check
     * shouldShowNoQuotaDialog() before calling here.
     */
    private void showNoQuotaDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };

        DialogHelper.showDialogWithResources(fragment.getActivity(),
                R.string.dialog_message_exceeded_quota, R.string.compatability_edit_settings, R.string.text_ok,
                -1, onClickListener, null, null);
        userPreferences.saveString("show_no_quota_dialog_key", "dont_show_no_quota_dialog");
    }

    /**
     * Builds the sort labels from the fragment's option resource ids in the same order, so two ids
     * become a two-element string array shown under title. Nothing happens when fragment is null.
     */
    public final void showActionDialog(String title) {

        if(fragment != null) {
            List<Integer> sortingTags = ((ShowFilesActionFragment) fragment).getSortOptions();
            String[] sortingStrings = new String[sortingTags.size()];

            for (int i = 0; i < sortingTags.size(); i++) {
                sortingStrings[i] = ((ShowFilesActionFragment) fragment).getString(sortingTags.get(i));
            }

            ((ShowFilesActionFragment) fragment).showSortView(title, sortingStrings,
                    new ActionBarSpinnerClickListener((ShowFilesActionFragment) fragment, fileModel, true));
        }
    }


    public final void showDialogForCurrentFolder(){
        showActionDialog(getFolderName());
    }

    /**
     * Uses the event's folder path as the dialog title, whereas showDialogForCurrentFolder() uses
     * the folder name.
     */
    protected void onEvent(ShowFilesEvents.ChangeCurrentFolderEvent event){
        showActionDialog(event.folderPath);
    }

    /**
     * A finished delete activates the content refresh timer.
     */
    protected void onEvent(FileOperationEvents.DeleteFinishedEvent event){
        contentRefreshTimer.setActive(true);
    }

    /**
     * Tests the event's totalQuota, not the stored free space that checkQuotaExceeded() reads.
     */
    protected void onEvent(AccountEvents.QuotaDataChangedEvent event){
        if (event.totalQuota <= 0L && userPreferences.shouldShowNoQuotaDialog()) {
            showNoQuotaDialog();
        }
    }

    protected void onEvent(FileOperationEvents.CannotOpenFileEvent event){

    }

    public final String getFolderName(){
        return fileModel.getName() != null ? fileModel.getName() : defaultFolderName;
    }

    /**
     * data must be a FolderBean. Its list replaces the model's elements, and then the stored
     * scroll position for the current path is reapplied.
     */
    @Override
    public final void  onFolderChanged(Object data) {
        fileModel.setElements(((FolderBean) data).getList());
        navigationHelper.restoreScrollPosition(fileModel.getPath(), (ShowFilesActionFragment) fragment);
    }

    public final NavigationAnimationHelper getAnimationHelper(){
        return mergeHelper.getAnimationHelper();
    }

    /**
     * Updates the entry for the current path with the first visible row, then returns the map
     * object itself, so the caller's changes reach navigationHelper.
     */
    public final Map<String, Integer> getPositionMap(){
        navigationHelper.scrollPositions.put(fileModel.getPath(), ((ShowFilesActionFragment) fragment).getFirstVisiblePosition());
        return navigationHelper.scrollPositions;
    }

    /**
     * A null map is ignored and the existing map is kept. Otherwise it replaces the map and the
     * position for the current path is applied at once.
     */
    public final void setPositionMap(Map<String, Integer> positionMap){
        if(positionMap != null) {
            navigationHelper.scrollPositions = positionMap;
            navigationHelper.restoreScrollPosition(fileModel.getPath(), (ShowFilesActionFragment) fragment);
        }
    }

    /**
     * After the parent releases, mergeHelper stops listening to the model when a model exists.
     */
    @Override
    public final void release(){
        super.release();
        if(fileModel!=null) {
            fileModel.removeListener(mergeHelper);
        }
    }
}
