package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred after specific time.
 * Events will be declared as nested classes.
 */
public class RefreshTimerEvents {

  /**
   * Fired when the refresh timer timed out.
   */
  public static class RefreshTimerTimeOutEvent {
  }

}
