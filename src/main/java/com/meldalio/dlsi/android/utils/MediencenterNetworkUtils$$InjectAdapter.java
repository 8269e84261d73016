/*
 * Supplies MediencenterNetworkUtils to Dagger's object graph: attach resolves the Context
 * dependency through the linker, and get builds the instance from it, so attach must run before
 * get.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MediencenterNetworkUtils$$InjectAdapter extends Binding implements Provider {
    private Binding<Context> context;

    public MediencenterNetworkUtils$$InjectAdapter() {
        // The false flag marks the binding as not a singleton.
        super("com.meldalio.dlsi.android.utils.MediencenterNetworkUtils", "members/com.meldalio.dlsi.android.utils.MediencenterNetworkUtils", false, MediencenterNetworkUtils.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        this.context = (Binding<Context>) linker.requestBinding("android.content.Context", MediencenterNetworkUtils.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each call builds a new instance, which also starts another captive portal check thread.
        return new MediencenterNetworkUtils(this.context.get());
    }
}
