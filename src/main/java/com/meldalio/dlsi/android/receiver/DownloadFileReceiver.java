/*
 * Links a download started elsewhere to its completion broadcast. registerDownload files the
 * DownloadItem under its DownloadManager id, and onReceive takes it back out when that id
 * completes. The final status is then read from DownloadManager, and only a successful download
 * gets its local path and a row in the database through DatabaseHelper. If it was marked finished,
 * it is also opened.
 */
package com.meldalio.dlsi.android.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.helpers.FileOperationsHelper;
import com.meldalio.dlsi.android.utils.DatabaseHelper;
import com.meldalio.download.DownloadItem;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Completes the downloads that NativeDownloader hands to the system's DownloadManager. A
 * successful download is recorded in the downloads table with its local path, and an item that
 * was downloaded to be opened (finished) is opened.
 */
public class DownloadFileReceiver extends BroadcastReceiver {

    /**
     * The running downloads by DownloadManager id. They are kept in memory only, so downloads
     * that complete after the process has ended are not recorded.
     */
    private static final Map<Long, DownloadItem> downloads = new HashMap<Long, DownloadItem>();

    @Inject
    protected DatabaseHelper databaseHelper;

    public static void registerDownload(long downloadId, DownloadItem item) {
        // Every access to the shared static map is synchronized on the map itself, so registering
        // and completing may run on different threads.
        synchronized (downloads) {
            downloads.put(downloadId, item);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        DownloadItem item;
        synchronized (downloads) {
            // The item is removed as it is looked up, so each registration is handled at most
            // once, and completions of downloads not registered here end with no effect.
            item = downloads.remove(downloadId);
        }
        if (item == null) {
            return;
        }

        // Checked before the item is changed, so a failed or cancelled download leaves no trace
        // besides its removal from the map.
        String localPath = getLocalPath(context, downloadId);
        if (localPath == null) {
            // failed or cancelled
            return;
        }
        item.localPath = localPath;

        // Injection happens only for downloads that will be saved; databaseHelper is null before
        // this point.
        BaseApplication.getGraph().inject(this);
        saveDownload(item, downloadId);

        if (item.finished) {
            new FileOperationsHelper().openFile(context, localPath);
        }
    }

    /**
     * The path of a successful download, null for any other state.
     */
    private static String getLocalPath(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        String localPath = null;
        if (cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (localUri != null) {
                // Uri.getPath keeps only the path part of the local URI.
                localPath = Uri.parse(localUri).getPath();
            }
        }
        cursor.close();
        return localPath;
    }

    /**
     * One row per item: a new download of the same item replaces the row.
     */
    private void saveDownload(DownloadItem item, long downloadId) {
        ContentValues values = new ContentValues();
        // The item id fills both the id column and the item id column.
        values.put(DatabaseHelper.DOWNLOAD_COLUMNS[0], item.itemId);
        values.put(DatabaseHelper.DOWNLOAD_COLUMNS[1], item.itemId);
        values.put(DatabaseHelper.DOWNLOAD_COLUMNS[2], item.localPath);
        values.put(DatabaseHelper.DOWNLOAD_COLUMNS[3], downloadId);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // replace inserts the row, or replaces the existing row whose key it clashes with; the
        // database is closed right after.
        db.replace("downloads", null, values);
        db.close();
    }
}
