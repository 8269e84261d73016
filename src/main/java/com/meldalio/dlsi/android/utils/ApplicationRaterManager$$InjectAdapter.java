/*
 * Dagger members-injection binding that fills the two injected fields of ApplicationRaterManager.
 * The linker calls attach first, which looks up the bindings for UserSpecificPreferences and
 * ResourcesManager by their key strings. injectMembers then assigns each binding's get() result to
 * the matching field, so injecting before attach would dereference null bindings.
 */
package com.meldalio.dlsi.android.utils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection of the members defined by {@link ApplicationRaterManager}.
 */
public final class ApplicationRaterManager$$InjectAdapter extends Binding<ApplicationRaterManager> implements MembersInjector<ApplicationRaterManager> {
	private Binding<UserSpecificPreferences> userSpecificPreferencesAdapter;
	private Binding<ResourcesManager> resourcesManagerAdapter;

	public ApplicationRaterManager$$InjectAdapter() {
		// No provide key and not a singleton: this binding only injects members into instances
		// created elsewhere.
		super(null, "members/com.meldalio.dlsi.android.utils.ApplicationRaterManager", false, ApplicationRaterManager.class);
	}

	@Override
	public final void attach(Linker linker) {
		userSpecificPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", ApplicationRaterManager.class, getClass().getClassLoader());
		resourcesManagerAdapter = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", ApplicationRaterManager.class, getClass().getClassLoader());
	}

	@Override
	public final void injectMembers(ApplicationRaterManager object) {
		object.userSpecificPreferences = userSpecificPreferencesAdapter.get();
		object.resourcesManager = resourcesManagerAdapter.get();
	}
}
