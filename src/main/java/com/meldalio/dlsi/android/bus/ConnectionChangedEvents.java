package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred during user interaction.
 * Events will be declared as nested classes.
 */
public class ConnectionChangedEvents {

  /**
   * Fired when state of network changed. e.g. connected to wifi
   */
  public static class NetworkStateChangedEvent {
  }

}
