/*
 * Dagger members-only binding that fills the injected eventBus field of an existing
 * UploadFromStorageHelper; its null provide key means it never constructs helpers. attach must run
 * first, resolving the EventBus binding by class name, because injectMembers reads that binding's
 * value.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.UploadFromStorageHelper}.
 */
public final class UploadFromStorageHelper$$InjectAdapter extends Binding<UploadFromStorageHelper>
        implements MembersInjector<UploadFromStorageHelper> {

    private Binding<EventBus> eventBusAdapter;

    @Override
    public void injectMembers(UploadFromStorageHelper object) {
        object.eventBus = eventBusAdapter.get();
    }

    public UploadFromStorageHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.UploadFromStorageHelper", false,
                UploadFromStorageHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus",
                UploadFromStorageHelper.class, getClass().getClassLoader());
    }
}
