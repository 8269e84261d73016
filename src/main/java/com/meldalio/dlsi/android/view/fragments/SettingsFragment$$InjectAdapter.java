package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/** Adapter implementing dependency injection */
public final class SettingsFragment$$InjectAdapter extends c_2 implements a_2<SettingsFragment>, Provider {

    private c_2<TypefaceLoader> typefaceLoader;
	private c_2<UserSpecificPreferences> userPreferences;
	private c_2<ResourcesManager> resourcesManager;
    
    public SettingsFragment$$InjectAdapter() {
        // Registered under both a provides key and a members key, so it can create fragments
        // through get() as well as inject existing ones.
        super("com.meldalio.dlsi.android.view.fragments.SettingsFragment", "members/com.meldalio.dlsi.android.view.fragments.SettingsFragment", false, SettingsFragment.class);
    }

    @Override
    public final void a(Object t) {
        injectFields((SettingsFragment)t);
    }

    /**
     * Resolves the three bindings. This must run before get() or a(Object), because injectFields
     * dereferences them.
     */
    @Override
    public final void a(Linker l) {
    	typefaceLoader = (c_2<TypefaceLoader>) l.a("com.meldalio.fonts.TypefaceLoader", SettingsFragment.class, getClass().getClassLoader());
		userPreferences = (c_2<UserSpecificPreferences>) l.a("com.meldalio.dlsi.android.utils.UserSpecificPreferences", SettingsFragment.class, getClass().getClassLoader());
		resourcesManager = (c_2<ResourcesManager>) l.a("com.meldalio.dlsi.android.utils.ResourcesManager", SettingsFragment.class, getClass().getClassLoader());
    }
    
    @Override
    public final Object get() {
        // The constructor already asks the graph to inject this instance. injectFields then
        // assigns the fields again from these bindings.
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
