/*
 * Creates SplashView instances and injects their single dependency. attach resolves the
 * ResourcesManager binding, and get constructs the activity and calls injectMembers, which assigns
 * resourcesManager from that binding. Unlike the bubble view's binding, it requests no superclass
 * members binding. attach must run first, because the field stays null until then.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link SplashView} instances and injects their members.
 */
public final class SplashView$$InjectAdapter extends Binding<SplashView> {
  private Binding<ResourcesManager> resourcesManager;

  public SplashView$$InjectAdapter() {
    super("com.meldalio.dlsi.android.view.SplashView", "members/com.meldalio.dlsi.android.view.SplashView", false, SplashView.class);
  }

  @Override
  public final void attach(Linker linker) {
    resourcesManager = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", SplashView.class, getClass().getClassLoader());
  }

  @Override
  public final SplashView get() {
    SplashView result = new SplashView();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(SplashView view) {
    view.resourcesManager = resourcesManager.get();
  }
}
