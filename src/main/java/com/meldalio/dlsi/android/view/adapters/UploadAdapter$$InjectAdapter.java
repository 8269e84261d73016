/*
 * Dagger member-injection binding for UploadAdapter. attach asks the linker for the Context and
 * LoadThumbnailsFromStorageHelper bindings by key, and injectMembers then copies their values into
 * the adapter's fields. attach must run before injectMembers, which reads the bindings that attach
 * stores.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;

import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class UploadAdapter$$InjectAdapter extends Binding {
    private Binding<Context> contextBinding;
    private Binding<LoadThumbnailsFromStorageHelper> thumbnailHelperBinding;

    public UploadAdapter$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.view.adapters.UploadAdapter", false, UploadAdapter.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", UploadAdapter.class, getClass().getClassLoader());
        this.thumbnailHelperBinding = (Binding<LoadThumbnailsFromStorageHelper>) linker.requestBinding("com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper", UploadAdapter.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(Object object) {
        // The fields are package-visible or protected and are written directly, which works
        // because this class sits in the adapter's package.
        UploadAdapter uploadAdapter = (UploadAdapter) object;
        uploadAdapter.context = this.contextBinding.get();
        uploadAdapter.thumbnailHelper = this.thumbnailHelperBinding.get();
    }
}
