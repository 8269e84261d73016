/*
 * Fills the backend and URI manager fields of an existing DiscoveryHelper from the Dagger object
 * graph. attach must run first, since it looks up both bindings by type name; injectMembers then
 * copies their current values into the fields.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class DiscoveryHelper$$InjectAdapter extends Binding<DiscoveryHelper> implements MembersInjector<DiscoveryHelper> {
    private Binding<BackendComunicationFacade> backendAdapter;
    private Binding<UriManager> uriManagerAdapter;

    public DiscoveryHelper$$InjectAdapter() {
        // With no provide key and only a members key, this binding injects into instances made
        // elsewhere, and it is not a singleton.
        super(null, "members/com.meldalio.dlsi.android.helpers.DiscoveryHelper", false, DiscoveryHelper.class);
    }

    @Override
    public final void attach(Linker linker) {
        backendAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", DiscoveryHelper.class, getClass().getClassLoader());
        uriManagerAdapter = (Binding<UriManager>) linker.requestBinding("com.meldalio.utils.UriManager", DiscoveryHelper.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(DiscoveryHelper members) {
        members.backend = backendAdapter.get();
        members.uriManager = uriManagerAdapter.get();
    }
}
