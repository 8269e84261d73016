package com.meldalio.dlsi.android.presenter.listeners;

/**
 * Told when the content of a folder has been loaded into a list.
 */
public interface ListElementsListener {

    /**
     * folderBean is the loaded FolderBean, or null when nothing was loaded.
     */
    void onFolderChanged(Object folderBean);
}
