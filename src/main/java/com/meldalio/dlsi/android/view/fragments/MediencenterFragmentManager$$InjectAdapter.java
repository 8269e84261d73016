/*
 * Dagger binding that both constructs and injects MediencenterFragmentManager. attach resolves the
 * UserSpecificPreferences binding through the linker. injectMembers copies a preferences instance
 * into the field. get creates a manager with the no-argument constructor and injects it before
 * returning it. attach must run before either method uses the binding.
 */
package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MediencenterFragmentManager$$InjectAdapter extends Binding<MediencenterFragmentManager> implements MembersInjector<MediencenterFragmentManager>, Provider<MediencenterFragmentManager> {
  private Binding<UserSpecificPreferences> preferencesBinding;

  @Override public void injectMembers(MediencenterFragmentManager object) {
    object.preferences = preferencesBinding.get();
  }

  @Override public MediencenterFragmentManager get() {
    MediencenterFragmentManager result = new MediencenterFragmentManager();
    injectMembers(result);
    return result;
  }

  public MediencenterFragmentManager$$InjectAdapter() {
    super("com.meldalio.dlsi.android.view.fragments.MediencenterFragmentManager", "members/com.meldalio.dlsi.android.view.fragments.MediencenterFragmentManager", false, MediencenterFragmentManager.class);
  }

  @Override public void attach(Linker linker) {
    preferencesBinding = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MediencenterFragmentManager.class, getClass().getClassLoader());
  }
}
