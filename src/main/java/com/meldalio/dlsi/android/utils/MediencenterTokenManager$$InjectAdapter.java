/*
 * Supplies MediencenterTokenManager to Dagger's object graph: attach resolves the KeyValueStorage
 * dependency, and get builds a new manager around it.
 */
package com.meldalio.dlsi.android.utils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MediencenterTokenManager$$InjectAdapter extends Binding implements Provider {
    private Binding<KeyValueStorage> storage;

    public MediencenterTokenManager$$InjectAdapter() {
        super("com.meldalio.dlsi.android.utils.MediencenterTokenManager", "members/com.meldalio.dlsi.android.utils.MediencenterTokenManager", false, MediencenterTokenManager.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        // The storage binding is looked up by its fully qualified type name; get dereferences it,
        // so attach must have run first.
        this.storage = (Binding<KeyValueStorage>) linker.requestBinding("com.meldalio.dlsi.android.utils.KeyValueStorage", MediencenterTokenManager.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new MediencenterTokenManager(this.storage.get());
    }
}
