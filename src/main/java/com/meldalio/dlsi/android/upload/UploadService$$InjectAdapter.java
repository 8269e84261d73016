package com.meldalio.dlsi.android.upload;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A traits class to register the members and supertype for injection. It is used to perform the injection in the injected class
 */
public final class UploadService$$InjectAdapter extends Binding<UploadService> implements MembersInjector<UploadService>, Provider<UploadService> {

  private Binding<BackendComunicationFacade> backendFacadeAdapter;
  private Binding<DatabaseHelper> databaseHelperAdapter;
  private Binding<TokenManager> tokenManagerAdapter;
  private Binding<EventBus> eventBusAdapter;
  private Binding<UploadNotificationManager> notificationManagerAdapter;
  private Binding<UserSpecificPreferences> preferencesAdapter;
  private Binding<NetworkUtils> networkUtilsAdapter;
  private Binding<ContentRefreshTimer> refreshTimerAdapter;

  /**
   * default constructor.
   */
  public UploadService$$InjectAdapter() {
    // Registers the provide key and the members key for UploadService. false means it is not a
    // singleton, so each get() builds a new instance.
    super("com.meldalio.dlsi.android.upload.UploadService", "members/com.meldalio.dlsi.android.upload.UploadService", false,UploadService.class);
  }

  /** {@inheritDoc} **/
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(final Linker linker) {
    // Each dependency is looked up by the fully qualified name of its field type. These names must
    // match the bound classes, or linking fails.
    backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", UploadService.class, getClass().getClassLoader());
    databaseHelperAdapter = (Binding<DatabaseHelper>) linker.requestBinding("com.meldalio.dlsi.android.utils.DatabaseHelper", UploadService.class, getClass().getClassLoader());
    tokenManagerAdapter = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", UploadService.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", UploadService.class, getClass().getClassLoader());
    notificationManagerAdapter = (Binding<UploadNotificationManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.UploadNotificationManager", UploadService.class, getClass().getClassLoader());
    preferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", UploadService.class, getClass().getClassLoader());
    networkUtilsAdapter = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", UploadService.class, getClass().getClassLoader());
    refreshTimerAdapter = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", UploadService.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} **/
  @Override
  public final void injectMembers(UploadService object) {
    // Fills the eight @Inject fields of UploadService; onCreate triggers this through
    // getGraph().inject(this).
    object.backendFacade = backendFacadeAdapter.get();
    object.databaseHelper = databaseHelperAdapter.get();
    object.tokenManager = tokenManagerAdapter.get();
    object.eventBus = eventBusAdapter.get();
    object.notificationManager = notificationManagerAdapter.get();
    object.preferences = preferencesAdapter.get();
    object.networkUtils = networkUtilsAdapter.get();
    object.refreshTimer = refreshTimerAdapter.get();
  }

  /** {@inheritDoc} **/
  @Override
  public final UploadService get() {
    // Creates a service through the no-argument constructor and injects it. Android normally
    // instantiates services itself, so the injection in onCreate is the usual path.
    UploadService result = new UploadService();
    injectMembers(result);
    return result;
  }

}
