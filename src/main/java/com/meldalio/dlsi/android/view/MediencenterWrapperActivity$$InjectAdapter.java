package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * Dagger members binding for MediencenterWrapperActivity. The provider key is null: the
 * activities are created by the system, and their subclasses' bindings delegate to this one for
 * the inherited fields.
 */
public final class MediencenterWrapperActivity$$InjectAdapter extends Binding<MediencenterWrapperActivity>
        implements MembersInjector<MediencenterWrapperActivity> {
    private Binding<EventBus> eventBusAdapter;
    private Binding<NetworkUtils> networkUtilsAdapter;

    public MediencenterWrapperActivity$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.view.MediencenterWrapperActivity", false,
                MediencenterWrapperActivity.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.eventBusAdapter = (Binding<EventBus>) linker.requestBinding(
                "com.meldalio.dlsi.android.bus.EventBus", MediencenterWrapperActivity.class,
                getClass().getClassLoader());
        this.networkUtilsAdapter = (Binding<NetworkUtils>) linker.requestBinding(
                "com.meldalio.dlsi.android.utils.NetworkUtils", MediencenterWrapperActivity.class,
                getClass().getClassLoader());
    }

    @Override
    public final void injectMembers(MediencenterWrapperActivity activity) {
        activity.eventBus = this.eventBusAdapter.get();
        activity.networkUtils = this.networkUtilsAdapter.get();
    }
}
