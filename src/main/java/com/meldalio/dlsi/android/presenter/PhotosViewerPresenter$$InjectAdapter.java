package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A {@link dagger.internal.Binding} from {@link PhotosViewerPresenter}
 * to its members.
 * <p/>
 * Note: This class was code-generated
 */
public final class PhotosViewerPresenter$$InjectAdapter extends Binding<PhotosViewerPresenter> implements MembersInjector<PhotosViewerPresenter> {
    private Binding<EventBus> eventBusAdapter;

    /**
     * Injection Adapter Constructor
     */
    public PhotosViewerPresenter$$InjectAdapter() {
        super(null, "members/com.meldalio.dlsi.android.presenter.PhotosViewerPresenter", false, PhotosViewerPresenter.class);
    }

    /**
     * Attach method for this {@link Binding}.
     *
     * @param linker the linker
     */
    @Override
    public void attach(Linker linker) {
        // The key must match EventBus's fully qualified name.
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", PhotosViewerPresenter.class, getClass().getClassLoader());
    }

    /**
     * Injects the bound values into the {@code @Inject} fields of {@code object}.
     *
     * @param object the object to inject
     */
    @Override
    public void injectMembers(PhotosViewerPresenter object) {
        // Runs from inject(this), before the constructor registers on the bus.
        object.eventBus = eventBusAdapter.get();
    }

}
