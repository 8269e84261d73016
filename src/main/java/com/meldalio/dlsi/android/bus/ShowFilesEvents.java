package com.meldalio.dlsi.android.bus;

/**
 * All possible events, which can occurred during user interaction.
 * Events will be declared as nested classes.
 */
public class ShowFilesEvents {

  /**
   * Fired when current folder must be changed.
   */
  public static class ChangeCurrentFolderEvent {
    /**
     * Path of the folder to switch to, stored as given, with no null or format check.
     */
    public final String folderPath;

    public ChangeCurrentFolderEvent(String folderPath) {
      this.folderPath = folderPath;
    }
  }

  /**
   * Clear action bar sort view.
   */
  public static class ClearActionBarSortViewEvent {
  }
}
