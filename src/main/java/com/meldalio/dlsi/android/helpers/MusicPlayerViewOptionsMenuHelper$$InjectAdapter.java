package com.meldalio.dlsi.android.helpers;

import com.meldalio.utils.ConfigurationManager;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

public final class MusicPlayerViewOptionsMenuHelper$$InjectAdapter extends c_2<MusicPlayerViewOptionsMenuHelper>
  implements a_2<MusicPlayerViewOptionsMenuHelper> {
  private c_2<ConfigurationManager> configurationManager;
  private c_2<MediaPlayerViewOptionsMenuHelper> supertype;

  // Explicit default constructor declaration
  public MusicPlayerViewOptionsMenuHelper$$InjectAdapter() {
    super(null, "members/com.meldalio.dlsi.android.helpers.MusicPlayerViewOptionsMenuHelper", false, MusicPlayerViewOptionsMenuHelper.class);
  }

  @Override
  public void a(Linker linker) {
    configurationManager = (c_2<ConfigurationManager>) linker.a("com.meldalio.utils.ConfigurationManager", MusicPlayerViewOptionsMenuHelper.class, getClass().getClassLoader());
    supertype = (c_2<MediaPlayerViewOptionsMenuHelper>) linker.a("members/com.meldalio.dlsi.android.helpers.MediaPlayerViewOptionsMenuHelper", MusicPlayerViewOptionsMenuHelper.class, getClass().getClassLoader(), false);
  }

  @Override
  public void a(MusicPlayerViewOptionsMenuHelper object) {
    object.configurationManager = configurationManager.get();
    supertype.a(object);
  }

}
