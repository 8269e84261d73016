/*
 * Fills the two injected fields of a FilesClickElementsHelper that already exists; with a null
 * provide key, the graph can inject members into it but cannot create one. attach must run before
 * injectMembers, which copies one instance from each binding into databaseHelper and uriManager.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.utils.UriManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/** Dagger InjectAdapter for com.meldalio.dlsi.android.helpers.FilesClickElementsHelper */
public final class FilesClickElementsHelper$$InjectAdapter extends Binding<FilesClickElementsHelper>
    implements MembersInjector<FilesClickElementsHelper> {
  /**
   * Both bindings stay null until attach links them.
   */
  private Binding<DatabaseHelper> databaseHelperBinding;
  private Binding<UriManager> uriManagerBinding;

  public FilesClickElementsHelper$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.helpers.FilesClickElementsHelper", false, FilesClickElementsHelper.class);
  }

  /** Used internally to link bindings/providers together at run time
     according to their dependency graph */
  @Override
  public final void attach(Linker linker) {
    databaseHelperBinding = (Binding<DatabaseHelper>) linker.requestBinding("com.meldalio.dlsi.android.utils.DatabaseHelper", FilesClickElementsHelper.class, getClass().getClassLoader());
    uriManagerBinding = (Binding<UriManager>) linker.requestBinding("com.meldalio.utils.UriManager", FilesClickElementsHelper.class, getClass().getClassLoader());
  }

  /** Injects any member fields annotated with @Inject */
  @Override
  public final void injectMembers(FilesClickElementsHelper object) {
    object.databaseHelper = databaseHelperBinding.get();
    object.uriManager = uriManagerBinding.get();
  }
}
