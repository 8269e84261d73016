/*
 * Dagger binding for DLSiRepositoryFacade. attach resolves the BackendComunicationFacade binding,
 * and injectMembers assigns it to the facade's backendFacade field. get constructs a facade, whose
 * own constructor already injects from the application graph, and then sets the field again here.
 */
package com.meldalio.dlsi.android.repository;

import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binder<DLSiRepositoryFacade>}, {@code Provider<DLSiRepositoryFacade>} and a {@code MembersInjector<DLSiRepositoryFacade>}.
 */
public final class DLSiRepositoryFacade$$InjectAdapter extends Binding<DLSiRepositoryFacade> implements MembersInjector<DLSiRepositoryFacade>, Provider<DLSiRepositoryFacade> {
  private Binding<BackendComunicationFacade> backendFacadeAdapter;

  public DLSiRepositoryFacade$$InjectAdapter() {
    // Passing false means the binding is not a singleton, so every get call returns a new facade.
    super("com.meldalio.dlsi.android.repository.DLSiRepositoryFacade", "members/com.meldalio.dlsi.android.repository.DLSiRepositoryFacade", false, DLSiRepositoryFacade.class);
  }

  /** {@inheritDoc} */
  @Override
  public void attach(Linker linker) {
    backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", DLSiRepositoryFacade.class, getClass().getClassLoader());
  }

  /** {@inheritDoc} */
  @Override
  public DLSiRepositoryFacade get() {
    DLSiRepositoryFacade result = new DLSiRepositoryFacade();
    injectMembers(result);
    return result;
  }

  /** {@inheritDoc} */
  @Override
  public void injectMembers(DLSiRepositoryFacade object) {
    object.backendFacade = backendFacadeAdapter.get();
  }
}
