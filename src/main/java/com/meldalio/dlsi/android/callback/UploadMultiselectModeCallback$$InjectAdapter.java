package com.meldalio.dlsi.android.callback;

import com.meldalio.dlsi.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

/**
 * A member injector adapter that injects requested fields only.
 */
public final class UploadMultiselectModeCallback$$InjectAdapter extends Binding<UploadMultiselectModeCallback>
    implements MembersInjector<UploadMultiselectModeCallback> {
  private Binding<NetworkUtils> networkUtils;

  public UploadMultiselectModeCallback$$InjectAdapter() {
    // No provider key is passed. The class is abstract, so this adapter only injects members and
    // never constructs instances.
    super(null, "members/com.meldalio.dlsi.android.callback.UploadMultiselectModeCallback", false, UploadMultiselectModeCallback.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Looked up by the class-name key. Renaming or moving NetworkUtils requires updating this
    // string.
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", UploadMultiselectModeCallback.class, getClass().getClassLoader());
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance.
   */
  @Override
  public final void injectMembers(UploadMultiselectModeCallback object) {
    object.networkUtils = networkUtils.get();
  }

}
