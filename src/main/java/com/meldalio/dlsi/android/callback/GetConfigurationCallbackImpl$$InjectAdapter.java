package com.meldalio.dlsi.android.callback;

import com.meldalio.utils.ConfigurationManager;
import com.meldalio.ws.callback.GetConfigurationCallback;

import dagger.a_2;
import dagger.internal.Linker;
import dagger.internal.c_2;

import javax.inject.Provider;

/**
 * Injects members of {@link GetConfigurationCallbackImpl} and provides new instances of it.
 */
public final class GetConfigurationCallbackImpl$$InjectAdapter extends c_2<GetConfigurationCallbackImpl>
    implements a_2<GetConfigurationCallbackImpl>, Provider<GetConfigurationCallbackImpl> {
  /**
   * Filled in by a(Linker). Both fields are null until linking, so calling get() or a(object)
   * earlier throws NullPointerException.
   */
  private c_2<ConfigurationManager> configurationManager;
  private c_2<GetConfigurationCallback> supertype;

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
  public final void a(Linker linker) {
    // Both bindings are looked up by string key. Renaming or moving ConfigurationManager or
    // GetConfigurationCallback requires updating these strings.
    configurationManager = (c_2<ConfigurationManager>) linker.a("com.meldalio.utils.ConfigurationManager", GetConfigurationCallbackImpl.class, getClass().getClassLoader());
    supertype = (c_2<GetConfigurationCallback>) linker.a("members/com.meldalio.ws.callback.GetConfigurationCallback", GetConfigurationCallbackImpl.class, getClass().getClassLoader(), false);
  }

  /**
   * Creates a new {@link GetConfigurationCallbackImpl} and injects its members.
   */
  @Override
  public final GetConfigurationCallbackImpl get() {
    // The constructor already injects through the graph, and a(result) injects again.
    // configurationManager ends up holding this adapter's binding.
    GetConfigurationCallbackImpl result = new GetConfigurationCallbackImpl();
    a(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance,
   * then those of its supertype.
   */
  @Override
  public final void a(GetConfigurationCallbackImpl object) {
    object.configurationManager = configurationManager.get();
    supertype.a(object);
  }

}
