/*
 * Builds and injects SettingsFragment for the Dagger graph. attach looks up the bindings for
 * TypefaceLoader, UserSpecificPreferences and ResourcesManager. get constructs a new fragment and
 * then runs injectFields, which copies one instance from each binding into the fragment's
 * same-named field. injectMembers runs that same copy on a fragment that was created elsewhere.
 */
package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

/** Adapter implementing dependency injection */
public final class SettingsFragment$$InjectAdapter extends Binding {

    /**
     * Null until attach runs; afterwards each one supplies the matching field of SettingsFragment
     * through get().
     */
    private Binding<TypefaceLoader> typefaceLoader;
	private Binding<UserSpecificPreferences> userPreferences;
	private Binding<ResourcesManager> resourcesManager;
    
    public SettingsFragment$$InjectAdapter() {
        // The first key lets the graph provide a new fragment through get(), and the second lets
        // it inject an existing one; false marks the binding as not a singleton.
        super("com.meldalio.dlsi.android.view.fragments.SettingsFragment", "members/com.meldalio.dlsi.android.view.fragments.SettingsFragment", false, SettingsFragment.class);
    }

    @Override
    public final void injectMembers(Object t) {
        injectFields((SettingsFragment)t);
    }

    /**
     * Resolves the three bindings. This must run before get() or injectMembers(Object), because injectFields
     * dereferences them.
     */
    @Override
    public final void attach(Linker l) {
    	typefaceLoader = (Binding<TypefaceLoader>) l.requestBinding("com.meldalio.fonts.TypefaceLoader", SettingsFragment.class, getClass().getClassLoader());
		userPreferences = (Binding<UserSpecificPreferences>) l.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", SettingsFragment.class, getClass().getClassLoader());
		resourcesManager = (Binding<ResourcesManager>) l.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", SettingsFragment.class, getClass().getClassLoader());
    }
    
    @Override
    public final Object get() {
        SettingsFragment result = new SettingsFragment();
        injectFields(result);
        return result;
    }
    
    private void injectFields(SettingsFragment obj) {
        obj.typefaceLoader = typefaceLoader.get();
		obj.userPreferences = userPreferences.get();
		obj.resourcesManager = resourcesManager.get();
    }
}
