/*
 * Lets Dagger set DavidResourceManager's Context field: attach() resolves the Context binding,
 * injectMembers() copies its value in, and get() constructs and injects a new instance.
 */
package com.meldalio.dlsi.android.app.application.david;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding for com.meldalio.dlsi.android.app.application.david.DavidResourceManager's members.
 */
public final class DavidResourceManager$$InjectAdapter extends Binding<DavidResourceManager>
implements MembersInjector<DavidResourceManager>, Provider<DavidResourceManager> {
/**
 * Context binding, set by attach(Linker) before any injection.
 */
private Binding<Context> context;

public DavidResourceManager$$InjectAdapter() {
super("com.meldalio.dlsi.android.app.application.david.DavidResourceManager", "members/com.meldalio.dlsi.android.app.application.david.DavidResourceManager", false, com.meldalio.dlsi.android.app.application.david.DavidResourceManager.class);
}

@Override 
public void attach(Linker linker) {
// The key is the plain Context class name, so whichever module in the graph binds Context supplies
// the value.
context = (Binding<Context>) linker.requestBinding("android.content.Context", com.meldalio.dlsi.android.app.application.david.DavidResourceManager.class, getClass().getClassLoader());
}

@Override 
public void injectMembers(DavidResourceManager object) {
object.context = context.get();
}

@Override
public DavidResourceManager get() {
// The constructor already calls inject() on the application graph, so on this path the field is
// assigned once there and again by injectMembers() below.
DavidResourceManager result = new DavidResourceManager();
injectMembers(result);
return result;
}

}
