/*
 * Dagger binding that fills the five @Inject fields of ListEntityElementsHelper. attach looks up
 * one binding per field by key from the linker, and injectMembers then copies each binding's
 * instance into the object, so attach must run before any injection. The base helper's constructor
 * starts this through BaseApplication.getGraph().inject.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.repository.RepositoriesFacade;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

@SuppressWarnings({"ALL", "unchecked"})
public final class ListEntityElementsHelper$$InjectAdapter extends Binding<ListEntityElementsHelper> implements MembersInjector<ListEntityElementsHelper> {

  private Binding<Context> contextBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<BackendComunicationFacade> backendFacadeBinding;
  private Binding<RepositoriesFacade> repositoriesFacadeBinding;
  private Binding<ContentRefreshTimer> refreshTimerBinding;

  public ListEntityElementsHelper$$InjectAdapter() {
    // The provide key is null, so this binding only injects members of an existing instance and
    // never constructs one; false marks it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.helpers.ListEntityElementsHelper", false, ListEntityElementsHelper.class);
  }

  @Override
  public final void attach(Linker linker) {
    // Each key is the fully qualified type name, and ListEntityElementsHelper is named as the
    // requesting class.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", ListEntityElementsHelper.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", ListEntityElementsHelper.class, getClass().getClassLoader());
    backendFacadeBinding = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", ListEntityElementsHelper.class, getClass().getClassLoader());
    repositoriesFacadeBinding = (Binding<RepositoriesFacade>) linker.requestBinding("com.meldalio.dlsi.android.repository.RepositoriesFacade", ListEntityElementsHelper.class, getClass().getClassLoader());
    refreshTimerBinding = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", ListEntityElementsHelper.class, getClass().getClassLoader());
  }

  @Override
  public final void injectMembers(ListEntityElementsHelper object) {
    // The binding fields stay null until attach has run, so the get calls here depend on that
    // order.
    object.context = contextBinding.get();
    object.eventBus = eventBusBinding.get();
    object.backendFacade = backendFacadeBinding.get();
    object.repositoriesFacade = repositoriesFacadeBinding.get();
    object.refreshTimer = refreshTimerBinding.get();
  }

}
