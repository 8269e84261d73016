package com.meldalio.dlsi.android.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<MediencenterFolderManager>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the MediencenterFolderManager's members including:
 * <ul>
 * <li>an instance of com.meldalio.dlsi.android.utils.ResourcesManager
 * </ul>
 * </ul>
 */
public final class MediencenterFolderManager$$InjectAdapter extends Binding<MediencenterFolderManager>
        implements MembersInjector<MediencenterFolderManager>, Provider<MediencenterFolderManager> {
    private Binding<ResourcesManager> resourcesManagerAdapter;

    public MediencenterFolderManager$$InjectAdapter() {
        // Registers the provide key and the members key. false means not a singleton, so get()
        // returns a new manager each time.
        super("com.meldalio.dlsi.android.utils.MediencenterFolderManager",
                "members/com.meldalio.dlsi.android.utils.MediencenterFolderManager", false,
                MediencenterFolderManager.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Must be linked before get() or injectMembers(), which would otherwise dereference a null
        // adapter.
        resourcesManagerAdapter = (Binding<ResourcesManager>) linker
                .requestBinding(
                        "com.meldalio.dlsi.android.utils.ResourcesManager",
                        MediencenterFolderManager.class,
                        MediencenterFolderManager$$InjectAdapter.class.getClassLoader());
    }

    /**
     * Returns the fully linked {@link MediencenterFolderManager} instance with its
     * injectable members assigned to the instance's injectable fields.
     * This method satisfies the {@link javax.inject.Provider} contract.
     */
    @Override
    public MediencenterFolderManager get() {
        // The constructor already calls the graph's inject, so resourcesManager is assigned once
        // there and again by injectMembers.
        final MediencenterFolderManager result = new MediencenterFolderManager();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the injectable fields of a supplied {@link MediencenterFolderManager}
     * instance with linked injectables as per the referenced bindings to the fields.
     * This method satisfies the {@link MembersInjector} contract.
     */
    @Override
    public void injectMembers(MediencenterFolderManager object) {
        // Each call asks the binding for its current ResourcesManager. Whether that is a shared
        // instance depends on how the binding is scoped.
        object.resourcesManager = resourcesManagerAdapter.get();
    }
}
