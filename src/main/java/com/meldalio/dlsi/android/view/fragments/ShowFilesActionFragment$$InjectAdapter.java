package com.meldalio.dlsi.android.view.fragments;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

/** Adapter implementing dependency injection */
public final class ShowFilesActionFragment$$InjectAdapter extends c_2 implements a_2<ShowFilesActionFragment> {
    private c_2<TypefaceLoader> typefaceLoader;
    private c_2<EventBus> eventBus;
    private c_2<UserSpecificPreferences> userPreferences;
    private c_2<ContentRefreshTimer> refreshTimer;
    private c_2<ListElementsMultiselectFragment> supertype;

    public ShowFilesActionFragment$$InjectAdapter() {
        // The provides key is null because the class is abstract. This adapter only injects
        // members and cannot create instances.
        super(null, "members/com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment", false, ShowFilesActionFragment.class);
    }

    @Override
    public final void a(Linker l) {
    	typefaceLoader = (c_2<TypefaceLoader>) l.a("com.meldalio.fonts.TypefaceLoader", ShowFilesActionFragment.class, getClass().getClassLoader());
		eventBus = (c_2<EventBus>) l.a("com.meldalio.dlsi.android.bus.EventBus", ShowFilesActionFragment.class, getClass().getClassLoader());
        userPreferences = (c_2<UserSpecificPreferences>) l.a("com.meldalio.dlsi.android.utils.UserSpecificPreferences", ShowFilesActionFragment.class, getClass().getClassLoader());
        refreshTimer = (c_2<ContentRefreshTimer>) l.a("com.meldalio.dlsi.android.utils.ContentRefreshTimer", ShowFilesActionFragment.class, getClass().getClassLoader());
        // Links the superclass's members binding, so fields declared in
        // ListElementsMultiselectFragment are injected as well.
        supertype = (c_2<ListElementsMultiselectFragment>) l.a("members/com.meldalio.dlsi.android.view.fragments.ListElementsMultiselectFragment", ShowFilesActionFragment.class, getClass().getClassLoader(), false);
    }

    @Override
    public final void a(Object o) {
        ShowFilesActionFragment object = (ShowFilesActionFragment) o;
        object.typefaceLoader = typefaceLoader.get();
		object.eventBus = eventBus.get();
        object.userPreferences = userPreferences.get();
        object.refreshTimer = refreshTimer.get();
        // This class's own fields are assigned first, then the superclass's members injection
        // runs.
        supertype.a(object);
    }
}
