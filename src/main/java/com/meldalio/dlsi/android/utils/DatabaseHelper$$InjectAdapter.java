/*
 * Dagger members-injection binding for DatabaseHelper. attach obtains the ResourcesManager binding
 * from the linker, and injectMembers later sets the helper's resourcesManager field from it, so
 * attach must run first.
 */
package com.meldalio.dlsi.android.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection of members defined by {@link DatabaseHelper}
 */
public final class DatabaseHelper$$InjectAdapter extends Binding<DatabaseHelper> implements MembersInjector<DatabaseHelper> {

    private Binding<ResourcesManager> resourcesManagerAdapter;

    public DatabaseHelper$$InjectAdapter() {
        // A null provide key and a false singleton flag mean this binding only injects fields into
        // an existing DatabaseHelper.
        super(null, "members/com.meldalio.dlsi.android.utils.DatabaseHelper", false, DatabaseHelper.class);
    }

    @Override
    public final void attach(Linker linker) {
        resourcesManagerAdapter = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", DatabaseHelper.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(DatabaseHelper object) {
        object.resourcesManager = resourcesManagerAdapter.get();
    }
}
