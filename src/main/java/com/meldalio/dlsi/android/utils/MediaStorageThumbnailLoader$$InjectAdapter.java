package com.meldalio.dlsi.android.utils;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<MediaStorageThumbnailLoader>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the MediaStorageThumbnailLoader's members including:
 * <ul>
 * <li>an instance of android.content.Context
 * </ul>
 * </ul>
 */
public final class MediaStorageThumbnailLoader$$InjectAdapter extends Binding<MediaStorageThumbnailLoader>
        implements MembersInjector<MediaStorageThumbnailLoader>, Provider<MediaStorageThumbnailLoader> {
    private Binding<Context> contextAdapter;

    public MediaStorageThumbnailLoader$$InjectAdapter() {
        // The provide key and the members key are both registered. false marks the binding as not
        // a singleton, so each get() builds a new loader.
        super("com.meldalio.dlsi.android.utils.MediaStorageThumbnailLoader",
                "members/com.meldalio.dlsi.android.utils.MediaStorageThumbnailLoader", false,
                MediaStorageThumbnailLoader.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // attach must run before get() or injectMembers(), otherwise contextAdapter is still null.
        contextAdapter = (Binding<Context>) linker
                .requestBinding(
                        "android.content.Context",
                        MediaStorageThumbnailLoader.class,
                        MediaStorageThumbnailLoader$$InjectAdapter.class.getClassLoader());
    }

    /**
     * Returns the fully linked {@link MediaStorageThumbnailLoader} instance with its
     * injectable members assigned to the instance's injectable fields.
     * This method satisfies the {@link javax.inject.Provider} contract.
     */
    @Override
    public MediaStorageThumbnailLoader get() {
        // The constructor already injects itself through the application graph, so injectMembers
        // assigns context a second time.
        final MediaStorageThumbnailLoader result = new MediaStorageThumbnailLoader();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the injectable fields of a supplied {@link MediaStorageThumbnailLoader}
     * instance with linked injectables as per the referenced bindings to the fields.
     * This method satisfies the {@link MembersInjector} contract.
     */
    @Override
    public void injectMembers(MediaStorageThumbnailLoader object) {
        object.context = contextAdapter.get();
    }
}
