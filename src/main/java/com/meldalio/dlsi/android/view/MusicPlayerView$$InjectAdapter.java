package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.ConfigurationManager;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/**
 * Dagger binding for MusicPlayerView. get() creates an instance, fills its own injected fields,
 * and then hands it to the MediaPlayerView members binding so the inherited fields are filled too.
 */
public final class MusicPlayerView$$InjectAdapter extends c_2
        implements a_2<MusicPlayerView>, Provider {
    private c_2<UserSpecificPreferences> userPreferencesAdapter;
    private c_2<ConfigurationManager> configurationManagerAdapter;
    private c_2<MediaPlayerView> mediaPlayerViewAdapter;

    public MusicPlayerView$$InjectAdapter() {
        super("com.meldalio.dlsi.android.view.MusicPlayerView", "members/com.meldalio.dlsi.android.view.MusicPlayerView", false, MusicPlayerView.class);
    }

    @Override
    public final void a(Object object) {
        injectMembers((MusicPlayerView) object);
    }

    /**
     * Looks up the bindings by key. The "members/" key for MediaPlayerView is the binding that
     * injects the superclass fields.
     */
    @Override
    public final void a(Linker linker) {
        this.userPreferencesAdapter = (c_2<UserSpecificPreferences>) linker.a("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MusicPlayerView.class, getClass().getClassLoader());
        this.configurationManagerAdapter = (c_2<ConfigurationManager>) linker.a("com.meldalio.utils.ConfigurationManager", MusicPlayerView.class, getClass().getClassLoader());
        this.mediaPlayerViewAdapter = (c_2<MediaPlayerView>) linker.a("members/com.meldalio.dlsi.android.view.MediaPlayerView", MusicPlayerView.class, getClass().getClassLoader(), false);
    }

    @Override
    public final Object get() {
        MusicPlayerView result = new MusicPlayerView();
        injectMembers(result);
        return result;
    }

    /**
     * This class's own fields are set first, then the superclass members binding runs on the same
     * object.
     */
    private void injectMembers(MusicPlayerView object) {
        object.userPreferences = this.userPreferencesAdapter.get();
        object.configurationManager = this.configurationManagerAdapter.get();
        this.mediaPlayerViewAdapter.a(object);
    }

}
