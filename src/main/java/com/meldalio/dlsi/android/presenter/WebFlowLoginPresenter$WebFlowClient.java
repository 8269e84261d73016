/*
 * Intercepts navigation in the login WebView to catch the OAuth redirect to localhost. A redirect
 * carrying a code lets the load continue and starts the token request; one carrying a non-empty
 * error reloads the authorization page; any other URL is loaded explicitly. When a page outside
 * localhost finishes loading, the login panel is hidden.
 */
package com.meldalio.dlsi.android.presenter;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebFlowLoginPresenter$WebFlowClient extends WebViewClient {
  final WebFlowLoginPresenter presenter;

  public WebFlowLoginPresenter$WebFlowClient(WebFlowLoginPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true tells the WebView that this method handled the URL; only the code case
    // returns false.
    boolean result = true;

    Uri data = Uri.parse(url);

    String host = data.getHost();
    boolean isRedirect = "localhost".equalsIgnoreCase(host);

    // The code is only read from URLs whose host is localhost, so a code parameter on any other
    // host is ignored.
    String code = isRedirect ? data.getQueryParameter("code") : null;

    if(code != null){
      result = false;
      presenter.requestAccessToken(code);
    } else {
      if(isRedirect) {
        String error = data.getQueryParameter("error");
        // A redirect without an error shows the login panel and then still loads the redirect URL
        // below.
        if(error == null || "".equals(error)) {
          presenter.view.showLoginPanel();
        } else {
          presenter.loadAuthorizationPage();
          return result;
        }
      }
      view.loadUrl(url);
    }

    return result;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    Uri data = Uri.parse(url);
    try {
      String host = data.getHost();
      // getHost returns null for a URL without a host; the exception that follows is swallowed and
      // the panel stays as it is.
      if (!host.contains("localhost")) {
        presenter.view.loginPanel.setVisibility(View.GONE);
      }
    }  catch (Exception e) {
    }
  }
}
