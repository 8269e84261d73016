/*
 * Supplies FileOperationsHelper objects to the Dagger object graph and fills their seven injected
 * fields. attach must run first: it asks the Linker for one binding per dependency, keyed by the
 * dependency's class name, and stores them in the fields below. After that, get() builds a new
 * helper and injectFields copies one instance from each binding into the matching protected field.
 * injectMembers does the same for a helper built elsewhere.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/** Dagger InjectAdapter for com.meldalio.dlsi.android.helpers.FileOperationsHelper */
public final class FileOperationsHelper$$InjectAdapter extends Binding<FileOperationsHelper>
    implements MembersInjector<FileOperationsHelper>, Provider<FileOperationsHelper> {
  /**
   * Each binding field stays null until attach runs, so calling get or injectMembers on an
   * unattached adapter throws NullPointerException.
   */
  private Binding<BackendComunicationFacade> backendBinding;
  private Binding<TokenManager> tokenManagerBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<ResourcesManager> resourcesBinding;
  private Binding<ContentRefreshTimer> refreshTimerBinding;
  private Binding<NetworkUtils> networkBinding;
  private Binding<Downloader> downloaderBinding;

  public FileOperationsHelper$$InjectAdapter() {
    // The first key lets the graph provide whole instances and the second lets it inject members
    // into existing ones; the class argument names the type that requires this binding.
    super("com.meldalio.dlsi.android.helpers.FileOperationsHelper", "members/com.meldalio.dlsi.android.helpers.FileOperationsHelper", false, FileOperationsHelper.class);
  }

  /** Used internally to link bindings/providers together at run time
     according to their dependency graph */
  @Override
  public final void attach(Linker linker) {
    // Every request passes FileOperationsHelper.class as the requester and this adapter's class
    // loader, which tells the Linker which class needs the dependency and which loader to resolve
    // the name with.
    backendBinding = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", FileOperationsHelper.class, getClass().getClassLoader());
    tokenManagerBinding = (Binding<TokenManager>) linker.requestBinding("com.meldalio.utils.TokenManager", FileOperationsHelper.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", FileOperationsHelper.class, getClass().getClassLoader());
    resourcesBinding = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", FileOperationsHelper.class, getClass().getClassLoader());
    refreshTimerBinding = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", FileOperationsHelper.class, getClass().getClassLoader());
    networkBinding = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", FileOperationsHelper.class, getClass().getClassLoader());
    downloaderBinding = (Binding<Downloader>) linker.requestBinding("com.meldalio.dlsi.android.helpers.Downloader", FileOperationsHelper.class, getClass().getClassLoader());
  }

  /** Injects any member fields annotated with @Inject */
  @Override
  public final void injectMembers(FileOperationsHelper object) {
    injectFields(object);
  }

  /** Returns a fully injected instance of this object */
  @Override
  public final FileOperationsHelper get() {
    // The constructor runs first and the fields are set afterwards, so the returned object is
    // fully wired; every call yields a distinct instance.
    FileOperationsHelper result = new FileOperationsHelper();
    injectFields(result);
    return result;
  }

  /** Injects any member fields annotated with @Inject */
  private void injectFields(FileOperationsHelper object) {
    object.backend = backendBinding.get();
    object.tokenManager = tokenManagerBinding.get();
    object.eventBus = eventBusBinding.get();
    object.resourcesManager = resourcesBinding.get();
    object.contentRefreshTimer = refreshTimerBinding.get();
    object.networkUtils = networkBinding.get();
    object.downloader = downloaderBinding.get();
  }
}
