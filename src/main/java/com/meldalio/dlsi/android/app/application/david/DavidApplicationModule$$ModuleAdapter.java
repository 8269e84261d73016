/*
 * Describes DavidApplicationModule to Dagger 1: which types the graph may inject, which modules it
 * pulls in, and how its one provider is registered. newModule() supplies an instance when none is
 * passed in, and getBindings() adds the ResourcesManager binding.
 */
package com.meldalio.dlsi.android.app.application.david;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and loaders for com.meldalio.dlsi.android.app.application.david.DavidApplicationModule.
 */
public final class DavidApplicationModule$$ModuleAdapter extends ModuleAdapter<DavidApplicationModule> {
/**
 * Keys prefixed "members/" allow inject() calls on instances of these classes, such as the
 * self-injection in DavidResourceManager's constructor.
 */
private static final String[] injectableTypes = {
"members/com.meldalio.dlsi.android.app.application.david.DavidResourceManager",
"members/com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity",
"members/com.meldalio.dlsi.android.tools.DiagnosticsImpl",
};
private static final Class<?>[] staticInjections = {};
private static final Class<?>[] includes = {
com.meldalio.dlsi.android.app.modules.DlsiLibraryModule.class,
};


public DavidApplicationModule$$ModuleAdapter() {
// The flags after staticInjections are overrides=false, complete=true and library=false, so every
// dependency must be resolvable within this module and its includes.
super(com.meldalio.dlsi.android.app.application.david.DavidApplicationModule.class, injectableTypes, staticInjections, false,
	 DavidApplicationModule$$ModuleAdapter.includes, // includes
	 true
	, false
	);
}

@Override public final DavidApplicationModule newModule() {
return new com.meldalio.dlsi.android.app.application.david.DavidApplicationModule();
}

@Override public final void getBindings(BindingsGroup bindings, DavidApplicationModule module) {
com.meldalio.dlsi.android.app.application.david.DavidApplicationModule typedModule = (com.meldalio.dlsi.android.app.application.david.DavidApplicationModule) module;
bindings.contributeProvidesBinding("com.meldalio.dlsi.android.utils.ResourcesManager", new com.meldalio.dlsi.android.app.application.david.DavidApplicationModule$$ModuleAdapter$ProvidResourcesManagerProvidesAdapter(typedModule));
}

}
