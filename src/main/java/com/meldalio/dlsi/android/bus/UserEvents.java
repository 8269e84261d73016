package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred during user interaction.
 * Events will be declared as nested classes.
 */
public class UserEvents {

  /**
   * Fired when the user logged out.
   */
  public static class UserLoggedOutEvent {
  }
}
