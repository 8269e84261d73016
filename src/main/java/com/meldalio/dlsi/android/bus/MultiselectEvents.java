package com.meldalio.dlsi.android.bus;

/**
 * All possible events regarding multiselection of list items.
 * Events will be declared as nested classes.
 */
public class MultiselectEvents {

  /**
   * Fired for enter multiselection mode.
   */
  public static class DoEnterMultiselectEvent {
  }

  /**
   * Fired when multiselection mode must be exited.
   */
  public static class DoExitMultiselectEvent {
  }

  /**
   * Fired when multiselection mode has been entered.
   */
  public static class OnEnterMultiselectEvent {
  }

  /**
   * Fired when multiselection mode has been exited.
   */
  public static class OnExitMultiselectEvent {
  }
}
