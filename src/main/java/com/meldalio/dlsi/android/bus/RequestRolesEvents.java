package com.meldalio.dlsi.android.bus;

/**
 * Specifies app events for roles.
 * Events will be declared as nested classes.
 */
public class RequestRolesEvents {

  /**
   * Event for roles request.
   */
  public static class RequestRolesEvent {

    /**
     * Any int is stored. Nothing here checks its range or that it is unique across requests.
     */
    public final int requestCode;

    /**
     * Constructor for RequestRolesEvent.
     *
     * @param requestCode - code of the request.
     */
    public RequestRolesEvent(int requestCode) {
      this.requestCode = requestCode;
    }
  }
}
