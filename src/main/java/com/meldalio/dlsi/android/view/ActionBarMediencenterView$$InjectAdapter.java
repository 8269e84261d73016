/*
 * Dagger binding that injects the fields of an ActionBarMediencenterView. attach must run first:
 * it asks the linker for the TypefaceLoader binding and for the members binding of the superclass
 * MediencenterWrapperActivity. injectMembers then sets typefaceLoader and hands the same object to
 * the superclass binding so that its fields are filled as well.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.fonts.TypefaceLoader;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class ActionBarMediencenterView$$InjectAdapter extends Binding {
    private Binding<TypefaceLoader> typefaceLoaderAdapter;
    private Binding<MediencenterWrapperActivity> activityAdapter;

    @Override
    public final void injectMembers(Object object) {
        ActionBarMediencenterView view = (ActionBarMediencenterView) object;
        view.typefaceLoader = this.typefaceLoaderAdapter.get();
        // The superclass binding is applied to the same instance, so inherited injected fields are
        // filled together with this class's own field.
        this.activityAdapter.injectMembers(view);
    }

    @Override
    public final void attach(Linker linker) {
        this.typefaceLoaderAdapter = (Binding<TypefaceLoader>) linker
                .requestBinding(
                        "com.meldalio.fonts.TypefaceLoader",
                        ActionBarMediencenterView.class,
                        getClass().getClassLoader());
        this.activityAdapter = (Binding<MediencenterWrapperActivity>) linker
                .requestBinding(
                        "members/com.meldalio.dlsi.android.view.MediencenterWrapperActivity",
                        ActionBarMediencenterView.class,
                        getClass().getClassLoader(),
                        false, true);
    }

    /**
     * There is no provide key, only a members key, so this binding fills fields in an activity
     * that already exists and never constructs one.
     */
    public ActionBarMediencenterView$$InjectAdapter() {
        super(
                null,
                "members/com.meldalio.dlsi.android.view.ActionBarMediencenterView",
                false,
                ActionBarMediencenterView.class);
    }
}
