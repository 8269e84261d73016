/*
 * Dagger members-only binding that fills NavigationDrawerView's eventBus from a binding that
 * attach resolves. attach must run before injectMembers.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

public final class NavigationDrawerView$$InjectAdapter extends Binding {
    private Binding<EventBus> eventBusAdapter;

    public NavigationDrawerView$$InjectAdapter() {
        // A null provide key means this binding only injects instances built elsewhere;
        // NavigationDrawerView requests this from its own constructor.
        super(null, "members/com.meldalio.dlsi.android.view.NavigationDrawerView", false,
                NavigationDrawerView.class);
    }

    @Override
    public final void injectMembers(Object object) {
        ((NavigationDrawerView) object).eventBus = this.eventBusAdapter.get();
    }

    @Override
    public final void attach(Linker linker) {
        this.eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", NavigationDrawerView.class, getClass().getClassLoader());
    }

}
