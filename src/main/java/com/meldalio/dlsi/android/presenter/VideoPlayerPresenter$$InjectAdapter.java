/*
 * Supplies VideoPlayerPresenter with its three injected fields from a Dagger 1 object graph.
 * attach runs first and asks the linker for the EventBus, UserSpecificPreferences and NetworkUtils
 * bindings by their fully qualified class names. injectMembers then copies one instance from each
 * binding into the presenter's matching fields, so it depends on attach having set them.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A graph adapter for {@link com.meldalio.dlsi.android.presenter.VideoPlayerPresenter}.
 */
public final class VideoPlayerPresenter$$InjectAdapter extends Binding<VideoPlayerPresenter>
    implements MembersInjector<VideoPlayerPresenter> {
  private Binding<EventBus> eventBus;
  private Binding<UserSpecificPreferences> userPreferences;
  private Binding<NetworkUtils> networkUtils;

  /** Creates a new graph adapter for {@link com.meldalio.dlsi.android.presenter.VideoPlayerPresenter}. */
  public VideoPlayerPresenter$$InjectAdapter() {
    // The null provide key together with the members key makes this a members-only binding: it
    // fills the fields of an existing presenter and never constructs one. False marks it as not a
    // singleton, and the class is passed as the requester.
    super(null, "members/com.meldalio.dlsi.android.presenter.VideoPlayerPresenter", false,
        VideoPlayerPresenter.class);
  }

  @Override
  public final void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding(
        "com.meldalio.dlsi.android.bus.EventBus", VideoPlayerPresenter.class,
        getClass().getClassLoader());
    userPreferences = (Binding<UserSpecificPreferences>) linker.requestBinding(
        "com.meldalio.dlsi.android.utils.UserSpecificPreferences", VideoPlayerPresenter.class,
        getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding(
        "com.meldalio.dlsi.android.utils.NetworkUtils", VideoPlayerPresenter.class,
        getClass().getClassLoader());
  }

  @Override
  public final void injectMembers(VideoPlayerPresenter target) {
    // Each binding field must have been set by attach before this runs.
    target.eventBus = eventBus.get();
    target.userPreferences = userPreferences.get();
    target.networkUtils = networkUtils.get();
  }
}
