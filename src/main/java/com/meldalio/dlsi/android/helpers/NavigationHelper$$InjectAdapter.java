/*
 * Dagger binding that fills NavigationHelper's event bus, content refresh timer and network
 * utilities fields on an instance built elsewhere. With no provide key and no Provider interface,
 * it cannot create a NavigationHelper itself. attach has to resolve all three bindings through the
 * linker before injectMembers reads them.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

public final class NavigationHelper$$InjectAdapter extends Binding<NavigationHelper>
	implements MembersInjector<NavigationHelper> {
    private Binding<EventBus> eventBus;
    private Binding<ContentRefreshTimer> contentRefreshTimer;
    private Binding<NetworkUtils> networkUtils;

    // Explicit default constructor declaration
    public NavigationHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.NavigationHelper", false, NavigationHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", NavigationHelper.class, getClass().getClassLoader());
        contentRefreshTimer = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", NavigationHelper.class, getClass().getClassLoader());
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", NavigationHelper.class, getClass().getClassLoader());
    }

    @Override
    public void injectMembers(NavigationHelper object) {
        // All three fields are set in one call, so NavigationHelper can use any of them once its
        // constructor has run the injection.
        object.eventBus = eventBus.get();
        object.contentRefreshTimer = contentRefreshTimer.get();
        object.networkUtils = networkUtils.get();
    }

}
