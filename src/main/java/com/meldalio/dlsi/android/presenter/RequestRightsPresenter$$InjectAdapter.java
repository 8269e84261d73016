package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<RequestRightsPresenter>} implementation which satisfies Dagger's required API
 * while avoiding reflection.
 */
public final class RequestRightsPresenter$$InjectAdapter extends Binding<RequestRightsPresenter> implements MembersInjector<RequestRightsPresenter> {
  private Binding<BackendComunicationFacade> backendFacadeAdapter;
  private Binding<EventBus> eventBusAdapter;

  public RequestRightsPresenter$$InjectAdapter() {
    // A null provide key makes this a members-only binding. The false flag means it is not a
    // singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.RequestRightsPresenter", false, RequestRightsPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key strings are fully qualified class names and must follow any rename of these types.
    backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", RequestRightsPresenter.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", RequestRightsPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects this type's members from the linked bindings.
   */
  @Override
  public void injectMembers(RequestRightsPresenter object) {
    RequestRightsPresenter members = object;
    // Field names must match the protected fields in the presenter.
    members.backendFacade = backendFacadeAdapter.get();
    members.eventBus = eventBusAdapter.get();
  }

}
