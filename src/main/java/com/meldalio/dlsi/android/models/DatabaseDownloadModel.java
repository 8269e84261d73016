/*
 * Holds one recorded download as plain public fields: the row id, the item id, the local file path
 * and the DownloadManager id.
 */
package com.meldalio.dlsi.android.models;

/**
 * One row of the downloads table, with the columns in the table's order.
 */
public class DatabaseDownloadModel {

    public String id;
    public String itemId;
    public String localPath;
    public Long downloadId;

    public DatabaseDownloadModel(String id, String itemId, String localPath, Long downloadId) {
        this.id = id;
        this.itemId = itemId;
        this.localPath = localPath;
        this.downloadId = downloadId;
    }
}
