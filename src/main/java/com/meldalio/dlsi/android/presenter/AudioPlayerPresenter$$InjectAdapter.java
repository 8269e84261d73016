/*
 * Dagger members injector that fills the two injected fields of AudioPlayerPresenter. The linker
 * first calls attach, which looks up the EventBus and UserSpecificPreferences bindings by their
 * class-name keys. injectMembers then copies each binding's value into the presenter's protected
 * fields, so it relies on attach having run first.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class AudioPlayerPresenter$$InjectAdapter extends Binding<AudioPlayerPresenter>
		implements MembersInjector<AudioPlayerPresenter> {
	private Binding<EventBus> eventBus;
	private Binding<UserSpecificPreferences> userPreferences;

	public AudioPlayerPresenter$$InjectAdapter() {
		// A null provide key together with a members key means this binding can inject the fields
		// of an existing presenter but cannot construct one, and it is not a singleton.
		super(null, "members/com.meldalio.dlsi.android.presenter.AudioPlayerPresenter", false,
				com.meldalio.dlsi.android.presenter.AudioPlayerPresenter.class);
	}

	@Override
	public final void attach(Linker linker) {
		eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus",
				com.meldalio.dlsi.android.presenter.AudioPlayerPresenter.class, getClass().getClassLoader());
		userPreferences = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences",
				com.meldalio.dlsi.android.presenter.AudioPlayerPresenter.class, getClass().getClassLoader());
	}

	@Override
	public final void injectMembers(AudioPlayerPresenter audioPlayerPresenter) {
		audioPlayerPresenter.eventBus = eventBus.get();
		audioPlayerPresenter.userPreferences = userPreferences.get();
	}
}
