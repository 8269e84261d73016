/*
 * Handles the groups lookup that follows a successful token exchange in the web login. On success
 * it takes the first group, stores its name in preferences, passes its id to the token manager as
 * the refresh token and requests the quota, chaining to the quota callback. On error it logs,
 * retries the lookup once synchronously with a five second limit, and reports the original
 * exception to the view if the retry does not return.
 */
package com.meldalio.dlsi.android.presenter;

import android.util.Log;

import com.meldalio.beans.GroupItemBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.ws.callback.GetGroupsInfoCallback;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WebFlowLoginPresenter$MediencenterWebFlowGetGroupsInfoCallback extends GetGroupsInfoCallback {
  final WebFlowLoginPresenter presenter;

  public WebFlowLoginPresenter$MediencenterWebFlowGetGroupsInfoCallback(WebFlowLoginPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public final void onSuccess(GroupsInfoBean groupsInfoBean) {
    handleGroupsInfo((GroupsInfoBean)groupsInfoBean);
  }

  private void handleGroupsInfo(GroupsInfoBean groupsInfo) {
    // Only the first group is used; an empty list is reported as an error.
    if (groupsInfo.getList().isEmpty()) {
      presenter.view.handleError(new IllegalStateException("No groups available"));
      return;
    }
    // Only the first group is used; any further groups are ignored.
    GroupItemBean group = (GroupItemBean)groupsInfo.getList().get(0);
    presenter.preferences.saveString("group_name", group.getGroupName());
    presenter.tokenManager.setRefreshToken(group.getGroupId());
    presenter.facade.getQuota(new WebFlowLoginPresenter$MediencenterWebFlowGetQuotaCallbackImpl(this.presenter, presenter.eventBus, presenter.preferences));
  }

  @Override
  public final void onError(Exception exception) {
    Log.e(WebFlowLoginPresenter.LOG_TAG, "MediencenterWebFlowGetGroupsInfoCallback", exception);
    // The retry blocks the calling thread for up to five seconds; a timeout, an interruption or a
    // failed execution all fall through to reporting the original error.
    Future<GroupsInfoBean> future = presenter.facade.getGroupsInfo();
    try {
      // Try again
      handleGroupsInfo(future.get(5L, TimeUnit.SECONDS));
      return;
    } catch (TimeoutException ex) {
      ex.printStackTrace();
    } catch (InterruptedException iE) {
      iE.printStackTrace();
    } catch (ExecutionException eE) {
      eE.printStackTrace();
    }
    presenter.view.handleError(exception);
  }
}
