package com.meldalio.dlsi.android.app.application.david;

import android.content.Context;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/**
 * A binding for com.meldalio.dlsi.android.app.application.david.DavidResourceManager's members.
 */
public final class DavidResourceManager$$InjectAdapter extends c_2<DavidResourceManager>
implements a_2<DavidResourceManager>, Provider<DavidResourceManager> {
/**
 * Context binding, set by a(Linker) before any injection.
 */
private c_2<Context> context;

public DavidResourceManager$$InjectAdapter() {
super("com.meldalio.dlsi.android.app.application.david.DavidResourceManager", "members/com.meldalio.dlsi.android.app.application.david.DavidResourceManager", false, com.meldalio.dlsi.android.app.application.david.DavidResourceManager.class);
}

@Override 
public void a(Linker linker) {
context = (c_2<Context>) linker.a("android.content.Context", com.meldalio.dlsi.android.app.application.david.DavidResourceManager.class, getClass().getClassLoader());
}

@Override 
public void a(DavidResourceManager object) {
object.context = context.get();
}

@Override
public DavidResourceManager get() {
// The constructor already injects through the application graph, and context is then assigned a
// second time here.
DavidResourceManager result = new DavidResourceManager();
a(result);
return result;
}

}
