package com.meldalio.dlsi.android.callback;

import com.meldalio.utils.ConfigurationManager;
import com.meldalio.ws.callback.GetConfigurationCallback;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * Injects members of {@link GetConfigurationCallbackImpl} and provides new instances of it.
 */
public final class GetConfigurationCallbackImpl$$InjectAdapter extends Binding<GetConfigurationCallbackImpl>
    implements MembersInjector<GetConfigurationCallbackImpl>, Provider<GetConfigurationCallbackImpl> {
  /**
   * Filled in by attach(Linker). Both fields are null until linking, so calling get() or injectMembers(object)
   * earlier throws NullPointerException.
   */
  private Binding<ConfigurationManager> configurationManager;
  private Binding<GetConfigurationCallback> supertype;

  public GetConfigurationCallbackImpl$$InjectAdapter() {
    // The second string is the members-injection key. It must stay in step with the class's fully
    // qualified name.
    super("com.meldalio.dlsi.android.callback.GetConfigurationCallbackImpl", "members/com.meldalio.dlsi.android.callback.GetConfigurationCallbackImpl", false, GetConfigurationCallbackImpl.class);
  }

  /**
   * Requests the bindings this adapter depends on.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // Both bindings are looked up by string key. Renaming or moving ConfigurationManager or
    // GetConfigurationCallback requires updating these strings.
    configurationManager = (Binding<ConfigurationManager>) linker.requestBinding("com.meldalio.utils.ConfigurationManager", GetConfigurationCallbackImpl.class, getClass().getClassLoader());
    supertype = (Binding<GetConfigurationCallback>) linker.requestBinding("members/com.meldalio.ws.callback.GetConfigurationCallback", GetConfigurationCallbackImpl.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Creates a new {@link GetConfigurationCallbackImpl} and injects its members.
   */
  @Override
  public final GetConfigurationCallbackImpl get() {
    // The constructor already injects through the graph, and injectMembers(result) injects again.
    // configurationManager ends up holding this adapter's binding.
    GetConfigurationCallbackImpl result = new GetConfigurationCallbackImpl();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance,
   * then those of its supertype.
   */
  @Override
  public final void injectMembers(GetConfigurationCallbackImpl object) {
    object.configurationManager = configurationManager.get();
    supertype.injectMembers(object);
  }

}
