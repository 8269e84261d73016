package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred during monitoring selected files
 * Events will be declared as nested classes.
 */
public class ActionsEnabledEvents {

  /**
   * Fired if selected files need to be synced or not.
   */
  public static class UploadEnabledEvent {
    /**
     * True means the selected files need syncing and upload should be enabled. False means upload
     * should be disabled.
     */
    public final boolean enabled;

    /**
     * Constructor for UploadEnabledEvent
     * @param enabled defines if upload must be enabled
     */
    public UploadEnabledEvent(boolean enabled) {
      this.enabled = enabled;
    }
  }

}
