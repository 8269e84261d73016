package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

public final class NavigationHelper$$InjectAdapter extends c_2<NavigationHelper>
	implements a_2<NavigationHelper> {
    private c_2<EventBus> eventBus;
    private c_2<ContentRefreshTimer> contentRefreshTimer;
    private c_2<NetworkUtils> networkUtils;

    // Explicit default constructor declaration
    public NavigationHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.NavigationHelper", false, NavigationHelper.class);
    }

    @Override
    public void a(Linker linker) {
        eventBus = (c_2<EventBus>) linker.a("com.meldalio.dlsi.android.bus.EventBus", NavigationHelper.class, getClass().getClassLoader());
        contentRefreshTimer = (c_2<ContentRefreshTimer>) linker.a("com.meldalio.dlsi.android.utils.ContentRefreshTimer", NavigationHelper.class, getClass().getClassLoader());
        networkUtils = (c_2<NetworkUtils>) linker.a("com.meldalio.dlsi.android.utils.NetworkUtils", NavigationHelper.class, getClass().getClassLoader());
    }

    @Override
    public void a(NavigationHelper object) {
        object.eventBus = eventBus.get();
        object.contentRefreshTimer = contentRefreshTimer.get();
        object.networkUtils = networkUtils.get();
    }

}
