/*
 * Backs the settings screen: it loads the user's info to show name and email, reports the app
 * version and logs the user out. On construction it injects its services and asks the backend for
 * user info. UserInfoCallback passes the result to onUserRetrieved, which stores it on the model
 * and notifies the model's listener, so onSettingsChanged can fill the fragment's sync entry.
 * logout asks the backend to log out, and on success or error LogoutCleanupCallback clears local
 * session state and opens the login screen.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.meldalio.BaseApplication;
import com.meldalio.beans.UserInfoBean;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.UserEvents.UserLoggedOutEvent;
import com.meldalio.dlsi.android.callback.UserInfoCallback;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.models.SettingsModel;
import com.meldalio.dlsi.android.models.listeners.SettingsModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.UserRetrievedListener;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.Diagnostics;
import com.meldalio.dlsi.android.utils.MusicNotificationManager;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.WebFlowLoginView;
import com.meldalio.dlsi.android.view.fragments.SettingsFragment;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.LogoutCallback;

import javax.inject.Inject;

public class SettingsPresenter implements SettingsModelChangedListener, UserRetrievedListener{

    @Inject
    protected BackendComunicationFacade backendFacade;

    @Inject
    protected TokenManager tokenManager;

    @Inject
    protected DatabaseHelper databaseHelper;

    @Inject
    protected UploadNotificationManager uploadNotificationManager;

    @Inject
    protected UserSpecificPreferences userPreferences;

    @Inject
    protected EventBus eventBus;

    @Inject
    protected Diagnostics diagnostics;

    public SettingsFragment fragment;

    private SettingsModel model;

    public SettingsPresenter(SettingsFragment fragment) {

        // Injection comes before the getUserInfo call, which needs backendFacade.
        BaseApplication.getGraph().inject(this);

        this.fragment = fragment;
        // The model is created before the request starts because onUserRetrieved writes into it.
        this.model = new SettingsModel(this);
        backendFacade.getUserInfo(new UserInfoCallback(this));
    }

    @Override
    public final void onSettingsChanged() {

        SettingsFragment settingsFragment = this.fragment;
        SettingsModel theModel = this.model;
        // userInfo is read without a null check; in the shown flow it is set by onUserRetrieved
        // just before this method runs.
        UserInfoBean userInfo = theModel.userInfo;

        // First and last name are joined by one space, so "A" and "B" give "A B".
        String name = userInfo.getFirstname() + " " + userInfo.getLastname();

        settingsFragment.syncEntry.setBigText(name);
        settingsFragment.syncEntry.setSmallText(userInfo.getEmail());
    }

    @Override
    public final void onUserFailed(Exception exception) {
    }

    @Override
    public final void onUserRetrieved(UserInfoBean data) {

        this.model.userInfo = data;
        this.model.listener.onSettingsChanged();
    }

    public static void collapseView(View view) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The height is set to 0 on the existing params, so the view takes no space but stays in
        // the layout. The cast requires the view's layout params to be LinearLayout.LayoutParams.
        params.height = 0;

        view.setLayoutParams(params);
    }

    public final void logout() {
        this.backendFacade.logout(new LogoutCleanupCallback(this));
    }

    public final String getAppVersion() {

        // If the package lookup throws, the error is logged and this starting value is returned.
        String version = "";

        try {
            PackageInfo pInfo = fragment.getActivity().getPackageManager().getPackageInfo(fragment.getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("SettingsPresenter", "Failed to fetch the version number", e);
        }

        return version;
    }

    static class LogoutCleanupCallback extends LogoutCallback {

        final SettingsPresenter presenter;

        LogoutCleanupCallback(SettingsPresenter settingsPresenter) {
            this.presenter = settingsPresenter;
        }

        @Override
        public void onSuccess(String result) {
            performLogoutCleanup();
        }

        @Override
        public void onError(Exception exception) {
            Log.e("SettingsPresenter", "logout", exception);
            // An error is logged and then handled like success, so local cleanup also runs when
            // the server call fails.
            performLogoutCleanup();
        }

        private void performLogoutCleanup() {

            this.presenter.tokenManager.clearToken();

            FileModelManager.getInstance().getCurrentModel().clearElements();
            FileModelManager.getInstance().getCurrentModel().setPath(null);

            Intent loginIntent = new Intent();
            loginIntent.setClass(this.presenter.fragment.getActivity().getApplicationContext(), WebFlowLoginView.class);
            // The login intent gets FLAG_ACTIVITY_CLEAR_TOP and the current activity is then
            // finished, so the settings activity does not stay behind the login screen.
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.presenter.fragment.startActivity(loginIntent);

            this.presenter.fragment.getActivity().finish();

            // finish() does not destroy the activity at once, so the fragment's activity is still
            // used here to hide the music notification and stop MusicPlayerService.
            MusicNotificationManager.getInstance(this.presenter.fragment.getActivity()).hideNotification();
            Intent service = new Intent(this.presenter.fragment.getActivity(), MusicPlayerService.class);
            this.presenter.fragment.getActivity().stopService(service);
            this.presenter.userPreferences.setCurrentUser(null);

            this.presenter.uploadNotificationManager.cancelAllNotifications();
            this.presenter.databaseHelper.clearUploads();

            FileModelManager fmm = FileModelManager.getInstance();
            // The shared FileModelManager goes back to BROWSE. Where they exist, the operations
            // and list-files singletons are reset and the manager's references to them are
            // dropped, so later use gets new instances.
            fmm.state = ModelState.BROWSE;
            if(fmm.operations != null) {
                FileOperationsModel.resetInstance();
                fmm.operations = null;
            }

            if(fmm.listFiles != null) {
                ListFilesModel.resetInstance();
                fmm.listFiles = null;
            }

            // UserLoggedOutEvent is posted only after the local state has been cleared, so
            // subscribers see the cleared state.
            this.presenter.eventBus.post(new UserLoggedOutEvent());

        	this.presenter.tokenManager.clearToken();
            this.presenter.backendFacade.cancelAllRequests();
        }
    }
}
