package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates {@link RecycleBinFragment} instances and injects their fields.
 */
public final class RecycleBinFragment$$InjectAdapter
  extends Binding<RecycleBinFragment>
  implements MembersInjector<RecycleBinFragment>, Provider<RecycleBinFragment> {
  private Binding<TypefaceLoader> typefaceLoaderBinding;
  private Binding<UserSpecificPreferences> userPreferencesBinding;

  public RecycleBinFragment$$InjectAdapter() {
    // false marks this binding as not a singleton, so each get() returns a new fragment.
    super("com.meldalio.dlsi.android.view.fragments.RecycleBinFragment", "members/com.meldalio.dlsi.android.view.fragments.RecycleBinFragment", false, RecycleBinFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified class names and must match the keys the providing modules register,
    // or these bindings cannot be resolved when the graph is linked.
    typefaceLoaderBinding = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", RecycleBinFragment.class, getClass().getClassLoader());
    userPreferencesBinding = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", RecycleBinFragment.class, getClass().getClassLoader());
  }

  /**
   * Creates a new instance and injects its fields.
   */
  @Override
  public RecycleBinFragment get() {
    // The fragment is built with its no-arg constructor, then its fields are injected.
    RecycleBinFragment result = new RecycleBinFragment();
    injectFields(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the
   * given instance, satisfying their dependencies.
   */
  @Override
  public void injectMembers(RecycleBinFragment object) {
    injectFields(object);
  }

  private void injectFields(RecycleBinFragment object) {
    // These assignments depend on the field names and package visibility in RecycleBinFragment.
    // Renaming a field or making it private breaks this class.
    object.typefaceLoader = typefaceLoaderBinding.get();
    object.userPreferences = userPreferencesBinding.get();
  }
}
