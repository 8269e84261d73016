package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@link FirstTimeAppStartPresenter}
 * objects.
 */
public final class FirstTimeAppStartPresenter$$InjectAdapter extends Binding<FirstTimeAppStartPresenter>
    implements MembersInjector<FirstTimeAppStartPresenter> {
  private Binding<ResourcesManager> resourcesManager;

  public FirstTimeAppStartPresenter$$InjectAdapter() {
    // No provide key, so this binding only fills fields of an existing presenter; false marks it
    // as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.FirstTimeAppStartPresenter", false, FirstTimeAppStartPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before injectMembers, since the binding is only set here. The key must match
    // ResourcesManager's fully qualified name.
    resourcesManager = (Binding<ResourcesManager>)linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", FirstTimeAppStartPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects the dependencies into the fields of the given object.
   */
  @Override
  public void injectMembers(FirstTimeAppStartPresenter object) {
    // Runs from the presenter constructor, so resourcesManager is ready before openLoginUrl reads
    // it.
    object.resourcesManager = resourcesManager.get();
  }
}
