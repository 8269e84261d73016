/*
 * A Dagger members-injection binding that fills the eight injected fields of MoveFilesPresenter.
 * attach asks the Linker for one binding per dependency, keyed by the fully qualified type name,
 * with the presenter class as the requester and this adapter's class loader. injectMembers then
 * assigns each binding's get() result to the matching presenter field. attach must run before
 * injectMembers, because the adapter fields stay null until then.
 */
package com.meldalio.dlsi.android.presenter;

import android.content.Context;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@link dagger.internal.Binding} from {@link MoveFilesPresenter}
 * to its members.
 * <p/>
 * Note: This class was code-generated
 */
public final class MoveFilesPresenter$$InjectAdapter extends Binding<MoveFilesPresenter> implements MembersInjector<MoveFilesPresenter> {
    /**
     * Each field holds the linked binding for one injected presenter dependency. attach sets all
     * eight, and injectMembers reads them in the same order.
     */
    private Binding<BackendComunicationFacade> backendFacadeAdapter;
    private Binding<EventBus> eventBusAdapter;
    private Binding<Context> contextAdapter;
    private Binding<NetworkUtils> networkUtilsAdapter;
    private Binding<UserSpecificPreferences> preferencesAdapter;
    private Binding<ContentRefreshTimer> refreshTimerAdapter;
    private Binding<ResourcesManager> resourcesAdapter;
    private Binding<TypefaceLoader> typefaceAdapter;

    /**
     * Injection Adapter Constructor
     */
    public MoveFilesPresenter$$InjectAdapter() {
        // A null provide key with a "members/" key registers only members injection, so this
        // binding sets fields on an existing presenter instead of constructing one. The false
        // argument marks it as not a singleton.
        super(null, "members/com.meldalio.dlsi.android.presenter.MoveFilesPresenter", false, MoveFilesPresenter.class);
    }

    /**
     * Attach method for this {@link Binding}.
     *
     * @param linker the linker
     */
    @Override
    public void attach(Linker linker) {
        // The keys are plain type-name strings checked only when linking, so renaming any of these
        // types requires editing the matching string. The cast is unchecked because requestBinding
        // returns an untyped binding.
        backendFacadeAdapter = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", MoveFilesPresenter.class, getClass().getClassLoader());
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", MoveFilesPresenter.class, getClass().getClassLoader());
        contextAdapter = (Binding<Context>) linker.requestBinding("android.content.Context", MoveFilesPresenter.class, getClass().getClassLoader());
        networkUtilsAdapter = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", MoveFilesPresenter.class, getClass().getClassLoader());
        preferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MoveFilesPresenter.class, getClass().getClassLoader());
        refreshTimerAdapter = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer", MoveFilesPresenter.class, getClass().getClassLoader());
        resourcesAdapter = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", MoveFilesPresenter.class, getClass().getClassLoader());
        typefaceAdapter = (Binding<TypefaceLoader>) linker.requestBinding("com.meldalio.fonts.TypefaceLoader", MoveFilesPresenter.class, getClass().getClassLoader());
    }

    /**
     * Injects the bound values into the {@code @Inject} fields of {@code object}.
     *
     * @param object the object to inject
     */
    @Override
    public void injectMembers(MoveFilesPresenter object) {
        // Each get() call fetches the current value from its linked binding and writes it straight
        // into the field, so the target fields must stay reachable from this package.
        object.backendFacade = backendFacadeAdapter.get();
        object.eventBus = eventBusAdapter.get();
        object.context = contextAdapter.get();
        object.networkUtils = networkUtilsAdapter.get();
        object.userPreferences = preferencesAdapter.get();
        object.contentRefreshTimer = refreshTimerAdapter.get();
        object.resourcesManager = resourcesAdapter.get();
        object.typefaceLoader = typefaceAdapter.get();
    }

}
