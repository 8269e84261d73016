/*
 * Dagger members-only binding that sets the userPreferences field of an existing
 * StructureBeanComparator; with a null provide key it never constructs one. attach must run before
 * injectMembers, because it resolves the UserSpecificPreferences binding by class name and
 * injectMembers copies that binding's value into the field.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Injection adapter for the class {@link com.meldalio.dlsi.android.helpers.StructureBeanComparator}.
 */
public final class StructureBeanComparator$$InjectAdapter extends Binding<StructureBeanComparator>
        implements MembersInjector<StructureBeanComparator> {

    private Binding<UserSpecificPreferences> userPreferencesAdapter;

    @Override
    public void injectMembers(StructureBeanComparator object) {
        object.userPreferences = userPreferencesAdapter.get();
    }

    public StructureBeanComparator$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.helpers.StructureBeanComparator", false,
                StructureBeanComparator.class);
    }

    @Override
    public void attach(Linker linker) {
        // The linker returns an untyped binding, so it is cast to the preferences type here.
        userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding(
                "com.meldalio.dlsi.android.utils.UserSpecificPreferences",
                StructureBeanComparator.class, getClass().getClassLoader());
    }
}
