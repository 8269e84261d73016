/*
 * Fills the four injected fields of RecycleBinPresenter for Dagger without reflection. Dagger's
 * linker first calls attach, which looks up one binding per dependency by the dependency's fully
 * qualified type name. injectMembers then reads a value from each binding and writes it straight
 * into the matching presenter field. attach has to run before injectMembers, because the binding
 * fields stay null until then.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<RecycleBinPresenter>} implementation which satisfies Dagger's required API
 * while avoiding reflection.
 */
public final class RecycleBinPresenter$$InjectAdapter extends Binding<RecycleBinPresenter> implements MembersInjector<RecycleBinPresenter> {
  /**
   * Set by attach and read by injectMembers, which uses it without a null check.
   */
  private Binding<NetworkUtils> networkUtilsAdapter;
  private Binding<BackendComunicationFacade> backendFacadeAdapter;
  private Binding<TypefaceLoader> typefaceLoaderAdapter;
  private Binding<EventBus> eventBusAdapter;

  public RecycleBinPresenter$$InjectAdapter() {
    // A null provide key together with a members/ key means this binding only injects fields into
    // an instance that already exists and never constructs one; false marks it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.RecycleBinPresenter", false, RecycleBinPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    networkUtilsAdapter = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", RecycleBinPresenter.class, getClass().getClassLoader());
    backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", RecycleBinPresenter.class, getClass().getClassLoader());
    typefaceLoaderAdapter = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", RecycleBinPresenter.class, getClass().getClassLoader());
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", RecycleBinPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects this type's members from the linked bindings.
   */
  @Override
  public void injectMembers(RecycleBinPresenter object) {
    RecycleBinPresenter members = object;
    members.networkUtils = networkUtilsAdapter.get();
    members.backendFacade = backendFacadeAdapter.get();
    members.typefaceLoader = typefaceLoaderAdapter.get();
    members.eventBus = eventBusAdapter.get();
  }

}
