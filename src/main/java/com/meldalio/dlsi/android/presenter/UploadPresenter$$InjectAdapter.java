package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@code Binding<UploadPresenter>} which injects the presenter's fields.
 */
public final class UploadPresenter$$InjectAdapter extends Binding<UploadPresenter>
    implements MembersInjector<UploadPresenter> {
  /**
   * Binding for the presenter's only injected field. It is set in attach.
   */
  private Binding<EventBus> eventBusProvider;

  public UploadPresenter$$InjectAdapter() {
    // Members-only binding with no provide key and no singleton flag, because UploadPresenter is
    // constructed by hand.
    super(null, "members/com.meldalio.dlsi.android.presenter.UploadPresenter", false, UploadPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    eventBusProvider = (Binding<EventBus>)linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", UploadPresenter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to inject dependencies into the presenter's fields.
   */
  @Override
  public final void injectMembers(UploadPresenter object) {
    // Requires attach to have run first.
    object.eventBus = eventBusProvider.get();
  }

}
