package com.meldalio.dlsi.android.callback;

import com.meldalio.dlsi.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

/**
 * A member injector adapter that injects requested fields only.
 */
public final class ShowFilesMultiselectCallback$$InjectAdapter extends Binding<ShowFilesMultiselectCallback>
    implements MembersInjector<ShowFilesMultiselectCallback> {
  private Binding<NetworkUtils> networkUtils;

  public ShowFilesMultiselectCallback$$InjectAdapter() {
    // No provider key is passed. The class is abstract, so this adapter only injects members and
    // never constructs instances.
    super(null, "members/com.meldalio.dlsi.android.callback.ShowFilesMultiselectCallback", false, ShowFilesMultiselectCallback.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Looked up by the class-name key. Renaming or moving NetworkUtils requires updating this
    // string.
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", ShowFilesMultiselectCallback.class, getClass().getClassLoader());
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance.
   */
  @Override
  public final void injectMembers(ShowFilesMultiselectCallback object) {
    object.networkUtils = networkUtils.get();
  }

}
