package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@link ListElementsMultiselectPresenter}
 * objects.
 */
public final class ListElementsMultiselectPresenter$$InjectAdapter extends Binding<ListElementsMultiselectPresenter>
    implements MembersInjector<ListElementsMultiselectPresenter> {
  private Binding<EventBus> eventBus;

  public ListElementsMultiselectPresenter$$InjectAdapter() {
    // No provide key, so this binding only injects members into an existing presenter; false marks
    // it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter", false, ListElementsMultiselectPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before injectMembers, since the binding is only set here. The key must match
    // EventBus's fully qualified name.
    eventBus = (Binding<EventBus>)linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", ListElementsMultiselectPresenter.class, getClass().getClassLoader());
  }

  /**
   * Injects the dependencies into the fields of the given object.
   */
  @Override
  public void injectMembers(ListElementsMultiselectPresenter object) {
    // Runs from the presenter constructor, before eventBus is used to build the actions listener.
    object.eventBus = eventBus.get();
  }
}
