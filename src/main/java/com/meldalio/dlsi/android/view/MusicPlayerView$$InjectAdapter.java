/*
 * Dagger binding that creates and fills MusicPlayerView instances. attach resolves bindings for
 * the two injected fields and for MediaPlayerView's own members, and get and injectMembers then
 * use them. attach must run first, because until then the three binding fields are null.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

public final class MusicPlayerView$$InjectAdapter extends Binding {
    private Binding<UserSpecificPreferences> userPreferencesAdapter;
    private Binding<ConfigurationManager> configurationManagerAdapter;
    private Binding<MediaPlayerView> mediaPlayerViewAdapter;

    public MusicPlayerView$$InjectAdapter() {
        // Having both a provide key and a members key lets this binding construct new views and
        // also inject existing ones. The false flag marks it non-singleton, so each get returns a
        // new view.
        super("com.meldalio.dlsi.android.view.MusicPlayerView", "members/com.meldalio.dlsi.android.view.MusicPlayerView", false, MusicPlayerView.class);
    }

    @Override
    public final void injectMembers(Object object) {
        injectMembers((MusicPlayerView) object);
    }

    @Override
    public final void attach(Linker linker) {
        this.userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MusicPlayerView.class, getClass().getClassLoader());
        this.configurationManagerAdapter = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", MusicPlayerView.class, getClass().getClassLoader());
        // Requesting MediaPlayerView by its members key brings the superclass's field injection
        // into this chain.
        this.mediaPlayerViewAdapter = (Binding<MediaPlayerView>) linker.requestBinding("members/com.meldalio.dlsi.android.view.MediaPlayerView", MusicPlayerView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final Object get() {
        MusicPlayerView result = new MusicPlayerView();
        injectMembers(result);
        return result;
    }

    private void injectMembers(MusicPlayerView object) {
        object.userPreferences = this.userPreferencesAdapter.get();
        object.configurationManager = this.configurationManagerAdapter.get();
        // Runs after this class's two fields are set, so the fields declared in MediaPlayerView
        // are filled as well.
        this.mediaPlayerViewAdapter.injectMembers(object);
    }

}
