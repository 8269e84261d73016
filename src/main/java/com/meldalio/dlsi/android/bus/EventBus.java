package com.meldalio.dlsi.android.bus;

/**
 * Defines an interface which must be implemented by the app's singleton event bus.
 */
public interface EventBus {

  /**
   * Every register call must be paired with unregister.
   */
  void register(Object object);

  void unregister(Object object);

  /**
   * Delivers the event to subscribers of its type.
   */
  void post(Object event);

}
