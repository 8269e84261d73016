/*
 * Fills the injected fields of an existing ShowFilesPresenter through Dagger's linker. attach()
 * looks up one binding per injected dependency, plus a members-only binding for
 * ListElementsMultiselectPresenter. injectMembers() then copies each binding's value into the
 * presenter's fields and passes the same object on to the parent-class binding. attach() must run
 * before injectMembers(), because the binding fields stay null until then.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ShowFilesPresenter$$InjectAdapter extends Binding<ShowFilesPresenter>
        implements MembersInjector<ShowFilesPresenter> {
    private Binding<TypefaceLoader> typefaceLoader;
    private Binding<EventBus> eventBus;
    private Binding<NetworkUtils> networkUtils;
    private Binding<UserSpecificPreferences> userPreferences;
    private Binding<ContentRefreshTimer> contentRefreshTimer;
    private Binding<ListElementsMultiselectPresenter> supertype;

    /**
     * A null provide key with a "members/" key means this binding can only fill the fields of an
     * existing presenter and never constructs one; false marks it as not a singleton.
     */
    public ShowFilesPresenter$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.presenter.ShowFilesPresenter", false, ShowFilesPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        typefaceLoader = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", ShowFilesPresenter.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", ShowFilesPresenter.class, getClass().getClassLoader());
        networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", ShowFilesPresenter.class, getClass().getClassLoader());
        userPreferences = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", ShowFilesPresenter.class, getClass().getClassLoader());
        contentRefreshTimer = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", ShowFilesPresenter.class, getClass().getClassLoader());
        // The parent class is requested by its members key, so its own @Inject fields are filled
        // by its own binding rather than listed here.
        supertype = (Binding<ListElementsMultiselectPresenter>) linker.requestBinding("members/com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter", ShowFilesPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void injectMembers(ShowFilesPresenter object) {
        object.typefaceLoader = typefaceLoader.get();
        // The EventBus binding lands in eventBus2, not in a field named eventBus.
        object.eventBus2 = eventBus.get();
        object.networkUtils = networkUtils.get();
        object.userPreferences = userPreferences.get();
        object.contentRefreshTimer = contentRefreshTimer.get();
        // Runs after this class's own fields are set, so the parent-class fields are filled last.
        supertype.injectMembers(object);
    }
}
