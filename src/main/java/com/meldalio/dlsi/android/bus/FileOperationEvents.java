package com.meldalio.dlsi.android.bus;

import java.util.Set;

/**
 * All possible events, which can occurred during user interaction.
 * Events will be declared as nested classes.
 */
public class FileOperationEvents {

  /**
   * Fired to send the deleted files back to presenter.
   */
  public static class FilesDeletedEvent {

    /**
     * The given set is stored by reference, not copied. Changes the sender makes to it after
     * posting are visible to subscribers.
     */
    public final Set<String> deletedFiles;

    /**
     * FilesDeletedEvent constructor to carry the
     * deleted files to presenter.
     *
     * @param deletedFiles set of deleted files
     */
    public FilesDeletedEvent(Set<String> deletedFiles) {
      this.deletedFiles = deletedFiles;
    }
  }

  /**
   * Fired if multiple files moved to selected folder.
   */
  public static class MultipleFilesMovedEvent {

    /**
     * Same rule as deletedFiles: the set is shared with the sender, not copied.
     */
    public final Set<String> movedFiles;

    /**
     * MultipleFilesMovedEvent constructor to carry the
     * moved files to presenter.
     *
     * @param movedFiles set of moved files
     */
    public MultipleFilesMovedEvent(Set<String> movedFiles) {
      this.movedFiles = movedFiles;
    }
  }

  /**
   * Fired if a single file moved to selected folder.
   */
  public static class SingleFileMovedEvent {
  }

  /**
   * Fired if moving files (single or multiple) to selected folder finished.
   */
  public static class MoveFilesFinishedEvent {
  }

  /**
   * Fired if data (single or multiple files) shared to selected application.
   */
  public static class ShareFilesFinishedEvent {
  }

  /**
   * Fired if deleting data (single or multiple files) finished.
   */
  public static class DeleteFinishedEvent {
  }

  /**
   * Fired when the last playable file has been moved.
   */
  public static class LastPlayableFileMovedEvent {
  }

  /**
   * Fired when a selected file can not be opened.
   */
  public static class CannotOpenFileEvent {
  }

  /**
   * Fired when enhancing the user rights has finished.
   */
  public static class EnhanceUserRightsFinishedEvent {
  }

  /**
   * Fired to update the scroll position of a folder's list.
   */
  public static class UpdateScrollPositionEvent {
    /**
     * Names the folder this position belongs to, so a position is only applied to that folder's
     * list.
     */
    public final String folderPath;
    /**
     * Stored as given, with no range check. A stale position can exceed the current list size.
     */
    public final int scrollPosition;

    /**
     * Constructor for UpdateScrollPositionEvent.
     *
     * @param folderPath     - path of folder for updated files
     * @param scrollPosition - current scroll position of list
     */
    public UpdateScrollPositionEvent(String folderPath, int scrollPosition) {
      this.scrollPosition = scrollPosition;
      this.folderPath = folderPath;
    }
  }
}
