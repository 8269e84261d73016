/*
 * Runs the OAuth authorization-code login in a WebView. loadAuthorizationPage builds the
 * authorization URL, and WebFlowClient watches for the localhost redirect and calls
 * requestAccessToken with the code. A chain of callbacks follows: TokenListener saves the token
 * and requests groups info, the groups callback requests the quota, the quota callback requests
 * user info, and this class, as UserRetrievedListener, sets the current user and opens the main
 * view. Failures at each step reach view.handleError, and a failed user lookup also reloads the
 * authorization page.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.beans.AccessTokenBean;
import com.meldalio.beans.UserInfoBean;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.callback.MediencenterGetAccessTokenCallback$AccessTokenListener;
import com.meldalio.dlsi.android.callback.MediencenterGetAccessTokenCallback;
import com.meldalio.dlsi.android.models.listeners.UserRetrievedListener;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.WebFlowLoginView;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class WebFlowLoginPresenter implements UserRetrievedListener{


	static final String LOG_TAG = WebFlowLoginPresenter.class.getSimpleName();
	
	@Inject
	protected BackendComunicationFacade facade;

    @Inject
	 public TokenManager tokenManager;

	@Inject
	protected UserSpecificPreferences preferences;

    @Inject
    protected UriManager uriManager;

    @Inject
    protected EventBus eventBus;

	WebFlowLoginView view;

	private final String responseTypeParam = "response_type";
	private final String codeValue = "code";
	private final String clientIdParam = "client_id";
	private final String scopeParam = "scope";
	private final String redirectUriParam = "redirect_uri";
	/**
	 * Sent as redirect_uri in the authorization URL and again with the code exchange;
	 * WebFlowClient recognizes the redirect by its localhost host.
	 */
	private final String redirectUri = "http://localhost";

    public WebFlowLoginPresenter(WebFlowLoginView view) {
    	super();

    	BaseApplication.getGraph().inject(this);

        this.view = view;
        // The client calls back into this presenter, so it is installed only after injection and
        // after view is set.
        this.view.webView.setWebViewClient(new WebFlowLoginPresenter$WebFlowClient(this));
    }

	public final void loadAuthorizationPage(){
        WebView webView = view.webView;

        String url = uriManager.getOauth2TokensUrl();
        // A trailing question mark is added only when missing, so the encoded parameters can be
        // appended directly.
        if (!url.endsWith("?")) {
            url += "?";
        }
        List<NameValuePair> params = new LinkedList<NameValuePair>();

        params.add(new BasicNameValuePair(responseTypeParam, codeValue));
        params.add(new BasicNameValuePair(clientIdParam, ApplicationProperties.getInstance().getProperty(
            "consumer_key")));
        params.add(new BasicNameValuePair(scopeParam, ApplicationProperties.getInstance().getProperty(
            "sts_service_id")));
        params.add(new BasicNameValuePair(redirectUriParam, redirectUri));

        // Form-encodes each name and value as UTF-8 and joins the pairs with &, giving
        // response_type=code, client_id, scope and a percent-encoded redirect_uri in that order.
        String paramString = URLEncodedUtils.format(params, "UTF-8");

        url += paramString;

		webView.loadUrl(url);
	}

    public final void requestAccessToken(String code){
        MediencenterGetAccessTokenCallback callback = new MediencenterGetAccessTokenCallback(new TokenListener(this));

        // The login panel is shown while the code is exchanged for a token.
        view.showLoginPanel();

        facade.requestAccessToken(callback, redirectUri, code);
    }


    @Override
    public final void onUserRetrieved(UserInfoBean userInfoBean) {

        preferences.setCurrentUser(userInfoBean.getEmail());
        if (view.getApplication() instanceof MediencenterApplication) {
            // -1 means the key is absent, so the counter is set to 5 only the first time; an
            // existing value, even 0, is left alone, and only a MediencenterApplication does this.
            if (preferences.sharedPreferences.getInt("exitToastCounter", -1) == -1) {
                SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
                editor.putInt("exitToastCounter", 5);
                editor.commit();
            }
        }
        view.openMainView();
    }

    @Override
    public final void onUserFailed(Exception ex) {

        view.handleError(ex);
        // After the error is shown the authorization page is loaded again so the login can
        // restart.
        loadAuthorizationPage();
    }

    /**
     * TokenListener definition
     */
    static class TokenListener implements MediencenterGetAccessTokenCallback$AccessTokenListener {
        final WebFlowLoginPresenter presenter;

        TokenListener(WebFlowLoginPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onTokenReceived(AccessTokenBean accessTokenBean) {
            presenter.tokenManager.saveToken(accessTokenBean);
            // Every WebView cookie is removed, not just those of the login site, before the groups
            // request starts the next step.
            CookieManager.getInstance().removeAllCookie();
            presenter.facade.getGroupsInfo(new WebFlowLoginPresenter$MediencenterWebFlowGetGroupsInfoCallback(presenter));
        }

        @Override
        public final void onTokenError(Exception exception) {
            // A token error ends the chain; the page is not reloaded here.
            presenter.view.handleError(exception);
        }
    }
}
