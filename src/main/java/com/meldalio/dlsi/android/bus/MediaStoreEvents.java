package com.meldalio.dlsi.android.bus;

/**
 * Specifies possible events, which can occurred during media store database interaction.
 * Events will be declared as nested classes.
 */
public class MediaStoreEvents {

  /**
   * This event registers content observer to media store database
   */
  public static class RegisterObserverEvent {
  }

  /**
   * This event unregisters content observer to media store database
   */
  public static class UnregisterObserverEvent {
  }

}
