/*
 * Fills SplashPresenter's six injected fields through Dagger's linker. attach() requests one
 * binding per dependency by its type name, and injectMembers() copies each binding's value into
 * the matching field. attach() has to run first, since the binding fields are null until then. No
 * parent-class binding is requested, so only SplashPresenter's own fields are filled.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class SplashPresenter$$InjectAdapter extends Binding<SplashPresenter>
        implements MembersInjector<SplashPresenter> {
    private Binding<BackendComunicationFacade> backendFacade;
    private Binding<TokenManager> tokenManager;
    private Binding<UriManager> uriManager;
    private Binding<EventBus> eventBus;
    private Binding<NetworkUtils> networkUtils;
    private Binding<ResourcesManager> resourcesManager;

    /**
     * A null provide key with a "members/" key means this binding only fills the fields of an
     * existing presenter and never constructs one; false marks it as not a singleton.
     */
    public SplashPresenter$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.presenter.SplashPresenter", false, SplashPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        backendFacade = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", SplashPresenter.class, getClass().getClassLoader());
        tokenManager = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", SplashPresenter.class, getClass().getClassLoader());
        uriManager = (Binding<UriManager>) linker.requestBinding("com.meldalio.utils.UriManager", SplashPresenter.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", SplashPresenter.class, getClass().getClassLoader());
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", SplashPresenter.class, getClass().getClassLoader());
        resourcesManager = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", SplashPresenter.class, getClass().getClassLoader());
    }

    @Override
    public void injectMembers(SplashPresenter object) {
        // Assigns straight into SplashPresenter's protected fields, which this adapter can reach
        // because both classes share a package.
        object.backendFacade = backendFacade.get();
        object.tokenManager = tokenManager.get();
        object.uriManager = uriManager.get();
        object.eventBus = eventBus.get();
        object.networkUtils = networkUtils.get();
        object.resourcesManager = resourcesManager.get();
    }
}
