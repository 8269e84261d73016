package com.meldalio.dlsi.android.bus;

/**
 * All possible events, regarding sdcard availability.
 * Events will be declared as nested classes.
 */
public class SDCardEvents {

  /**
   * Fired when device detects the sdcard inserted inside.
   */
  public static class SDCardMountedEvent {
  }

  /**
   * Fired when media scanner finished scanning the sdcard for media files
   */
  public static class MediaScannerFinishedEvent {
  }
}
