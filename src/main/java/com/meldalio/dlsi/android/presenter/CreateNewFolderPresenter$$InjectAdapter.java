/*
 * Dagger members injector for CreateNewFolderPresenter, run when the presenter's constructor calls
 * inject on the application graph. attach resolves the backend facade, refresh timer and resources
 * manager bindings by class-name key. injectMembers then sets the presenter's three protected
 * fields from them, so attach has to run first. With a null provide key, this binding only fills
 * fields of a presenter created elsewhere and cannot construct one.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.ws.BackendComunicationFacade;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class CreateNewFolderPresenter$$InjectAdapter extends Binding<CreateNewFolderPresenter>
		implements MembersInjector<CreateNewFolderPresenter> {
	private Binding<BackendComunicationFacade> backendFacade;
	private Binding<ContentRefreshTimer> refreshTimer;
	private Binding<ResourcesManager> resourcesManager;

	public CreateNewFolderPresenter$$InjectAdapter() {
		super(null, "members/com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter", false,
				com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter.class);
	}

	@Override
	public final void attach(Linker linker) {
		backendFacade = (Binding<BackendComunicationFacade>) linker.requestBinding("com.meldalio.ws.BackendComunicationFacade",
				com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter.class, getClass().getClassLoader());
		refreshTimer = (Binding<ContentRefreshTimer>) linker.requestBinding("com.meldalio.dlsi.android.utils.ContentRefreshTimer",
				com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter.class, getClass().getClassLoader());
		resourcesManager = (Binding<ResourcesManager>) linker.requestBinding("com.meldalio.dlsi.android.utils.ResourcesManager",
				com.meldalio.dlsi.android.presenter.CreateNewFolderPresenter.class, getClass().getClassLoader());
	}

	/**
	 * The fields are assigned on the given instance, each from its own binding's get call.
	 */
	@Override
	public final void injectMembers(CreateNewFolderPresenter createNewFolderPresenter) {
		createNewFolderPresenter.backendFacade = backendFacade.get();
		createNewFolderPresenter.refreshTimer = refreshTimer.get();
		createNewFolderPresenter.resourcesManager = resourcesManager.get();
	}
}
