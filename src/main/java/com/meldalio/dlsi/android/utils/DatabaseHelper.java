/*
 * Owns the app's SQLite database and reads and writes its downloads and uploads tables. Schema
 * creation and upgrades run SQL scripts from the assets, split into statements by readSqlScript.
 * Each data method opens the database, does one query or change, and closes it again. Reads select
 * all columns and pick values by column position, so the table column order must match the indexes
 * used in deleteDownloads, getUploads and uploadFromCursor.
 */
package com.meldalio.dlsi.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.models.DatabaseDownloadModel;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.upload.UploadStates;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Database wrapper
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String tag = DatabaseHelper.class.getSimpleName();
    public static final String allColumns[] = {"*"};
    /**
     * The columns of the downloads table, in the order of DatabaseDownloadModel's constructor.
     */
    public static final String DOWNLOAD_COLUMNS[] = {"id", "item_id", "local_path", "download_id"};
    private static final Charset utf8 = Charset.forName("UTF-8");
    /**
     * Matches uploads in the PENDING or RUNNING state. States are stored as ordinals, so
     * reordering UploadStates changes which stored rows match.
     */
    public final static String activeUploadsSelection = "upload_state = " + UploadStates.PENDING.ordinal() + " OR upload_state = "
            + UploadStates.RUNNING.ordinal();
    private static final String quotaErrorSelection = "upload_state = " + UploadStates.NO_QUOTA_ERROR.ordinal();
    private Context context;

    @Inject
    protected ResourcesManager resourcesManager;

    public DatabaseHelper(Context context) {
        // Database file name and schema version; raising the version makes SQLiteOpenHelper call
        // onUpgrade with the old and new numbers.
        super(context, "db_mediencenter", null, 3);
        BaseApplication.getGraph().inject(this);
        this.context = context;
        // Runs after context is set because opening the database here may trigger onCreate, which
        // reads SQL assets through context. With an empty keep list, deleteDownloads reads the
        // table but deletes nothing.
        deleteDownloads(emptyList());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : readSqlScript("create_mediencenter.sql")) {
            // Splitting on ';' leaves blank pieces, such as the text after the last semicolon;
            // these are skipped, and the separator is added back to each statement.
            if (statement.trim().length() != 0) {
                db.execSQL(statement + ";");
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Loads the script for this exact version step, for example update_mediencenter_2_3.sql
        // when upgrading from version 2 to 3; a missing script yields no statements.
        for (String statement : readSqlScript("update_mediencenter_" + oldVersion + "_" + newVersion + ".sql")) {
            if (statement.trim().length() != 0) {
                db.execSQL(statement + ";");
            }
        }
    }

    /**
     * Reads the asset sql/<script> as UTF-8, joins its lines with newlines and splits the text at
     * every ';'. Any IOException, including a missing file, returns an empty array, so the caller
     * executes nothing.
     */
    private String[] readSqlScript(String script) {
        String content;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(this.context.getAssets().open("sql/" + script,
                    android.content.res.AssetManager.ACCESS_STREAMING), utf8));
            StringBuffer content_buf = new StringBuffer();
            String s;
            while ((s = in.readLine()) != null) {
                content_buf.append(s);
                content_buf.append("\n");
            }
            in.close();
            content = content_buf.toString();

            return content.split(";");
        } catch (IOException e) {
            return new String[0];
        }
    }

    public final boolean deleteRows(String table, String data_column_name, String[] ids) {
        SQLiteDatabase db = getWritableDatabase();

        // ids are the arguments for the single ? placeholder, so one id is expected; returns true
        // when at least one row was deleted.
        int rows = db.delete(table, data_column_name + "=?", ids);

        db.close();
        return rows != 0;
    }

    public static List<String> emptyList() {
        return new ArrayList<String>();
    }

    public final boolean deleteDownloads(List<String> downloadIdsToKeep) {
        // retrieve all downloads

        List<DatabaseDownloadModel> downloads = new ArrayList<DatabaseDownloadModel>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("downloads", allColumns, null, null, null, null, null);

        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {
                String column = c.getString(1);
                downloads.add(new DatabaseDownloadModel(c.getString(0), c.getString(1), c.getString(2),
                        Long.valueOf(c.getLong(3))));
                c.moveToNext();
            }

            c.close();
        }

        db.close();

        // Ends up holding only the result of the last deleteRows call, and stays true when nothing
        // is deleted.
        boolean deleteResult = true;

        // delete obsolete downloads

        for (DatabaseDownloadModel download : downloads) {
            // With an empty keep list no download is deleted. Otherwise a row is deleted unless
            // some kept id equals its item id, its item id is empty, or its download id is null or
            // 0.
            boolean deleteDownload = !downloadIdsToKeep.isEmpty();

            for (String downloadId : downloadIdsToKeep) {
                if (downloadId.contentEquals(download.itemId) || download.itemId.contentEquals("")
                    || (download.downloadId == null || download.downloadId.longValue() == 0)) {

                    deleteDownload = false;
                }
            }
            if (deleteDownload) {
                deleteResult = deleteRows("downloads", "id", new String[]{download.id});
            }
        }
        return deleteResult;
    }

    public final void saveUpload(MediencenterUploadItem item) {
        String id = item.itemId;

        SQLiteDatabase db = getReadableDatabase();

        // Looks up an existing row with the same id; if one is found, it is deleted before the new
        // values are written.
        Cursor c = db.query("uploads", allColumns, "id=?", new String[]{id}, null, null, null);

        MediencenterUploadItem existingItem = null;

        if (c != null) {
            if (c.moveToFirst()) {
                existingItem = uploadFromCursor(c);
            }

            c.close();
        }

        db.close();

        if (existingItem != null) {
            deleteUpload(item.itemId);
        }

        db = getWritableDatabase();

        ContentValues cv = new ContentValues();
        // Values go into columns by name, but uploadFromCursor reads them back by position, so
        // both must stay in step with the table's column order.
        cv.put("resource_uri", item.uri.toString());
        cv.put("item_name", item.itemName);
        cv.put("id", item.itemId);
        cv.put("offset", item.size);
        cv.put("chunk_size", item.order);
        cv.put("folder_id", item.folderId);
        cv.put("upload_state", item.state.ordinal());
        cv.put("number_of_chunks", item.createdAt);
        cv.put("current_chunk", item.updatedAt);
        // The boolean is stored as 1 or 0; uploadFromCursor treats any nonzero value as true.
        cv.put("autoupload", (item.overwrite ? 1 : 0));

        if (item.filePath != null) {
            cv.put("file_path", item.filePath);
        }
        else {
            cv.putNull("file_path");
        }

        cv.put("media_store_id", item.timestamp);

        db.replace("uploads", null, cv);

        db.close();
    }

    public final void deleteUpload(String id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("uploads", "id=?", new String[]{id});
        db.close();
    }

    public final List<MediencenterUploadItem> getUploads() {
        List<MediencenterUploadItem> items = new ArrayList<MediencenterUploadItem>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query("uploads", allColumns, null, null, null, null, null);

        if (c != null) {
            boolean more = c.moveToFirst();

            while (more) {
                // Column 6 holds the upload_state ordinal; a value outside UploadStates.values()
                // throws ArrayIndexOutOfBoundsException.
                Integer stateOrdinal = c.getInt(6);

                MediencenterUploadItem item = uploadFromCursor(c);
                item.state = UploadStates.values()[stateOrdinal];
                items.add(item);

                more = c.moveToNext();
            }

            c.close();
        }

        db.close();

        return items;
    }

    /**
     * Builds an item from the cursor's current row by column position, without setting its state;
     * getUploads sets that separately.
     */
    private static MediencenterUploadItem uploadFromCursor(Cursor c) {
        String resourceUri = c.getString(0);
        String itemName = c.getString(1);
        String itemId = c.getString(2);
        Integer chunkNumber = c.getInt(3);
        Integer chunkSize = c.getInt(4);
        String folderId = c.getString(5);
        boolean overwrite = c.getInt(9) != 0;
        String filePath = c.getString(10);
        long modified = c.getLong(11);

        MediencenterUploadItem item = new MediencenterUploadItem(Uri.parse(resourceUri), itemName, itemId, chunkNumber, chunkSize,
                folderId, overwrite);

        item.filePath = filePath;
        item.timestamp = modified;

        return item;
    }

    public final void clearUploads() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("uploads", null, null);
        db.close();
    }
}
