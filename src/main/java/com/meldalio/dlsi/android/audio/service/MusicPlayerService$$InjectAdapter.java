/*
 * Builds MusicPlayerService instances for the Dagger graph and fills their EventBus and
 * UserSpecificPreferences fields. attach must run first, because it asks the linker for the two
 * dependency bindings that injectFields reads. get makes a new service and injectMembers fills an
 * existing one, and both go through injectFields.
 */
package com.meldalio.dlsi.android.audio.service;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class MusicPlayerService$$InjectAdapter extends Binding<MusicPlayerService> implements MembersInjector<MusicPlayerService>, Provider<MusicPlayerService> {
    private Binding<EventBus> eventBusAdapter;
    private Binding<UserSpecificPreferences> preferencesAdapter;

    public MusicPlayerService$$InjectAdapter() {
        // The first key serves get and the second serves injectMembers. The false flag means the
        // binding is not a singleton, so each get builds a new service.
        super("com.meldalio.dlsi.android.audio.service.MusicPlayerService", "members/com.meldalio.dlsi.android.audio.service.MusicPlayerService", false, MusicPlayerService.class);
    }

    @Override
    public final void attach(Linker linker) {
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", MusicPlayerService.class, getClass().getClassLoader());
        preferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MusicPlayerService.class, getClass().getClassLoader());
    }

    @Override
    public final MusicPlayerService get() {
        MusicPlayerService result = new MusicPlayerService();
        injectFields(result);
        return result;
    }

    @Override
    public final void injectMembers(MusicPlayerService object) {
        injectFields(object);
    }

    private void injectFields(MusicPlayerService object) {
        // Each field takes whatever its binding's get returns at the moment of injection.
        object.eventBus = eventBusAdapter.get();
        object.preferences = preferencesAdapter.get();
    }
}
