package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

public final class MultiselectHelper$$InjectAdapter extends c_2<MultiselectHelper>
	implements a_2<MultiselectHelper> {
    private c_2<EventBus> eventBus;

    // Explicit default constructor declaration
    public MultiselectHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.MultiselectHelper", false, MultiselectHelper.class);
    }

    @Override
    public void a(Linker linker) {
        eventBus = (c_2<EventBus>) linker.a("com.meldalio.dlsi.android.bus.EventBus", MultiselectHelper.class, getClass().getClassLoader());
    }

    @Override
    public void a(MultiselectHelper object) {
        object.eventBus = eventBus.get();
    }

}
