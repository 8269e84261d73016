/*
 * Supplies MoveFileFragment to a Dagger object graph. attach() resolves four dependency bindings
 * through the Linker, and both get() and injectMembers() then go through injectFields(), which
 * copies one value from each binding into the fragment's injected fields. attach() must run before
 * either entry point: until then the binding fields are null, and injectFields would throw a
 * NullPointerException. get() builds a fresh fragment with the no-argument constructor, while
 * injectMembers() fills an instance that already exists.
 */
package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link MoveFileFragment} instances and injects their fields.
 */
public final class MoveFileFragment$$InjectAdapter
  extends Binding<MoveFileFragment>
  implements MembersInjector<MoveFileFragment>, Provider<MoveFileFragment> {
  private Binding<TypefaceLoader> typefaceLoaderBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<UserSpecificPreferences> preferencesBinding;
  private Binding<ContentRefreshTimer> refreshTimerBinding;

  public MoveFileFragment$$InjectAdapter() {
    // The provide key is the plain class name and the members key adds the "members/" prefix. The
    // false flag marks the binding as not a singleton, so each get() call builds a new fragment.
    super("com.meldalio.dlsi.android.view.fragments.MoveFileFragment", "members/com.meldalio.dlsi.android.view.fragments.MoveFileFragment", false, MoveFileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name with no qualifier annotation, so each request
    // resolves only to an unqualified binding of that exact type.
    typefaceLoaderBinding = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", MoveFileFragment.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", MoveFileFragment.class, getClass().getClassLoader());
    preferencesBinding = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MoveFileFragment.class, getClass().getClassLoader());
    refreshTimerBinding = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", MoveFileFragment.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its fields.
   */
  @Override
  public MoveFileFragment get() {
    MoveFileFragment result = new MoveFileFragment();
    injectFields(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the
   * given instance, satisfying their dependencies.
   */
  @Override
  public void injectMembers(MoveFileFragment object) {
    injectFields(object);
  }

  /**
   * The target fields are protected in MoveFileFragment and are reachable here because both
   * classes share a package. Each binding decides whether get() returns a shared or a new value.
   */
  private void injectFields(MoveFileFragment object) {
    object.typefaceLoader = typefaceLoaderBinding.get();
    object.eventBus = eventBusBinding.get();
    object.userPreferences = preferencesBinding.get();
    object.refreshTimer = refreshTimerBinding.get();
  }
}
