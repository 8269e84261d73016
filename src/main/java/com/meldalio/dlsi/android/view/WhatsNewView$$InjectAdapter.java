/*
 * Dagger binding for WhatsNewView. attach looks up a binding for ResourcesManager and a
 * members-only binding for the ActionBarMediencenterView superclass. get builds a new view and
 * injectMembers fills an existing one, and both do it through injectFields. attach has to run
 * before either of them, because both adapter fields stay null until then.
 */
package com.meldalio.dlsi.android.view;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Creates {@link WhatsNewView} instances and injects their members.
 */
public final class WhatsNewView$$InjectAdapter extends Binding<WhatsNewView> implements MembersInjector<WhatsNewView>, Provider<WhatsNewView> {
    private Binding<ResourcesManager> resourcesManagerAdapter;
    private Binding<ActionBarMediencenterView> actionBarAdapter;

    public WhatsNewView$$InjectAdapter() {
        super("com.meldalio.dlsi.android.view.WhatsNewView", "members/com.meldalio.dlsi.android.view.WhatsNewView", false, WhatsNewView.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.resourcesManagerAdapter = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager", WhatsNewView.class, getClass().getClassLoader());
        // The members/ key asks only for injection of the superclass's fields, not for a provider
        // of that class.
        this.actionBarAdapter = (Binding<ActionBarMediencenterView>) linker.requestBinding("members/com.meldalio.dlsi.android.view.ActionBarMediencenterView", WhatsNewView.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(WhatsNewView object) {
        injectFields(object);
    }

    @Override
    public final WhatsNewView get() {
        WhatsNewView viewObject = new WhatsNewView();
        injectFields(viewObject);
        return viewObject;
    }

    private void injectFields(WhatsNewView member){
        // The view's own field is set first, and then the superclass binding injects its inherited
        // fields into the same object.
        member.resourcesManager = this.resourcesManagerAdapter.get();
        this.actionBarAdapter.injectMembers(member);
    }
}
