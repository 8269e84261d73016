/*
 * Dagger members-only binding for VideoPlayerViewOptionsMenuHelper. It sets the helper's own
 * configurationManager field and then delegates to the members binding of
 * MediaPlayerViewOptionsMenuHelper, so injected fields declared in the parent are filled too.
 * attach must resolve both bindings before injectMembers runs.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.VideoPlayerViewOptionsMenuHelper}.
 */
public final class VideoPlayerViewOptionsMenuHelper$$InjectAdapter extends Binding<VideoPlayerViewOptionsMenuHelper>
        implements MembersInjector<VideoPlayerViewOptionsMenuHelper> {

    private Binding<ConfigurationManager> configurationManagerAdapter;
    private Binding<MediaPlayerViewOptionsMenuHelper> mediaPlayerHelperAdapter;

    @Override
    public void injectMembers(VideoPlayerViewOptionsMenuHelper target) {
        target.configurationManager = configurationManagerAdapter.get();
        // Without this delegation, injected fields declared in the parent class would stay unset
        // on a VideoPlayerViewOptionsMenuHelper.
        mediaPlayerHelperAdapter.injectMembers(target);
    }

    public VideoPlayerViewOptionsMenuHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.VideoPlayerViewOptionsMenuHelper", false,
                VideoPlayerViewOptionsMenuHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        configurationManagerAdapter = (Binding<ConfigurationManager>) linker.requestBinding(
                "com.meldalio.utils.ConfigurationManager",
                VideoPlayerViewOptionsMenuHelper.class, getClass().getClassLoader());
        // The members/ key asks only for the parent's field-injection binding, and the false
        // argument lets that binding exist even if the parent declares no injected fields.
        mediaPlayerHelperAdapter = (Binding<MediaPlayerViewOptionsMenuHelper>) linker.requestBinding(
                "members/com.meldalio.dlsi.android.helpers.MediaPlayerViewOptionsMenuHelper",
                VideoPlayerViewOptionsMenuHelper.class, getClass().getClassLoader(), false, true);
    }
}
