/*
 * Fills the typefaceLoader field of UploadFilesListPresenter from the Dagger graph. attach must
 * run first to look up the TypefaceLoader binding by class name; injectMembers then assigns that
 * binding's value to the field.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@code UploadFilesListPresenter}'s member field.
 * @see UploadFilesListPresenter
 */
public final class UploadFilesListPresenter$$InjectAdapter
  extends Binding<UploadFilesListPresenter>
  implements MembersInjector<UploadFilesListPresenter> {
  private Binding<TypefaceLoader> typefaceLoader;

  public UploadFilesListPresenter$$InjectAdapter() {
    // Members-only binding: it has no provide key and is not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.UploadFilesListPresenter", false, UploadFilesListPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    typefaceLoader = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", UploadFilesListPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(UploadFilesListPresenter object) {
    object.typefaceLoader = typefaceLoader.get();
  }
}
