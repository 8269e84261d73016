package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

/**
 * Dagger members binding for NavigationDrawerView. The null provider key means it only injects
 * eventBus into instances that already exist.
 */
public final class NavigationDrawerView$$InjectAdapter extends c_2
        implements a_2<NavigationDrawerView> {
    private c_2<EventBus> eventBusAdapter;

    public NavigationDrawerView$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.view.NavigationDrawerView", false,
                NavigationDrawerView.class);
    }

    /**
     * Called when the constructor injects itself through the graph.
     */
    @Override
    public final void a(Object object) {
        ((NavigationDrawerView) object).eventBus = this.eventBusAdapter.get();
    }

    @Override
    public final void a(Linker linker) {
        this.eventBusAdapter = (c_2<EventBus>) linker.a("com.meldalio.dlsi.android.bus.EventBus", NavigationDrawerView.class, getClass().getClassLoader());
    }

}
