/*
 * Injects the preferences field of NavigationDrawerWidget for Dagger: attach resolves the
 * UserSpecificPreferences binding through the Linker, and injectMembers later copies that
 * binding's value into the widget. attach must therefore run before any injection.
 */
package com.meldalio.dlsi.android.view.widget;

import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class NavigationDrawerWidget$$InjectAdapter extends Binding<NavigationDrawerWidget> implements MembersInjector<NavigationDrawerWidget> {

  private Binding<UserSpecificPreferences> userPreferencesAdapter;

  @Override public final void injectMembers(NavigationDrawerWidget object) {
	object.preferences = userPreferencesAdapter.get();
  }

  public NavigationDrawerWidget$$InjectAdapter() {
	// The null provide key and the members/ key make this a members-only binding, and false means
	// it is not a singleton.
	super(null, "members/com.meldalio.dlsi.android.view.widget.NavigationDrawerWidget",
		false, NavigationDrawerWidget.class);
  }

  @Override public final void attach(Linker linker) {
    userPreferencesAdapter = (Binding<UserSpecificPreferences>) linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", NavigationDrawerWidget.class, getClass().getClassLoader());
  }

}
