/*
 * Runs the splash screen. onStart() joins the event bus and, when online, requests discovery data,
 * retrying a failed request up to three times. A successful discovery stores the returned links,
 * moves on to the first-time, login or main screen and finishes the splash activity. While
 * offline, or after the last retry fails, a toast is shown, and a later network-state event can
 * start discovery again.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.meldalio.beans.DiscoveryBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.bus.ConnectionChangedEvents;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.callback.ChainedDiscoveryCallback;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.view.MainView;
import com.meldalio.dlsi.android.view.SplashView;
import com.meldalio.utils.MediencenterUriManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.DiscoveryCallback;

import javax.inject.Inject;

public class SplashPresenter
{

    @Inject
    protected BackendComunicationFacade backendFacade;

    @Inject
    protected TokenManager tokenManager;

    @Inject
    protected UriManager uriManager;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected NetworkUtils networkUtils;
    @Inject
    protected ResourcesManager resourcesManager;

    public SplashView view;

    /**
     * Counts retries in the current discovery run and is reset only on success. After a run uses
     * up its retries, a later failed attempt shows the error without retrying.
     */
    int retryCount;

    /**
     * Stops network-state events from starting a second discovery; cleared on success or when the
     * retries run out.
     */
    boolean discoveryInProgress;

    @SuppressWarnings("WeakerAccess")
    public SplashPresenter(SplashView viewP)
    {
        this.view = viewP;

        MediencenterApplication.getGraph().inject(this);

        retryCount = 0;
    }

    public final void onStart()
    {
        eventBus.register(this);

        // The bus stays registered while offline, so a NetworkStateChangedEvent can start
        // discovery once connected.
        if (!networkUtils.isConnected())
        {
            showNetworkError();
        }
        else
        {
            startDiscovery();
        }
    }

    public final void onStop()
    {
        eventBus.unregister(this);
    }

    public final void startDiscovery()
    {
        discoveryInProgress = true;
        // The retry callback is wrapped in ChainedDiscoveryCallback together with the facade and
        // the token manager.
        ChainedDiscoveryCallback callback = new ChainedDiscoveryCallback(new DiscoveryCallbackWithRetryOnFail(), backendFacade, tokenManager);
        backendFacade.getDiscovery(callback);
    }

    public void onEventMainThread(ConnectionChangedEvents.NetworkStateChangedEvent event)
    {
        // An event that arrives while connected starts a discovery only when none is already
        // running.
        if (networkUtils.isConnected() && !discoveryInProgress)
        {
            startDiscovery();
        }
    }

    public final void navigateToNextScreen()
    {
        retryCount = 0;
        discoveryInProgress = false;
        Intent intent = new Intent();
        if(!tokenManager.isLoggedIn())
        {
            // The first start shows the first-time screen once; it leads on to the login screen.
            SharedPreferences prefs = view.getSharedPreferences("prefs", 0);
            // first_start is read before it is set to false, so only the first launch without a
            // login goes to the first-time screen.
            boolean firstStart = prefs.getBoolean("first_start", true);
            prefs.edit().putBoolean("first_start", false).commit();
            intent.setClass(view, firstStart ? resourcesManager.getFirstTimeActivityClass() : resourcesManager.getLoginActivityClass());
        }
        else
        {
            intent.setClass(view, MainView.class);
            intent.putExtra("successfulLoginKey", true);

        }
        view.startActivity(intent);

        // Finishing the splash activity keeps it off the back stack.
        view.finish();
    }

    public final void showNetworkError()
    {
        // Connected but failing means the service is unavailable; otherwise the connection is
        // reported lost.
        String message = networkUtils.isConnected() ? view.getString(R.string.service_unavailable_message) : view.getString(R.string.connection_lost);
        Toast.makeText(view, message, Toast.LENGTH_LONG).show();
    }

    public class DiscoveryCallbackWithRetryOnFail extends DiscoveryCallback<DiscoveryBean>
    {

        @Override
        public final void onError(Exception e)
        {
            // One initial request plus three retries: failures one to three raise retryCount to 3
            // and retry, and the fourth failure shows the error.
            if (retryCount < 3)
            {
                retryCount++;
                startDiscovery();
            }
            else
            {
                discoveryInProgress = false;
                showNetworkError();
            }
        }

        @Override
        public final void onSuccess(DiscoveryBean data)
        {
            // Links are stored only when uriManager is a MediencenterUriManager; navigation
            // happens either way.
            if (uriManager instanceof MediencenterUriManager)
            {
                ((MediencenterUriManager) uriManager).setLinks(data.getLinks());
            }

            navigateToNextScreen();
        }
    }
}
