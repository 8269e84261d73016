/*
 * Presents the request-rights screen for one folder. It builds a RequestRightsModel from the
 * folder and the current role, fills the view, and asks the backend for the node's roles. The
 * answer comes back through NodeRolesCallback into the nested RolesListener, which calls showRoles
 * to list the admins' names or to show the loading state. submitRequest posts a RequestRolesEvent,
 * sends the role request with a callback and closes the view; resubmitRequest sends the same
 * request without a callback.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldalio.BaseApplication;
import com.meldalio.beans.NodeRoleBean;
import com.meldalio.beans.NodeRolesBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.RequestRolesEvents.RequestRolesEvent;
import com.meldalio.dlsi.android.callback.AppRequestNodeRoleCallback;
import com.meldalio.dlsi.android.callback.NodeRolesCallback;
import com.meldalio.dlsi.android.models.RequestRightsModel;
import com.meldalio.dlsi.android.models.listeners.NodeRolesRetrievedListener;
import com.meldalio.dlsi.android.utils.RolesTextUtils;
import com.meldalio.dlsi.android.view.RequestRightsView;
import com.meldalio.ws.BackendComunicationFacade;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RequestRightsPresenter {

    private static final String TAG = RequestRightsPresenter.class.getSimpleName();

    @Inject
    protected BackendComunicationFacade backendFacade;

    @Inject
    protected EventBus eventBus;

    public RequestRightsView view;

    public RequestRightsModel model;

    public String defaultRole;

    public RequestRightsPresenter(RequestRightsView view, String folderId, String folderName, String currentRole) {

        // submitRequest and resubmitRequest ask for this role until the spinner's choice replaces it.
        this.defaultRole = "fadmin";

        // Injection runs before loadRoles because loadRoles uses the injected backendFacade.
        BaseApplication.getGraph().inject(this);

        this.view = view;
        this.model = new RequestRightsModel(folderId, folderName, currentRole);

        loadRoles();
        this.view.setFolderName(folderName);
        // The flag passed to showResult is true only when the model's role is null or empty, since
        // TextUtils.isEmpty treats both the same.
        this.view.showResult(TextUtils.isEmpty(this.model.role), RolesTextUtils.getRoleText(this.model.role, this.view.getContext()));

        // Only the exact string "none" selects the first title; any other role, including null or
        // empty, selects the second.
        if("none".equals(this.model.role)){
            this.view.setTitleRes(2131099742);
        }else{
            this.view.setTitleRes(2131099826);
        }
    }

    private void loadRoles() {
        NodeRolesCallback rolesCallback = new NodeRolesCallback(new RolesListener(this));

        this.backendFacade.getNodeRoles(this.model.nodeId, rolesCallback);
    }

    public final void showRoles(NodeRolesBean data) {

        // A null argument comes from the no-argument onRetrieved, and in that case the view shows
        // its loading state instead of the admins.
        if (data != null) {
            RequestRightsView requestRightsView = this.view;

            StringBuilder sb = new StringBuilder();
            // Each entry is first name, a space and last name, and entries are separated by a
            // comma. For example, two roles give "A B, C D", and an empty role list gives an empty
            // string.
            for (NodeRoleBean role : data.getResult().getRoles()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(role.getFirstname()).append(" ").append(role.getLastname());
            }

            requestRightsView.setAdmins(sb.toString());
        }
        else {
            this.view.showLoading();
        }
    }

    public final void reloadRoles() {
        loadRoles();
    }

    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public final void submitRequest() {

        // The event is posted before the request is sent, and the view is finished right after
        // sending, without waiting for the callback.
        this.eventBus.post(new RequestRolesEvent(0));

        this.backendFacade.requestNodeRole(this.model.nodeId, this.defaultRole, this.model.targetId, this.view.getMessage(),
                new AppRequestNodeRoleCallback(this.eventBus));

        this.view.finishView();

    }

    public final void resubmitRequest() {
        this.backendFacade.requestNodeRole(this.model.nodeId, this.defaultRole, this.model.targetId, this.view.getMessage());
    }

    public static List<String> getRoleNames(Context context) {
        return Arrays.asList(context.getResources().getStringArray(2131165187));
    }

    static class RolesListener implements NodeRolesRetrievedListener {

        final RequestRightsPresenter presenter;

        RolesListener(RequestRightsPresenter requestRightsPresenter) {
            this.presenter = requestRightsPresenter;
        }

        @Override
        public final void onRetrieved() {
            presenter.showRoles(null);
        }

        @Override
        public final void onRetrieved(NodeRolesBean data) {
            presenter.showRoles(data);
        }
    }
}
