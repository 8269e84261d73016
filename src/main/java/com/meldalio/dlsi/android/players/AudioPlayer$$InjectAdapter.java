/*
 * Dagger binding that fills AudioPlayer's injected fields in an instance that already exists.
 * attach() must run before injectMembers(): it asks the Linker for bindings of the backend facade,
 * NetworkUtils and BasePlayer's members. injectMembers() then copies each binding's value into the
 * player and hands the object to the BasePlayer binding for the superclass fields.
 */
package com.meldalio.dlsi.android.players;

import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding representing an object's fields. Use this to inject fields into an existing instance.
 */
@SuppressWarnings("ALL")
public final class AudioPlayer$$InjectAdapter extends Binding<AudioPlayer>
        implements MembersInjector<AudioPlayer> {
  private Binding<BackendComunicationFacade> backendFacade;
  private Binding<NetworkUtils> networkUtils;
  private Binding<BasePlayer> supertype;
  public AudioPlayer$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.players.AudioPlayer", false, AudioPlayer.class);
  }
  @Override
  public final void attach(Linker linker) {
    backendFacade = (Binding<BackendComunicationFacade>)linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", AudioPlayer.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", AudioPlayer.class, getClass().getClassLoader());
    // A "members/" key names the injector for BasePlayer's fields, not a provided BasePlayer
    // instance.
    supertype = (Binding<BasePlayer>)linker.requestBinding("members/com.meldalio.dlsi.android.players.BasePlayer", AudioPlayer.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public final void injectMembers(AudioPlayer object) {
    object.backendFacade = backendFacade.get();
    object.networkUtils = networkUtils.get();
    // Superclass fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }
}
