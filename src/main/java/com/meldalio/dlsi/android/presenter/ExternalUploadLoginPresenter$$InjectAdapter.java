package com.meldalio.dlsi.android.presenter;

import com.meldalio.utils.TokenManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@link ExternalUploadLoginPresenter}
 * objects.
 */
public final class ExternalUploadLoginPresenter$$InjectAdapter extends Binding<ExternalUploadLoginPresenter>
    implements MembersInjector<ExternalUploadLoginPresenter> {
  private Binding<TokenManager> tokenManager;

  public ExternalUploadLoginPresenter$$InjectAdapter() {
    // No provide key, so this binding only injects members into an existing presenter; false marks
    // it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.ExternalUploadLoginPresenter", false, ExternalUploadLoginPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before injectMembers, because the binding is only set here. The key must match
    // TokenManager's fully qualified name.
    tokenManager = (Binding<TokenManager>)linker.requestBinding("com.meldalio.utils.TokenManager", ExternalUploadLoginPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects the dependencies into the fields of the given object.
   */
  @Override
  public void injectMembers(ExternalUploadLoginPresenter object) {
    // Called from the presenter constructor through the graph, so tokenManager is set before
    // handleIncomingIntent reads it.
    object.tokenManager = tokenManager.get();
  }
}
