/*
 * Fills the injected fields of an existing FilesFromStorageListHelper. attach links the
 * ConfigurationManager binding and the members binding of the superclass FilesListElementsHelper.
 * injectMembers then sets configurationManager and passes the object to that members binding so
 * the inherited fields are set too. With a null provide key it only injects and never creates.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/** Dagger InjectAdapter for com.meldalio.dlsi.android.helpers.FilesFromStorageListHelper */
public final class FilesFromStorageListHelper$$InjectAdapter extends Binding<FilesFromStorageListHelper>
    implements MembersInjector<FilesFromStorageListHelper> {
  private Binding<ConfigurationManager> configurationManagerBinding;
  private Binding<FilesListElementsHelper> listElementsBinding;

  public FilesFromStorageListHelper$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.helpers.FilesFromStorageListHelper", false, FilesFromStorageListHelper.class);
  }

  /** Used internally to link bindings/providers together at run time
     according to their dependency graph */
  @Override
  public final void attach(Linker linker) {
    configurationManagerBinding = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", FilesFromStorageListHelper.class, getClass().getClassLoader());
    listElementsBinding = (Binding<FilesListElementsHelper>) linker.requestBinding("members/com.meldalio.dlsi.android.helpers.FilesListElementsHelper", FilesFromStorageListHelper.class, getClass().getClassLoader(), false, true);
  }

  /** Injects any member fields annotated with @Inject */
  @Override
  public final void injectMembers(FilesFromStorageListHelper object) {
    object.configurationManager = configurationManagerBinding.get();
    // Without this delegation, this adapter would leave the fields declared in
    // FilesListElementsHelper unset.
    listElementsBinding.injectMembers(object);
  }
}
