package com.meldalio.dlsi.android.presenter;

import android.webkit.CookieManager;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.dlsi.android.callback.MediencenterGetAccessTokenCallback$AccessTokenListener;

/**
 * TokenListener definition
 */
class WebFlowLoginPresenter$1 implements MediencenterGetAccessTokenCallback$AccessTokenListener {
  final WebFlowLoginPresenter presenter;

  WebFlowLoginPresenter$1(WebFlowLoginPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onTokenReceived(AccessTokenBean accessTokenBean) {
    // The token is saved before the groups request is sent.
    presenter.tokenManager.saveToken(accessTokenBean);
    // Clears WebView cookies once the token has been obtained.
    CookieManager.getInstance().removeAllCookie();
    presenter.facade.getGroupsInfo(new WebFlowLoginPresenter$MediencenterWebFlowGetGroupsInfoCallback(presenter));
  }

  @Override
  public final void onTokenError(Exception exception) {
    presenter.view.handleError(exception);
  }
}
