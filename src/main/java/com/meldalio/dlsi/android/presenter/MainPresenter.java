/*
 * Presenter for the main screen. It is built with its MainView, fills its injected services from
 * the application object graph, and listens both to the shared current-folder model and to the
 * event bus. DiscoveryFinishedHandler runs initializeScreen, showWhatsNew and
 * setupNavigationDrawer in that order. startBackgroundLoad fetches discovery, groups and quota on
 * a separate thread. Drawer taps only record an item id, which onDrawerItemSelected acts on and
 * then resets. multiselectActive follows enter and exit events, so back presses and finished file
 * operations can leave multiselect first.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Toast;

import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupItemBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.ActionsEnabledEvents.UploadEnabledEvent;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.EnhanceUserRightsFinishedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MoveFilesFinishedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.ShareFilesFinishedEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.DoExitMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnExitMultiselectEvent;
import com.meldalio.dlsi.android.bus.RequestRolesEvents.RequestRolesEvent;
import com.meldalio.dlsi.android.bus.ShowFilesEvents.ChangeCurrentFolderEvent;
import com.meldalio.dlsi.android.callback.ApplicationGetQuotaCallback;
import com.meldalio.dlsi.android.callback.ChainedDiscoveryCallback;
import com.meldalio.dlsi.android.callback.GetConfigurationCallbackImpl;
import com.meldalio.dlsi.android.helpers.DialogHelper;
import com.meldalio.dlsi.android.helpers.DiscoveryFinishedListener;
import com.meldalio.dlsi.android.helpers.NavigationDrawerHelper;
import com.meldalio.dlsi.android.helpers.WhatsNewHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.models.NavDrawerItemModel;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;
import com.meldalio.dlsi.android.utils.ApplicationRaterManager;
import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.SimpleNotificationManager;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.NavigationDrawerView;
import com.meldalio.dlsi.android.view.ShowBubblesView;
import com.meldalio.dlsi.android.view.UploadDialogChooserView;
import com.meldalio.dlsi.android.view.WhatsNewView;
import com.meldalio.dlsi.android.view.adapters.DrawerListViewAdapter;
import com.meldalio.dlsi.android.view.fragments.ListElementsMultiselectFragment;
import com.meldalio.dlsi.android.view.fragments.MediencenterFragmentManager;
import com.meldalio.dlsi.android.view.fragments.RecycleBinFragment;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class MainPresenter implements ListModelChangedListener {

    @Inject
    protected UploadNotificationManager uploadNotificationManager;
    @Inject
    protected SimpleNotificationManager notificationManager;
    @Inject
    protected BackendComunicationFacade backendFacade;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected TokenManager tokenManager;
    @Inject
    protected UserSpecificPreferences userPreferences;
    @Inject
    protected UriManager uriManager;

    /**
     * Set once the rater toast has appeared on a back press, so the next back press with the
     * drawer open finishes the screen. It is cleared whenever a drawer item is handled.
     */
    private boolean exitToastShown = false;

    /**
     * Id of the last tapped drawer item, or -1 when none. DrawerItemClickListener sets it and
     * onDrawerItemSelected consumes and resets it. Ids 0, 1 and 4 stand for files, settings and
     * recycle bin.
     */
    int selectedDrawerItem = -1;
    /**
     * Shared current-folder model taken from FileModelManager. This presenter registers as its
     * listener and removes itself in unregisterListeners.
     */
    private BaseFileModel currentFolderModel;

    protected MainView view;

    /**
     * Within this class it changes only in the multiselect event handlers; the back and drawer
     * handlers post DoExitMultiselectEvent instead of writing it.
     */
    public boolean multiselectActive;

    /**
     * Filled in setupNavigationDrawer from the stored group name, or the application name when
     * none is stored. Until then, titles fall back to the application name.
     */
    private String currentFolderName;

    public MainPresenter(MainView view) {
        this.view = view;
        // Injection runs first, so the services are set before the constructor or any later call
        // uses them.
        MediencenterApplication.getGraph().inject(this);
        if (currentFolderModel == null) {
            currentFolderModel = FileModelManager.getInstance().getCurrentModel();
            // This registration routes model changes to onListModelChanged. It stays in place
            // until unregisterListeners removes it.
            currentFolderModel.addListener(this);
        }
    }

    /**
     * Requests the server configuration and registers with the bus so the onEvent methods can
     * receive events. The bubbles tutorial opens only while the preference is still at its default
     * of true.
     */
    public final void initializeScreen() {
        backendFacade.getConfiguration(new GetConfigurationCallbackImpl());
        eventBus.register(this);
        boolean showBubbles = userPreferences.preferences.getBoolean("show_bubbles", true);

        if (showBubbles) {
            // The flag is saved as false before the activity starts, so later calls skip the
            // tutorial.
            userPreferences.saveBoolean("show_bubbles", false);
            view.startActivity(new Intent(view, ShowBubblesView.class));
        }
    }

    /**
     * The stored version name is overwritten on every call. What's-new opens only when a previous
     * name exists and differs. A fresh install, where the stored name is null, shows nothing.
     * Stored A with current B opens WhatsNewView, and the next call sees B and skips it.
     */
    public final void showWhatsNew() {
        WhatsNewHelper helper = new WhatsNewHelper(this.view);
        String storedVersionName = helper.preferences.getString("current_version_name", null);
        String currentVersionName = helper.getVersionName();
        boolean whatsNewNeeded = storedVersionName != null && !storedVersionName.equals(currentVersionName);
        SharedPreferences.Editor editor = helper.preferences.edit();
        editor.putString("current_version_name", currentVersionName);
        // commit writes synchronously, so the new version name is stored before the activity is
        // launched.
        editor.commit();
        if (whatsNewNeeded) {
            Intent intent = new Intent(helper.activity, WhatsNewView.class);
            helper.activity.startActivity(intent);
        }
    }

    /**
     * Undoes the bus registration from initializeScreen and the model listener added in the
     * constructor.
     */
    public final void unregisterListeners() {
        eventBus.unregister(this);
        if (currentFolderModel != null) {
            currentFolderModel.removeListener(this);
        }
    }

    @Override
    public final void onListModelChanged(ListModelFields modelField) {
        // Only NAME changes are acted on; other fields change nothing. A null model name falls
        // back to currentFolderName or the application name.
        switch (modelField) {
            case NAME:
                if (currentFolderModel.getName() != null) {
                    eventBus.post(new ChangeCurrentFolderEvent(currentFolderModel.getName()));
                } else {
                    eventBus.post(new ChangeCurrentFolderEvent(getCurrentFolderTitle()));
                }
                break;
        }
    }

    /**
     * A null bundle means a fresh start. When state is being restored, the existing fragment is
     * left alone.
     */
    public final void showInitialFragment(Bundle savedBundle) {
        if (savedBundle == null) {
            new MediencenterFragmentManager().showFragment(view, true, true, null, null);
        }
    }

    /**
     * The root folder is identified by the path string "0". Drawer navigation and the final back
     * press both reset the model to it.
     */
    private boolean isRootFolder() {
        return "0".equals(currentFolderModel.getPath());
    }

    private String getCurrentFolderTitle() {
        return currentFolderName != null ? currentFolderName : view.getString(R.string.application_name);
    }

    /**
     * Files (0) reloads the root only when the root file list is not already showing. Recycle bin
     * (4) and settings (1) open only when not already visible, and -1 or any other id is logged as
     * unhandled. Both fields are reset afterwards, so a call without a new tap logs the error.
     */
    public final void onDrawerItemSelected() {
        switch (selectedDrawerItem) {
            case 0:
                if (!isRootFolder() || !view.isShowFilesShown()) {
                    MediencenterFragmentManager manager = new MediencenterFragmentManager();
                    // Path, name and elements are reset before the fragment is shown, so it starts
                    // from an empty root listing rather than the previous folder's entries.
                    currentFolderModel.setPath("0");
                    currentFolderModel.setName(getCurrentFolderTitle());
                    currentFolderModel.setElements(new ArrayList());
                    manager.showFragment(view, true, false, null, null);
                    eventBus.post(new DoExitMultiselectEvent());
                }
                break;
            case 4:
                if (!view.isRecycleBinShown()) {
                    RecycleBinFragment fragment = new RecycleBinFragment();
                    view.navigationDrawerView.showFragment(fragment, true);
                    eventBus.post(new DoExitMultiselectEvent());
                }
                break;
            case 1:
                if (!view.isSettingsShown()) {
                    view.showSettingsFragment();
                }
                break;
            default:
                Log.e(MainPresenter.class.getSimpleName(), "Unhandled item id in the listView of the NavigationDrawer");
                break;
        }
        selectedDrawerItem = -1;
        exitToastShown = false;
    }

    /**
     * Items are added in the order files, optional recycle bin, settings. Their ids 0, 4 and 1
     * must match the cases in onDrawerItemSelected.
     */
    public final DrawerListViewAdapter createDrawerAdapter() {
        String files = currentFolderName != null ? currentFolderName : view.getResources().getString(
                R.string.nav_from_cloud);
        String favorites = view.getResources().getString(R.string.nav_favorites_shares);
        String recycleBin = view.getResources().getString(R.string.nav_recycle_bin);
        String settings = view.getResources().getString(R.string.nav_settings);
        // Both helper arguments come from the same recycle-bin feature flag. The recycle-bin item
        // is added only when helper.enabled is true.
        NavigationDrawerHelper helper = new NavigationDrawerHelper(ApplicationFeatures.isRecycleBinEnabled(),
                ApplicationFeatures.isRecycleBinEnabled());
        NavDrawerItemModel itemFiles = new NavDrawerItemModel(0, files,
                R.drawable.navigation_drawer_from_cloud_drawable);
        NavDrawerItemModel itemRecycleBin = new NavDrawerItemModel(4, recycleBin,
                R.drawable.navigation_drawer_recycle_bin_drawable);
        NavDrawerItemModel itemSettings = new NavDrawerItemModel(1, settings,
                R.drawable.navigation_drawer_settings_drawable);
        ArrayList<NavDrawerItemModel> dataList = new ArrayList<NavDrawerItemModel>();
        dataList.add(itemFiles);
        if (helper.enabled) {
            dataList.add(itemRecycleBin);
        }
        dataList.add(itemSettings);
        return new DrawerListViewAdapter(view, dataList);
    }

    /**
     * The upload button is looked up by a numeric view id and checked for null. It is made visible
     * only while the file list is shown, and the fetch thread starts either way.
     */
    public final void startBackgroundLoad() {
        // upload button in the action bar's custom view
        View uploadButton = view.getSupportActionBar().getCustomView().findViewById(2131624023);
        if (uploadButton != null && view.isShowFilesShown()) {
            uploadButton.setVisibility(View.VISIBLE);
        }
        new BackgroundLoadThread(this).start();
    }

    /**
     * The current folder path is passed as folderId. The result returns to the view under request
     * code 113.
     */
    public final void startUploadChooser() {
        Intent intent = new Intent();
        intent.setClass(view, UploadDialogChooserView.class);
        intent.putExtra("folderId", currentFolderModel.getPath());
        view.startActivityForResult(intent, 113);
    }

    /**
     * Static, so it writes the state on the shared FileModelManager instance seen by every user of
     * that manager, not just this presenter.
     */
    public static void setFileModelState(ModelState modelState) {
        FileModelManager.getInstance().state = modelState;
    }

    protected void onEvent(OnExitMultiselectEvent event) {
        multiselectActive = false;
    }

    /**
     * Disabled uploads keep the button at half alpha and unclickable, while enabled restores full
     * alpha. This handler only ever turns visibility on and never hides the button.
     */
    protected void onEvent(UploadEnabledEvent event) {
        boolean enabled = event.enabled;
        View uploadButton = view.getSupportActionBar().getCustomView().findViewById(2131624023);
        if (uploadButton != null) {
            if (view.isShowFilesShown()) {
                uploadButton.setVisibility(View.VISIBLE);
            }
            DisplayUtils.setViewAlpha(uploadButton, enabled ? 1.0F : 0.5F);
            uploadButton.setEnabled(enabled);
        }
    }

    protected void onEvent(RequestRolesEvent event) {
        // Codes 0, 1 and 2 map to the role-needed, already-requested and request-denied notices;
        // any other code shows nothing. Only the role-needed notice passes true as the second
        // argument.
        switch (event.requestCode) {
            case 0: {
                notificationManager.showNotification(R.string.enhancer_role_necessary, true);
                break;
            }
            case 1: {
                notificationManager.showNotification(R.string.enhancer_role_already_requested, false);
                break;
            }
            case 2: {
                notificationManager.showNotification(R.string.enhancer_role_request_denied, false);
                break;
            }
        }
    }

    protected void onEvent(OnEnterMultiselectEvent event) {
        multiselectActive = true;
    }

    protected void onEvent(DoExitMultiselectEvent event) {
        multiselectActive = false;
    }

    /**
     * Deletion, move and rights changes leave multiselect only when it is active, whereas finished
     * sharing always posts the exit event.
     */
    protected void onEvent(FilesDeletedEvent event) {
        if (multiselectActive) {
            eventBus.post(new DoExitMultiselectEvent());
        }
    }

    /**
     * Works as a cascade. It first leaves multiselect. Otherwise, inside a subfolder of the file
     * list, it closes an open drawer or reloads the current fragment. Otherwise it opens a closed
     * drawer. With the drawer open, it shows the rater toast once while the counter is positive,
     * and in every other case it resets to root and finishes.
     */
    public final void handleBackPressed() {
        if (multiselectActive) {
            eventBus.post(new DoExitMultiselectEvent());
        } else if (!isRootFolder() && !view.isSettingsShown() && !view.isRecycleBinShown()) {
            if (view.navigationDrawerView.drawerLayout.isDrawerOpen(view.navigationDrawerView.drawerWidget)) {
                view.navigationDrawerView.closeDrawer();
            } else {
                ((ListElementsMultiselectFragment) view.navigationDrawerView.getCurrentFragment()).reload();
            }
        } else if (!view.navigationDrawerView.drawerLayout.isDrawerOpen(view.navigationDrawerView.drawerWidget)) {
            // if the Drawer is closed, open it instead of terminating the app
            NavigationDrawerView drawerView = view.navigationDrawerView;
            drawerView.drawerLayout.openDrawer(drawerView.drawerWidget);
        } else if (!exitToastShown && userPreferences.getExitToastCounter() > 0) {
            int counter = userPreferences.getExitToastCounter();
            if (counter > 0) {
                Toast.makeText(view,
                        R.string.application_rater_prompt_exit,
                        Toast.LENGTH_SHORT).show();
                exitToastShown = true;
                counter--;
                SharedPreferences.Editor editor = userPreferences.preferences.edit();
                editor.putInt("exitToastCounter", counter);
                editor.commit();
            }
        } else {
            // The shared model is reset to the root before finishing.
            currentFolderModel.setPath("0");
            view.finish();
        }
    }

    /**
     * currentFolderName is set before the adapter is built because createDrawerAdapter uses it as
     * the files label. The title event is posted only when the list model has no name yet.
     */
    public final void setupNavigationDrawer() {
        this.currentFolderName = userPreferences.getGroupName();
        if (this.currentFolderName == null) {
            this.currentFolderName = view.getString(R.string.application_name);
        }
        if (ListFilesModel.getInstance().getName() == null) {
            eventBus.post(new ChangeCurrentFolderEvent(this.currentFolderName));
        }
        DrawerListViewAdapter adapter = createDrawerAdapter();
        view.navigationDrawerView.setAdapter(adapter);
    }

    public void onEvent(MoveFilesFinishedEvent event) {
        if (multiselectActive) {
            eventBus.post(new DoExitMultiselectEvent());
        }
    }

    public void onEvent(EnhanceUserRightsFinishedEvent event) {
        if (multiselectActive) {
            eventBus.post(new DoExitMultiselectEvent());
        }
    }

    public void onEvent(ShareFilesFinishedEvent event) {
        eventBus.post(new DoExitMultiselectEvent());
    }

    public final void runStartupChecks() {
        // With a logged-in token and known links, user info is fetched directly. Otherwise
        // discovery runs first through ChainedDiscoveryCallback, with
        // MainPresenterDiscoveryCallback as the inner callback that requests user info on success.
        if (tokenManager.isLoggedIn() && uriManager.isLinksAvailable()) {// token from the user
            backendFacade.getUserInfo(new MainPresenter$EmptyGetUserInfoCallback(this));
        } else {// token anonymous
            MainPresenter$MainPresenterDiscoveryCallback callback = new MainPresenter$MainPresenterDiscoveryCallback(
                    this);

            backendFacade.getDiscovery(new ChainedDiscoveryCallback(callback, backendFacade, tokenManager));
        }

        ApplicationRaterManager applicationRaterManager = new ApplicationRaterManager(view);
        // Every call counts one launch toward the rater prompt. When the prompt is due, the count
        // is reset before the dialog appears, so counting starts over.
        applicationRaterManager.incrementPromptCount();
        if (applicationRaterManager.shouldShowPrompt()) {
            applicationRaterManager.resetPromptCount();
            // This local view shadows the view field. The inflated layout holds the checkbox that
            // the negative-button listener receives.
            View view = View.inflate(applicationRaterManager.context, R.layout.dialog_rater_checkbox, null);
            CheckBox checkbox = (CheckBox) view.findViewById(R.id.raterPromptCheckbox);
            DialogHelper.showDialogWithResources(applicationRaterManager.context, R.string.application_rater_message,
                    R.string.application_rater_title, R.string
                    .application_rater_positive_title, R.string.application_rater_negative_title,
                    new ApplicationRaterManager.PositiveOnClickListener(applicationRaterManager),
                    new ApplicationRaterManager.NegativeOnClickListener(applicationRaterManager, checkbox), view);
        }

    }

    /**
     * Only records the tapped item's id and closes the drawer; the action itself runs in
     * onDrawerItemSelected.
     */
    public static class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        final MainPresenter presenter;

        public DrawerItemClickListener(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Remember the selected item and close the drawer
            NavDrawerItemModel navDrawerItemModel = (NavDrawerItemModel) view.getTag();
            // The row view must carry a NavDrawerItemModel tag, otherwise the cast fails.
            presenter.selectedDrawerItem = navDrawerItemModel.id;
            presenter.view.navigationDrawerView.closeDrawer();
        }
    }

    /**
     * Runs blocking backend calls off the caller's thread, each waiting at most 5000 ms. It
     * fetches discovery when links are missing, then groups, then requests quota asynchronously.
     */
    static class BackgroundLoadThread extends Thread {
        final MainPresenter presenter;

        BackgroundLoadThread(MainPresenter presenter) {
            super();
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (!presenter.uriManager.isLinksAvailable()) {
                Future<DiscoveryBean> f = presenter.backendFacade.getDiscovery();
                try {
                    // A timeout, interruption or failure is swallowed, leaving the links unset,
                    // and the group fetch still runs.
                    DiscoveryBean discovery = f.get(5000, TimeUnit.MILLISECONDS);
                    // Links are stored only when the manager is a MediencenterUriManager; other
                    // implementations receive nothing.
                    if (presenter.uriManager instanceof MediencenterUriManager) {
                        ((MediencenterUriManager) presenter.uriManager).setLinks(
                                discovery.getLinks());
                    }
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                } catch (TimeoutException e) {
                }
            }
            Future<GroupsInfoBean> f = presenter.backendFacade.getGroupsInfo();
            try {
                // Together with the discovery wait, this can block the thread for about 10 seconds
                // before quota is requested.
                GroupsInfoBean groupsInfo = f.get(5000, TimeUnit.MILLISECONDS);
                // Only the first group is used. An empty list leaves the refresh token unset.
                if (!groupsInfo.getList().isEmpty()) {
                    GroupItemBean item = (GroupItemBean) groupsInfo.getList().get(0);
                    presenter.tokenManager.setRefreshToken(item.getGroupId().toString());
                }
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            } catch (TimeoutException e) {
            }
            // Quota is requested whether or not the earlier fetches succeeded. Its callback
            // receives the bus and the preferences.
            presenter.backendFacade.getQuota(
                    new ApplicationGetQuotaCallback(
                    presenter.eventBus, presenter.userPreferences));
        }
    }

    /**
     * Sends a tap on the custom upload button through the view's options-item handler with the
     * action_upload item, so both paths share one handler. It relies on the view's optionsMenu
     * already being set.
     */
    public static class UploadButtonClickListener implements View.OnClickListener {
        final MainPresenter presenter;

        public UploadButtonClickListener(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            presenter.view.onOptionsItemSelected(
                    presenter.view.optionsMenu.findItem(R.id.action_upload));
        }
    }

    public static class DiscoveryFinishedHandler implements DiscoveryFinishedListener {
        final MainPresenter presenter;

        public DiscoveryFinishedHandler(MainPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onDiscoveryFinished(boolean success) {
            this.presenter.initializeScreen();
            this.presenter.showWhatsNew();
            this.presenter.setupNavigationDrawer();
        }
    }
}
