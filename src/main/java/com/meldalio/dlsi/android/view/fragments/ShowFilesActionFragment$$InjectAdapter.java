/*
 * Injects ShowFilesActionFragment, which is abstract, so this adapter overrides no get() and its
 * provide key is null: it only fills fields of instances that already exist. attach requests four
 * bindings plus the members binding of ListElementsMultiselectFragment. injectMembers sets this
 * class's four fields and then hands the same object to that superclass binding.
 */
package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

/** Adapter implementing dependency injection */
public final class ShowFilesActionFragment$$InjectAdapter extends Binding {
    private Binding<TypefaceLoader> typefaceLoader;
    private Binding<EventBus> eventBus;
    private Binding<UserSpecificPreferences> userPreferences;
    private Binding<ContentRefreshTimer> refreshTimer;
    /**
     * Members-only binding of the superclass, used to inject the fields that
     * ListElementsMultiselectFragment declares on the same object.
     */
    private Binding<ListElementsMultiselectFragment> supertype;

    public ShowFilesActionFragment$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment", false, ShowFilesActionFragment.class);
    }

    @Override
    public final void attach(Linker l) {
    	typefaceLoader = (Binding<TypefaceLoader>) l.requestBinding("com.meldalio.fonts.TypefaceLoader", ShowFilesActionFragment.class, getClass().getClassLoader());
		eventBus = (Binding<EventBus>) l.requestBinding("com.meldalio.dlsi.android.bus.EventBus", ShowFilesActionFragment.class, getClass().getClassLoader());
        userPreferences = (Binding<UserSpecificPreferences>) l.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", ShowFilesActionFragment.class, getClass().getClassLoader());
        refreshTimer = (Binding<ContentRefreshTimer>) l.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", ShowFilesActionFragment.class, getClass().getClassLoader());
        // The last two arguments state that the superclass need not have injectable members of its
        // own and that it may be bound as a library binding.
        supertype = (Binding<ListElementsMultiselectFragment>) l.requestBinding("members/com.meldalio.dlsi.android.view.fragments.ListElementsMultiselectFragment", ShowFilesActionFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(Object o) {
        ShowFilesActionFragment object = (ShowFilesActionFragment) o;
        object.typefaceLoader = typefaceLoader.get();
		object.eventBus = eventBus.get();
        object.userPreferences = userPreferences.get();
        object.refreshTimer = refreshTimer.get();
        // The subclass fields are assigned first; the superclass binding then fills the inherited
        // ones.
        supertype.injectMembers(object);
    }
}
