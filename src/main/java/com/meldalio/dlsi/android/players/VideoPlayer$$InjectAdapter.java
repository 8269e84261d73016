/*
 * Dagger binding that fills VideoPlayer's injected fields. attach() must run before
 * injectMembers(): it requests bindings for the event bus, the user preferences, NetworkUtils and
 * the BasePlayer members injector. injectMembers() then assigns each binding's current value to
 * the matching field and passes the object on, so BasePlayer's fields are filled last.
 * VideoPlayer's constructor starts this through the application graph right after super().
 */
package com.meldalio.dlsi.android.players;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding representing an object's fields. Use this to inject fields into an existing instance.
 */
@SuppressWarnings("ALL")
public final class VideoPlayer$$InjectAdapter extends Binding<VideoPlayer>
        implements MembersInjector<VideoPlayer> {
  private Binding<EventBus> eventBus;
  private Binding<UserSpecificPreferences> preferences;
  private Binding<NetworkUtils> networkUtils;
  private Binding<BasePlayer> supertype;
  public VideoPlayer$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.players.VideoPlayer", false, VideoPlayer.class);
  }
  @Override
  public final void attach(Linker linker) {
    eventBus = (Binding<EventBus>)linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", VideoPlayer.class, getClass().getClassLoader());
    preferences = (Binding<UserSpecificPreferences>)linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", VideoPlayer.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", VideoPlayer.class, getClass().getClassLoader());
    // A "members/" key names BasePlayer's field injector, not a provided instance.
    supertype = (Binding<BasePlayer>)linker.requestBinding("members/com.meldalio.dlsi.android.players.BasePlayer", VideoPlayer.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public final void injectMembers(VideoPlayer object) {
    object.eventBus = eventBus.get();
    object.preferences = preferences.get();
    object.networkUtils = networkUtils.get();
    supertype.injectMembers(object);
  }
}
