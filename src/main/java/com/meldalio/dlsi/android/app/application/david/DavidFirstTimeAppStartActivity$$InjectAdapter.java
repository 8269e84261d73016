/*
 * Fills a DavidFirstTimeAppStartActivity's @Inject fields for Dagger: attach() resolves the
 * TypefaceLoader and ResourcesManager bindings from the linker, and injectMembers() copies their
 * values into the activity's package-private fields. get() builds a fresh activity with its no-arg
 * constructor and injects it.
 */
package com.meldalio.dlsi.android.app.application.david;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity's members.
 */
public final class DavidFirstTimeAppStartActivity$$InjectAdapter extends Binding<DavidFirstTimeAppStartActivity>
implements MembersInjector<DavidFirstTimeAppStartActivity>, Provider<DavidFirstTimeAppStartActivity> {
/**
 * Bindings resolved by the linker. They stay null until attach(Linker) has run.
 */
private Binding<com.meldalio.fonts.TypefaceLoader> typefaceLoader;
private Binding<ResourcesManager> resourcesManager;

public DavidFirstTimeAppStartActivity$$InjectAdapter() {
// Arguments are the provide key, the members key listed among the module's injectable types, a
// non-singleton flag and the class that needs the dependencies.
super("com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity", "members/com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity", false, com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class);
}

@Override 
public void attach(Linker linker) {
// Each request names the activity class as the requester and uses this adapter's class loader for
// the lookup.
typefaceLoader = (Binding<com.meldalio.fonts.TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class, getClass().getClassLoader());
resourcesManager = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class, getClass().getClassLoader());
}

@Override 
public void injectMembers(DavidFirstTimeAppStartActivity object) {
// Each value comes from the linked binding's get(), so a singleton ResourcesManager hands every
// activity the same shared instance.
object.typefaceLoader = typefaceLoader.get();
object.resourcesManager = resourcesManager.get();
}

@Override
public DavidFirstTimeAppStartActivity get() {
DavidFirstTimeAppStartActivity result = new DavidFirstTimeAppStartActivity();
injectMembers(result);
return result;
}

}
