/*
 * Dagger binding that builds RequestRightsFragment and fills its three injected fields. attach()
 * asks the Linker for the bindings of TypefaceLoader, EventBus and UserSpecificPreferences and
 * stores them. get() constructs a fragment and hands it to injectMembers(), which copies one
 * instance from each stored binding into the matching field. attach() must run before get() or
 * injectMembers(), because until then the binding fields are null.
 */
package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A class for Dagger to instantiate RequestRightsFragment.
 */
public final class RequestRightsFragment$$InjectAdapter extends Binding<RequestRightsFragment> implements MembersInjector<RequestRightsFragment>, Provider<RequestRightsFragment> {
  private Binding<TypefaceLoader> typefaceLoader;
  private Binding<EventBus> eventBus;
  private Binding<UserSpecificPreferences> userSpecificPreferences;

  public RequestRightsFragment$$InjectAdapter() {
    // The first key is used to provide the fragment and the second to inject members into an
    // existing one; false marks the binding as not a singleton, so each get() returns a new
    // fragment.
    super("com.meldalio.dlsi.android.view.fragments.RequestRightsFragment", "members/com.meldalio.dlsi.android.view.fragments.RequestRightsFragment", false, RequestRightsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // RequestRightsFragment.class is passed as the type that needs each binding, and the adapter's
    // own class loader is used to resolve the binding.
    typefaceLoader = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", RequestRightsFragment.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", RequestRightsFragment.class, getClass().getClassLoader());
    userSpecificPreferences = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", RequestRightsFragment.class, getClass().getClassLoader());
  }

  @Override
  public RequestRightsFragment get() {
    RequestRightsFragment result = new RequestRightsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RequestRightsFragment object) {
    object.typefaceLoader = typefaceLoader.get();
    object.eventBus = eventBus.get();
    object.userSpecificPreferences = userSpecificPreferences.get();
  }
}
