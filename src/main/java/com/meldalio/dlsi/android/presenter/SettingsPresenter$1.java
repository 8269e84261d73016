package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.util.Log;

import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.bus.UserEvents.UserLoggedOutEvent;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.android.models.ModelState;
import com.meldalio.dlsi.android.utils.MusicNotificationManager;
import com.meldalio.dlsi.android.view.WebFlowLoginView;
import com.meldalio.ws.callback.LogoutCallback;

/**
 * Logout callback. Success and error run the same cleanup, so the local session is always cleared
 * even when the server logout fails.
 */
class SettingsPresenter$1 extends LogoutCallback {

    final SettingsPresenter presenter;

    SettingsPresenter$1(SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
    }

    @Override
    public void onSuccess(String result) {
        performLogoutCleanup();
    }

    @Override
    public void onError(Exception exception) {
        Log.e("SettingsPresenter", "logout", exception);
        performLogoutCleanup();
    }

    private void performLogoutCleanup() {

        // The token is cleared before the login screen starts. It is cleared again at the end,
        // after the logout event has reached its subscribers.
        this.presenter.tokenManager.clearToken();

        FileModelManager.getInstance().getCurrentModel().clearElements();
        FileModelManager.getInstance().getCurrentModel().setPath(null);

        Intent loginIntent = new Intent();
        loginIntent.setClass(this.presenter.fragment.getActivity().getApplicationContext(), WebFlowLoginView.class);
        // CLEAR_TOP together with finish() below keeps the old screens from staying behind the
        // login screen.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.presenter.fragment.startActivity(loginIntent);

        this.presenter.fragment.getActivity().finish();

        // The activity is still used as a context after finish(), because finish only schedules
        // its end.
        MusicNotificationManager.getInstance(this.presenter.fragment.getActivity()).hideNotification();
        Intent service = new Intent(this.presenter.fragment.getActivity(), MusicPlayerService.class);
        this.presenter.fragment.getActivity().stopService(service);
        this.presenter.userPreferences.setCurrentUser(null);

        this.presenter.uploadNotificationManager.cancelAllNotifications();
        this.presenter.databaseHelper.clearUploads();

        FileModelManager fmm = FileModelManager.getInstance();
        fmm.state = ModelState.BROWSE;
        // The singletons are reset and the manager's references dropped, so the next login builds
        // fresh models and not the previous user's state.
        if(fmm.operations != null) {
            FileOperationsModel.resetInstance();
            fmm.operations = null;
        }

        if(fmm.listFiles != null) {
            ListFilesModel.resetInstance();
            fmm.listFiles = null;
        }

        this.presenter.eventBus.post(new UserLoggedOutEvent());

    	this.presenter.tokenManager.clearToken();
        // Pending requests are cancelled last, after all local state is gone.
        this.presenter.backendFacade.cancelAllRequests();
    }
}
