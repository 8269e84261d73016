/*
 * Dagger binding that creates SetupWizardBroadcastReceiver instances and fills their injected
 * fields. attach looks up bindings for UserSpecificPreferences, TokenManager and the members of
 * DaggerBroadcastReceiver. get builds a receiver with its no-arg constructor and passes it to
 * injectMembers. attach must run first, because the three adapter fields stay null until then.
 */
package com.meldalio.dlsi.android.receiver;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binder<SetupWizardBroadcastReceiver>}, {@code Provider<SetupWizardBroadcastReceiver>} and a {@code MembersInjector<SetupWizardBroadcastReceiver>}.
 */
public final class SetupWizardBroadcastReceiver$$InjectAdapter extends Binding<SetupWizardBroadcastReceiver> implements MembersInjector<SetupWizardBroadcastReceiver>, Provider<SetupWizardBroadcastReceiver> {
  private Binding<UserSpecificPreferences> userPreferencesAdapter;
  private Binding<TokenManager> tokenManagerAdapter;
  private Binding<DaggerBroadcastReceiver> superAdapter;

  public SetupWizardBroadcastReceiver$$InjectAdapter() {
    // The arguments are the provide key, the "members/" key for field injection, false so that
    // each get builds a new instance, and the class that needs the binding.
    super("com.meldalio.dlsi.android.receiver.SetupWizardBroadcastReceiver", "members/com.meldalio.dlsi.android.receiver.SetupWizardBroadcastReceiver", false, SetupWizardBroadcastReceiver.class);
  }

  /** {@inheritDoc} */
  @Override
  public void attach(Linker linker) {
    userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", SetupWizardBroadcastReceiver.class, getClass().getClassLoader());
    tokenManagerAdapter = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", SetupWizardBroadcastReceiver.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that injects the superclass's fields into an existing
    // object, not one that constructs a DaggerBroadcastReceiver.
    superAdapter = (Binding<DaggerBroadcastReceiver>) linker.requestBinding("members/com.meldalio.dlsi.android.receiver.DaggerBroadcastReceiver", SetupWizardBroadcastReceiver.class, getClass().getClassLoader(), false, true);
  }

  /** {@inheritDoc} */
  @Override
  public SetupWizardBroadcastReceiver get() {
    SetupWizardBroadcastReceiver result = new SetupWizardBroadcastReceiver();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(SetupWizardBroadcastReceiver object) {
    object.userPreferences = userPreferencesAdapter.get();
    object.tokenManager = tokenManagerAdapter.get();
    // The subclass fields are set first, and then the superclass binding injects the fields
    // declared in DaggerBroadcastReceiver.
    superAdapter.injectMembers(object);
  }
}
