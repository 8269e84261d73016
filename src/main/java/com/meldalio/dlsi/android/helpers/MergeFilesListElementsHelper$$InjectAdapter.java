/*
 * Hands Dagger the injected fields of MergeFilesListElementsHelper. attach must run first: it asks
 * the linker for bindings for the preferences, the network utilities and the members of the parent
 * type FilesListElementsHelper. injectMembers then fills the two fields of this class from those
 * bindings. It finishes by passing the same object to the parent members binding, so the fields
 * FilesListElementsHelper declares are filled too.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * {@link Binding} for {@link MergeFilesListElementsHelper}.
 */
public final class MergeFilesListElementsHelper$$InjectAdapter extends Binding<MergeFilesListElementsHelper>
        implements MembersInjector<MergeFilesListElementsHelper> {
    private Binding<UserSpecificPreferences> preferences;
    private Binding<NetworkUtils> networkUtils;
    private Binding<FilesListElementsHelper> supertype;

    public MergeFilesListElementsHelper$$InjectAdapter() {
        // The provide key is null and the key carries the members/ prefix, so this binding can
        // only fill fields of an existing helper and never builds one; the false flag means it is
        // not a singleton.
        super(null, "members/com.meldalio.dlsi.android.helpers.MergeFilesListElementsHelper", false,
                MergeFilesListElementsHelper.class);
    }

    @Override
    public final void attach(Linker linker) {
        preferences = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences",
                MergeFilesListElementsHelper.class, getClass().getClassLoader());
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils",
                MergeFilesListElementsHelper.class, getClass().getClassLoader());
        // The parent's members binding is asked for with the two extra flags false and true,
        // unlike the two field bindings above.
        supertype = (Binding<FilesListElementsHelper>) linker.requestBinding("members/com.meldalio.dlsi.android.helpers.FilesListElementsHelper",
                MergeFilesListElementsHelper.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(MergeFilesListElementsHelper object) {
        object.preferences = preferences.get();
        object.networkUtils = networkUtils.get();
        // The fields of this class are set before the parent's fields.
        supertype.injectMembers(object);
    }
}
