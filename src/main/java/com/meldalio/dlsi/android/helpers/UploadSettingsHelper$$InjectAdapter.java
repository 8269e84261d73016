/*
 * Dagger members-only binding that sets the typefaceLoader and userPreferences fields of an
 * existing UploadSettingsHelper; with a null provide key it never constructs one. attach must run
 * before injectMembers reads the two bindings, because it resolves both of them by class name.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.UploadSettingsHelper}.
 */
public final class UploadSettingsHelper$$InjectAdapter extends Binding<UploadSettingsHelper>
        implements MembersInjector<UploadSettingsHelper> {

    private Binding<TypefaceLoader> typefaceLoaderAdapter;
    private Binding<UserSpecificPreferences> userPreferencesAdapter;

    @Override
    public void injectMembers(UploadSettingsHelper target) {
        // Both fields are assigned on every call from whatever the linked bindings return at that
        // moment.
        target.typefaceLoader = typefaceLoaderAdapter.get();
        target.userPreferences = userPreferencesAdapter.get();
    }

    public UploadSettingsHelper$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.UploadSettingsHelper", false,
                UploadSettingsHelper.class);
    }

    @Override
    public void attach(Linker linker) {
        typefaceLoaderAdapter = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader",
                UploadSettingsHelper.class, getClass().getClassLoader());
        // Each dependency gets its own linker request, and each request names this helper class as
        // the requester.
        userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding(
                "com.meldalio.dlsi.android.utils.UserSpecificPreferences",
                UploadSettingsHelper.class, getClass().getClassLoader());
    }
}
