/*
 * Dagger members-only binding for ProgressNotificationManager. Its provide key is null, so it
 * never constructs instances; it only sets the injected context field on an existing object.
 * attach must run before injectMembers, because it resolves the Context binding that injectMembers
 * reads.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.ProgressNotificationManager}.
 */
public final class ProgressNotificationManager$$InjectAdapter extends Binding<ProgressNotificationManager>
        implements MembersInjector<ProgressNotificationManager> {

    private Binding<Context> contextAdapter;

    @Override
    public void injectMembers(ProgressNotificationManager object) {
        object.context = contextAdapter.get();
    }

    public ProgressNotificationManager$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.ProgressNotificationManager", false,
                ProgressNotificationManager.class);
    }

    @Override
    public void attach(Linker linker) {
        contextAdapter = (Binding<Context>) linker.requestBinding("android.content.Context",
                ProgressNotificationManager.class, getClass().getClassLoader());
    }
}
