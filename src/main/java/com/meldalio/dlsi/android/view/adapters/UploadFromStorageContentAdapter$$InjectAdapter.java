/*
 * Injects UploadFromStorageContentAdapter through Dagger. attach asks the linker for a binding to
 * LoadThumbnailsFromStorageHelper and for the members binding of FolderContentListAdapter.
 * injectMembers then fills the thumbnail helper field and passes the same object to the superclass
 * binding for its own fields. attach must run before injectMembers, since both binding fields stay
 * null until then.
 */
package com.meldalio.dlsi.android.view.adapters;

import com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class UploadFromStorageContentAdapter$$InjectAdapter extends Binding<UploadFromStorageContentAdapter> implements MembersInjector<UploadFromStorageContentAdapter> {
  private Binding<LoadThumbnailsFromStorageHelper> loadThumbnailsHelperBinding;
  private Binding<FolderContentListAdapter> folderContentBinding;

  @Override public void injectMembers(UploadFromStorageContentAdapter object) {
    object.loadThumbnailsHelper = loadThumbnailsHelperBinding.get();
    folderContentBinding.injectMembers(object);
  }

  public UploadFromStorageContentAdapter$$InjectAdapter() {
    // The null provide key makes this a members-only binding: it fills fields of an existing
    // adapter and cannot construct one.
    super(null, "members/com.meldalio.dlsi.android.view.adapters.UploadFromStorageContentAdapter", false, UploadFromStorageContentAdapter.class);
  }

  @Override public void attach(Linker linker) {
    loadThumbnailsHelperBinding = (Binding<LoadThumbnailsFromStorageHelper>) linker.requestBinding("com.meldalio.dlsi.android.helpers.LoadThumbnailsFromStorageHelper", UploadFromStorageContentAdapter.class, getClass().getClassLoader());
    folderContentBinding = (Binding<FolderContentListAdapter>) linker.requestBinding("members/com.meldalio.dlsi.android.view.adapters.FolderContentListAdapter", UploadFromStorageContentAdapter.class, getClass().getClassLoader(), false, true);
  }
}
