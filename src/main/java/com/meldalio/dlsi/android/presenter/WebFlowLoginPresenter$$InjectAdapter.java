/*
 * Fills the five injected fields of WebFlowLoginPresenter from a Dagger 1 object graph. attach,
 * called by the linker, looks up bindings for the backend facade, token manager, preferences, URI
 * manager and event bus by their fully qualified class names, each requested on behalf of the
 * presenter class. injectMembers later copies one instance from each binding into the presenter,
 * so it relies on attach having run first. The field names on the presenter side must match the
 * assignments in injectMembers exactly.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A graph adapter for {@link com.meldalio.dlsi.android.presenter.WebFlowLoginPresenter}.
 */
public final class WebFlowLoginPresenter$$InjectAdapter extends Binding<WebFlowLoginPresenter>
    implements MembersInjector<WebFlowLoginPresenter> {
  private Binding<BackendComunicationFacade> backendFacade;
  private Binding<TokenManager> tokenManager;
  private Binding<UserSpecificPreferences> preferences;
  private Binding<UriManager> uriManager;
  private Binding<EventBus> eventBus;

  /** Creates a new graph adapter for {@link com.meldalio.dlsi.android.presenter.WebFlowLoginPresenter}. */
  public WebFlowLoginPresenter$$InjectAdapter() {
    // With no provide key this binding only injects an existing presenter and never constructs
    // one; false marks it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.WebFlowLoginPresenter", false,
        WebFlowLoginPresenter.class);
  }

  @Override
  public final void attach(Linker linker) {
    // The class loader of this adapter is used to load each requested type.
    backendFacade = (Binding<BackendComunicationFacade>) linker.requestBinding(
        "com.meldalio.ws.BackendComunicationFacade", WebFlowLoginPresenter.class,
        getClass().getClassLoader());
    tokenManager = (Binding<TokenManager>) linker.requestBinding(
        "com.meldalio.utils.TokenManager", WebFlowLoginPresenter.class,
        getClass().getClassLoader());
    preferences = (Binding<UserSpecificPreferences>) linker.requestBinding(
        "com.meldalio.dlsi.android.utils.UserSpecificPreferences",
        WebFlowLoginPresenter.class, getClass().getClassLoader());
    uriManager = (Binding<UriManager>) linker.requestBinding(
        "com.meldalio.utils.UriManager",
        WebFlowLoginPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding(
        "com.meldalio.dlsi.android.bus.EventBus",
        WebFlowLoginPresenter.class, getClass().getClassLoader());
  }

  @Override
  public final void injectMembers(WebFlowLoginPresenter target) {
    // The binding field backendFacade fills the presenter's field named facade; the other four
    // keep the same name on both sides.
    target.facade = backendFacade.get();
    target.tokenManager = tokenManager.get();
    target.preferences = preferences.get();
    target.uriManager = uriManager.get();
    target.eventBus = eventBus.get();
  }
}
