package com.meldalio.dlsi.android.bus;

/**
 * Specifies possible account events, which can occurred during user interaction.
 * All events are declared as nested classes.
 */
public class AccountEvents {

  /**
   * This event must be fired if quota data successfully requested from server.
   */
  public static class QuotaDataChangedEvent {
    /**
     * Both values are in bytes. They are long because int stops at 2147483647 bytes, about 2 GiB.
     * Nothing here checks that usedQuota does not exceed totalQuota.
     */
    public final long usedQuota;
    public final long totalQuota;

    /**
     * Constructor for QuotaDataChangedEvent.
     *
     * @param usedQuota  - consumed quota in bytes
     * @param totalQuota - maximal quota in bytes
     */
    public QuotaDataChangedEvent(long usedQuota, long totalQuota) {
      this.usedQuota = usedQuota;
      this.totalQuota = totalQuota;
    }
  }

  /**
   * This event must be fired, if quota data request failed.
   */
  public static class QuotaDataRequestFailedEvent {
  }
}
