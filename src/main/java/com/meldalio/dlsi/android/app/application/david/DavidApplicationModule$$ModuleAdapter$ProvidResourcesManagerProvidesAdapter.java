/*
 * Binds the ResourcesManager key to DavidApplicationModule.providResourcesManager(), forwarding
 * each get() to the wrapped module instance.
 */
package com.meldalio.dlsi.android.app.application.david;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DavidApplicationModule$$ModuleAdapter$ProvidResourcesManagerProvidesAdapter extends ProvidesBinding<ResourcesManager>
implements Provider<ResourcesManager> {
private final DavidApplicationModule module;

public DavidApplicationModule$$ModuleAdapter$ProvidResourcesManagerProvidesAdapter(DavidApplicationModule module) {
// Arguments are the bound key, a singleton flag set to match the @Singleton provider method, and
// the module and method names that identify that provider.
super("com.meldalio.dlsi.android.utils.ResourcesManager", true, "com.meldalio.dlsi.android.app.application.david.DavidApplicationModule", "providResourcesManager");
this.module = module;
setLibrary(false);
}

@Override public ResourcesManager get() {
return module.providResourcesManager();
}

}
