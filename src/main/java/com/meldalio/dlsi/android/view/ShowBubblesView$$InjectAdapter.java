/*
 * Builds ShowBubblesView instances for the dependency graph and fills their members. attach looks
 * up two bindings: one for ResourcesManager and one for the members of
 * MediencenterWrapperActivity. get constructs a view and delegates to injectMembers, which sets
 * resourcesManager and then hands the same object to the superclass members binding. attach must
 * run before get or injectMembers, because both binding fields stay null until then.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link ShowBubblesView} instances and injects their members.
 */
public final class ShowBubblesView$$InjectAdapter extends Binding<ShowBubblesView> {
  private Binding<ResourcesManager> resourcesManager;
  private Binding<MediencenterWrapperActivity> supertype;

  public ShowBubblesView$$InjectAdapter() {
    super("com.meldalio.dlsi.android.view.ShowBubblesView", "members/com.meldalio.dlsi.android.view.ShowBubblesView", false, ShowBubblesView.class);
  }

  @Override
  public final void attach(Linker linker) {
    resourcesManager = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", ShowBubblesView.class, getClass().getClassLoader());
    supertype = (Binding<MediencenterWrapperActivity>) linker.requestBinding("members/com.meldalio.dlsi.android.view.MediencenterWrapperActivity", ShowBubblesView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final ShowBubblesView get() {
    ShowBubblesView result = new ShowBubblesView();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(ShowBubblesView view) {
    // The view's own field is set first and the inherited members second, so one call injects the
    // whole class hierarchy.
    view.resourcesManager = resourcesManager.get();
    supertype.injectMembers(view);
  }
}
