/*
 * Injects the four @Inject fields of UploadFromStoragePresenter for Dagger. attach must run first:
 * it asks the Linker for a binding of each dependency by that type's class name and keeps it in
 * one of the four fields. injectMembers then copies each binding's get() result into the matching
 * presenter field. Calling injectMembers before attach would dereference null bindings.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<UploadFromStoragePresenter>} which injects the presenter's fields.
 */
public final class UploadFromStoragePresenter$$InjectAdapter extends Binding<UploadFromStoragePresenter>
implements MembersInjector<UploadFromStoragePresenter> {
  private Binding<NetworkUtils> networkUtilsProvider;
  private Binding<EventBus> eventBusProvider;
  private Binding<UserSpecificPreferences> userPreferencesProvider;
  private Binding<TypefaceLoader> typefaceLoaderProvider;

  public UploadFromStoragePresenter$$InjectAdapter() {
    // Registers only a members key built from the presenter's class name, with no provider key and
    // no singleton flag, so this binding fills fields of an existing presenter rather than
    // creating one.
    super(null, "members/com.meldalio.dlsi.android.presenter.UploadFromStoragePresenter", false, UploadFromStoragePresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Each request names the presenter as the requesting class and resolves the dependency with
    // this adapter's class loader.
    networkUtilsProvider = (Binding<NetworkUtils>)linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", UploadFromStoragePresenter.class, getClass().getClassLoader());
    eventBusProvider = (Binding<EventBus>)linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", UploadFromStoragePresenter.class, getClass().getClassLoader());
    userPreferencesProvider = (Binding<UserSpecificPreferences>)linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", UploadFromStoragePresenter.class, getClass().getClassLoader());
    typefaceLoaderProvider = (Binding<TypefaceLoader>)linker.requestBinding("com.meldalio.fonts.TypefaceLoader", UploadFromStoragePresenter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to inject dependencies into the presenter's fields.
   */
  @Override
  public final void injectMembers(UploadFromStoragePresenter object) {
    object.networkUtils = networkUtilsProvider.get();
    object.eventBus = eventBusProvider.get();
    object.userPreferences = userPreferencesProvider.get();
    object.typefaceLoader = typefaceLoaderProvider.get();
  }

}
