/*
 * Dagger binding that fills MusicPlayerViewOptionsMenuHelper's configurationManager field and then
 * delegates to the members binding of MediaPlayerViewOptionsMenuHelper, so fields declared in the
 * superclass are injected too. It has no provide key and no get method, so it only injects
 * instances built elsewhere. attach must resolve both bindings before injectMembers is called,
 * since each stays null until the linker returns it.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

public final class MusicPlayerViewOptionsMenuHelper$$InjectAdapter extends Binding<MusicPlayerViewOptionsMenuHelper>
  implements MembersInjector<MusicPlayerViewOptionsMenuHelper> {
  private Binding<ConfigurationManager> configurationManager;
  private Binding<MediaPlayerViewOptionsMenuHelper> supertype;

  // Explicit default constructor declaration
  public MusicPlayerViewOptionsMenuHelper$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.helpers.MusicPlayerViewOptionsMenuHelper", false, MusicPlayerViewOptionsMenuHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", MusicPlayerViewOptionsMenuHelper.class, getClass().getClassLoader());
    supertype = (Binding<MediaPlayerViewOptionsMenuHelper>) linker.requestBinding("members/com.meldalio.dlsi.android.helpers.MediaPlayerViewOptionsMenuHelper", MusicPlayerViewOptionsMenuHelper.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void injectMembers(MusicPlayerViewOptionsMenuHelper object) {
    object.configurationManager = configurationManager.get();
    // Without this delegation, the superclass's injected fields would stay unset whenever the
    // graph injects a MusicPlayerViewOptionsMenuHelper.
    supertype.injectMembers(object);
  }

}
