package com.meldalio.dlsi.android.app.application.david;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/**
 * A binding for com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity's members.
 */
public final class DavidFirstTimeAppStartActivity$$InjectAdapter extends c_2<DavidFirstTimeAppStartActivity>
implements a_2<DavidFirstTimeAppStartActivity>, Provider<DavidFirstTimeAppStartActivity> {
/**
 * Bindings resolved by the linker. They stay null until a(Linker) has run.
 */
private c_2<com.meldalio.fonts.TypefaceLoader> typefaceLoader;
private c_2<ResourcesManager> resourcesManager;

public DavidFirstTimeAppStartActivity$$InjectAdapter() {
super("com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity", "members/com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity", false, com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class);
}

@Override 
public void a(Linker linker) {
// Key strings must exactly match the keys the modules register, for example the ResourcesManager
// key bound by DavidApplicationModule.
typefaceLoader = (c_2<com.meldalio.fonts.TypefaceLoader>) linker.a("com.meldalio.fonts.TypefaceLoader", com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class, getClass().getClassLoader());
resourcesManager = (c_2<ResourcesManager>) linker.a("com.meldalio.dlsi.android.utils.ResourcesManager", com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity.class, getClass().getClassLoader());
}

@Override 
public void a(DavidFirstTimeAppStartActivity object) {
// Writes the package-private fields directly, which is why the activity's injected fields cannot
// be private.
object.typefaceLoader = typefaceLoader.get();
object.resourcesManager = resourcesManager.get();
}

@Override
public DavidFirstTimeAppStartActivity get() {
// Constructs with the no-argument constructor, then injects members.
DavidFirstTimeAppStartActivity result = new DavidFirstTimeAppStartActivity();
a(result);
return result;
}

}
