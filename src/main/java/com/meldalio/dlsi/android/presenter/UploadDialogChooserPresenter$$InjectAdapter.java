/*
 * Lets the Dagger object graph fill the three injected fields of UploadDialogChooserPresenter.
 * attach looks up one binding per dependency, keyed by its fully qualified class name, and
 * injectMembers copies each binding's value into the matching presenter field. attach has to run
 * before injectMembers, because until then the three binding fields are null.
 */
package com.meldalio.dlsi.android.presenter;

import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.utils.ConfigurationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

/**
 * A binding for {@code UploadDialogChooserPresenter}'s member field.
 * @see UploadDialogChooserPresenter
 */
public final class UploadDialogChooserPresenter$$InjectAdapter
  extends Binding<UploadDialogChooserPresenter>
  implements MembersInjector<UploadDialogChooserPresenter> {
  private Binding<ConfigurationManager> configurationManager;
  private Binding<NetworkUtils> networkUtils;
  private Binding<EventBus> eventBus;

  public UploadDialogChooserPresenter$$InjectAdapter() {
    // The provide key is null and the key starts with "members/", so this binding only fills
    // fields of an instance that already exists; false marks it as not a singleton.
    super(null, "members/com.meldalio.dlsi.android.presenter.UploadDialogChooserPresenter", false, UploadDialogChooserPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", UploadDialogChooserPresenter.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.meldalio.dlsi.android.utils.NetworkUtils", UploadDialogChooserPresenter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.meldalio.dlsi.android.bus.EventBus", UploadDialogChooserPresenter.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(UploadDialogChooserPresenter object) {
    // The presenter's constructor reaches this through
    // MediencenterApplication.getGraph().inject(this), so the fields are set before it reads them.
    object.configurationManager = configurationManager.get();
    object.networkUtils = networkUtils.get();
    object.eventBus = eventBus.get();
  }
}
