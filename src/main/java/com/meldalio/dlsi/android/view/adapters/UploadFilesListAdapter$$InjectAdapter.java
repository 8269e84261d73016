/*
 * Dagger member-injection binding for UploadFilesListAdapter. attach resolves bindings for
 * TypefaceLoader, ConfigurationManager and LoadThumbnailsFromStorageHelper through the linker,
 * keyed by their class names and requested on behalf of the adapter class. injectMembers later
 * copies each binding's current value into the matching adapter field. The binding is not a
 * singleton and provides no instance key, only the members key, so it only fills fields of an
 * adapter built elsewhere. attach has to run before injectMembers.
 */
package com.meldalio.dlsi.android.view.adapters;

import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class UploadFilesListAdapter$$InjectAdapter extends Binding {
    private Binding<ConfigurationManager> configurationManagerBinding;
    private Binding<LoadThumbnailsFromStorageHelper> thumbnailHelperBinding;
    private Binding<TypefaceLoader> typefaceLoaderBinding;

    public UploadFilesListAdapter$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.view.adapters.UploadFilesListAdapter", false, UploadFilesListAdapter.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Each key is the fully qualified type name, and the adapter class is passed as the
        // requester.
        this.typefaceLoaderBinding = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", UploadFilesListAdapter.class, getClass().getClassLoader());
        this.configurationManagerBinding = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", UploadFilesListAdapter.class, getClass().getClassLoader());
        this.thumbnailHelperBinding = (Binding<LoadThumbnailsFromStorageHelper>) linker.requestBinding("com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper", UploadFilesListAdapter.class, getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(Object obj) {
        // All three fields are set in one call, so configurationManager is ready when the adapter
        // constructor goes on to collect items.
        UploadFilesListAdapter uploadFilesListAdapter = (UploadFilesListAdapter) obj;
        uploadFilesListAdapter.typefaceLoader = this.typefaceLoaderBinding.get();
        uploadFilesListAdapter.configurationManager = this.configurationManagerBinding.get();
        uploadFilesListAdapter.thumbnailHelper = this.thumbnailHelperBinding.get();
    }
}
