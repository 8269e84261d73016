/*
 * Signs the user in through a web page. onCreate inflates the layout, sets up the WebView so the
 * page fits the screen with zoom and JavaScript on, and then has WebFlowLoginPresenter load the
 * authorization page. Errors go to the base class and are also shown as a long toast, and
 * showLoginPanel reveals the native login panel.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.WebFlowLoginPresenter;

public class WebFlowLoginView extends BaseLoginView {

    public WebView webView;

    public LinearLayout loginPanel;

    private WebFlowLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_login_view_layout);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setVisibility(View.VISIBLE);
        // Overview mode together with a wide viewport zooms out so that the whole width of the
        // page fits the screen, and the built-in controls let the user zoom back in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        loginPanel = (LinearLayout) findViewById(R.id.login_panel);
        // The presenter is created only after webView and loginPanel are assigned, since they are
        // the public fields it works on.
        presenter = new WebFlowLoginPresenter(this);
        presenter.loadAuthorizationPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page was loaded in onCreate; it is not loaded again, so a partly entered login is
        // kept when the activity returns.
    }

    @Override
    public final void setErrorCode(int errorResource) {
        super.setErrorCode(errorResource);
        Toast.makeText(this, getString(errorResource), Toast.LENGTH_LONG).show();
    }

    public final void showLoginPanel() {
        loginPanel.setVisibility(View.VISIBLE);
        // The panel becomes visible but does not take clicks itself, so touches go to the views
        // inside it.
        loginPanel.setClickable(false);
    }
}
