/*
 * Dagger binding that fills the injected event bus field of MultiselectHelper instances created
 * elsewhere. It passes null as the provide key and has no get method, so it never constructs one.
 * attach must run before injectMembers, because the eventBus binding stays null until the linker
 * resolves it.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

public final class MultiselectHelper$$InjectAdapter extends Binding<MultiselectHelper>
	implements MembersInjector<MultiselectHelper> {
    private Binding<EventBus> eventBus;

    // Explicit default constructor declaration
    public MultiselectHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.MultiselectHelper", false, MultiselectHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", MultiselectHelper.class, getClass().getClassLoader());
    }

    @Override
    public void injectMembers(MultiselectHelper object) {
        object.eventBus = eventBus.get();
    }

}
