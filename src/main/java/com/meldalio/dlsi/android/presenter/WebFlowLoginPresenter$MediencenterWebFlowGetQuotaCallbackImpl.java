/*
 * Continues the login chain after the quota request. A successful quota is first handled by the
 * ApplicationGetQuotaCallback parent, which was given the event bus and preferences, and the user
 * info request is then started with a UserInfoCallback bound to the presenter. Errors go straight
 * to the login view and end the chain.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.callback.ApplicationGetQuotaCallback;
import com.meldalio.dlsi.android.callback.UserInfoCallback;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

public class WebFlowLoginPresenter$MediencenterWebFlowGetQuotaCallbackImpl extends ApplicationGetQuotaCallback {
  final WebFlowLoginPresenter presenter;

  public WebFlowLoginPresenter$MediencenterWebFlowGetQuotaCallbackImpl(WebFlowLoginPresenter presenter, EventBus eventBus, UserSpecificPreferences userSpecificPreferences) {
    super(eventBus, userSpecificPreferences);
    this.presenter = presenter;
  }

  @Override
  public final void onSuccess(QuotaBean quotaBean) {
    // Parent handling runs before the next request, so the quota is processed before user info is
    // requested.
    super.onSuccess(quotaBean);
    presenter.facade.getUserInfo(new UserInfoCallback(presenter));
  }

  @Override
  public final void onError(Exception exception) {
    presenter.view.handleError(exception);
  }
}
