/*
 * Dagger members-injection binding for MainPresenter. attach asks the linker for one binding per
 * injected dependency and keeps each in a field. injectMembers later reads every binding and
 * writes the result into the matching presenter field. attach must run before injectMembers,
 * because until then the binding fields are null and injection would fail.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.SimpleNotificationManager;
import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class MainPresenter$$InjectAdapter extends Binding<MainPresenter>
		implements MembersInjector<MainPresenter> {
	private Binding<UploadNotificationManager> uploadManagerAdapter;
	private Binding<SimpleNotificationManager> notificationManagerAdapter;
	private Binding<BackendComunicationFacade> backendFacadeAdapter;
	private Binding<EventBus> eventBusAdapter;
	private Binding<TokenManager> tokenManagerAdapter;
	private Binding<UserSpecificPreferences> preferencesAdapter;
	private Binding<UriManager> uriManagerAdapter;

	public MainPresenter$$InjectAdapter() {
		// The provide key is null, so this binding can only inject members and never constructs a
		// MainPresenter itself. The false argument marks it as not a singleton, and
		// MainPresenter.class is recorded as the type requiring these bindings.
		super(null, "members/com.meldalio.dlsi.android.presenter.MainPresenter", false, MainPresenter.class);
	}

	@Override
	public final void attach(Linker linker) {
		// Each dependency is requested by its fully qualified type name, with MainPresenter as the
		// requester and this class's loader used to resolve it.
		this.uploadManagerAdapter = ((Binding)linker.requestBinding("com.meldalio.dlsi.android.utils.UploadNotificationManager", MainPresenter.class, getClass().getClassLoader()));
		this.notificationManagerAdapter = ((Binding)linker.requestBinding("com.meldalio.dlsi.android.utils.SimpleNotificationManager", MainPresenter.class, getClass().getClassLoader()));
		this.backendFacadeAdapter = ((Binding)linker.requestBinding("com.meldalio.ws.BackendComunicationFacade", MainPresenter.class, getClass().getClassLoader()));
		this.eventBusAdapter = ((Binding)linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", MainPresenter.class, getClass().getClassLoader()));
		this.tokenManagerAdapter = ((Binding)linker.requestBinding("com.meldalio.utils.TokenManager", MainPresenter.class, getClass().getClassLoader()));
		this.preferencesAdapter = ((Binding)linker.requestBinding("com.meldalio.dlsi.android.utils.UserSpecificPreferences", MainPresenter.class, getClass().getClassLoader()));
		this.uriManagerAdapter = ((Binding)linker.requestBinding("com.meldalio.utils.UriManager", MainPresenter.class, getClass().getClassLoader()));
	}

	@Override
	public final void injectMembers(MainPresenter presenter) {
		// Each get() resolves through the linked binding. Whether the presenter receives a shared
		// or a fresh instance depends on how that type is bound in the object graph.
		presenter.uploadNotificationManager = ((UploadNotificationManager)this.uploadManagerAdapter.get());
		presenter.notificationManager = ((SimpleNotificationManager)this.notificationManagerAdapter.get());
		presenter.backendFacade = ((BackendComunicationFacade)this.backendFacadeAdapter.get());
		presenter.eventBus = ((EventBus)this.eventBusAdapter.get());
		presenter.tokenManager = ((TokenManager)this.tokenManagerAdapter.get());
		presenter.userPreferences = ((UserSpecificPreferences)this.preferencesAdapter.get());
		presenter.uriManager = ((UriManager)this.uriManagerAdapter.get());
	}
}
