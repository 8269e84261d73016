package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred during monitoring upload.
 * Events will be declared as nested classes.
 */
public class UploadPresenterEvents {

  /**
   * Fired when UploadView must be closed.
   */
  public static class UploadViewClosedEvent {
  }

  /**
   * Fired when back button will be pressed during uploading files.
   */
  public static class UploadBackPressedEvent {
  }

}
