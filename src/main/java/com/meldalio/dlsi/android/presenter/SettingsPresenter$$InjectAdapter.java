/*
 * Fills the seven injected fields of SettingsPresenter for Dagger without reflection. attach asks
 * the linker for one binding per dependency, keyed by the dependency's fully qualified class name
 * and recorded as required by SettingsPresenter. injectMembers then copies the value of each
 * binding into the matching presenter field. attach must run before injectMembers, because the
 * binding fields are null until attach sets them.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.Diagnostics;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<SettingsPresenter>} implementation which satisfies Dagger's required API
 * while avoiding reflection.
 */
public final class SettingsPresenter$$InjectAdapter extends Binding<SettingsPresenter> implements MembersInjector<SettingsPresenter> {
  private Binding<BackendComunicationFacade> backendFacadeAdapter;
  private Binding<TokenManager> tokenManagerAdapter;
  private Binding<DatabaseHelper> databaseHelperAdapter;
  private Binding<UploadNotificationManager> uploadNotificationManagerAdapter;
  private Binding<UserSpecificPreferences> userPreferencesAdapter;
  private Binding<EventBus> eventBusAdapter;
  private Binding<Diagnostics> diagnosticsAdapter;

  public SettingsPresenter$$InjectAdapter() {
    // A null provide key with a members/ key means this binding only injects fields into an
    // instance made elsewhere; here that instance is the SettingsPresenter whose constructor calls
    // inject(this). false marks the binding as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.SettingsPresenter", false, SettingsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string has to equal the key under which the graph provides that type, otherwise
    // linking that dependency fails.
    backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", SettingsPresenter.class, getClass().getClassLoader());
    tokenManagerAdapter = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", SettingsPresenter.class, getClass().getClassLoader());
    databaseHelperAdapter = (Binding<DatabaseHelper>) linker.requestBinding("com.meldalio.dlsi.android.utils.DatabaseHelper", SettingsPresenter.class, getClass().getClassLoader());
    uploadNotificationManagerAdapter = (Binding<UploadNotificationManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.UploadNotificationManager", SettingsPresenter.class, getClass().getClassLoader());
    userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", SettingsPresenter.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", SettingsPresenter.class, getClass().getClassLoader());
    diagnosticsAdapter = (Binding<Diagnostics>) linker.requestBinding("com.meldalio.dlsi.android.utils.Diagnostics", SettingsPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects this type's members from the linked bindings.
   */
  @Override
  public void injectMembers(SettingsPresenter object) {
    // SettingsPresenter's constructor calls backendFacade right after inject returns. Its logout
    // cleanup later reads tokenManager, databaseHelper, uploadNotificationManager,
    // userPreferences, eventBus and backendFacade.
    SettingsPresenter members = object;
    members.backendFacade = backendFacadeAdapter.get();
    members.tokenManager = tokenManagerAdapter.get();
    members.databaseHelper = databaseHelperAdapter.get();
    members.uploadNotificationManager = uploadNotificationManagerAdapter.get();
    members.userPreferences = userPreferencesAdapter.get();
    members.eventBus = eventBusAdapter.get();
    members.diagnostics = diagnosticsAdapter.get();
  }

}
