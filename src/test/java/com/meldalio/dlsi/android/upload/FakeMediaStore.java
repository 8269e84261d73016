/*
 * Provides an in-memory content provider that the tests register under the "media" authority, so
 * the app's media store calls run against real SQL tables. Each operation maps its Uri to a table
 * through table(). Each also narrows the selection through withId() when the Uri ends in a row id,
 * so collection Uris and item Uris share one path. call() inserts a files row for the given path
 * and returns its Uri. The data lives only as long as the provider instance.
 */
package com.meldalio.dlsi.android.upload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.List;

/**
 * Test double of the device's media store (authority "media"): one table each for images, videos,
 * audio and all files, with the columns the app reads, kept in an in-memory database.
 */
public class FakeMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes SQLite keep the database in memory rather than in a file.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "audio", "files"}) {
            // All four tables get the same columns, so any of the app's projections works on any
            // table. AUTOINCREMENT means ids are not reused after deletes.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " title TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER,"
                    + " _size INTEGER, orientation INTEGER)");
        }
        return true;
    }

    /** content://media/external/{images,video,audio}/media[/id] and content://media/external/file[/id]. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String kind = segments.get(1);
        // The files collection is addressed as "file" but stored as "files"; "images", "video" and
        // "audio" are already table names.
        return "file".equals(kind) ? "files" : kind;
    }

    /**
     * Adds an _id condition when the last segment is all digits. For .../images/media/7 with
     * "mime_type = ?" the result is "(mime_type = ?) AND _id = 7". With a null selection it is
     * just "_id = 7", and for .../images/media the selection comes back unchanged.
     */
    private static String withId(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // Only an all-digit segment is joined into the SQL; anything else leaves the selection as
        // given.
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        String byId = "_id = " + last;
        // The parentheses keep an OR in the caller's selection from escaping the id condition.
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // No grouping or having is passed; only selection, arguments and sort order reach the
        // table.
        return db.query(table(uri), projection, withId(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the request Uri, so an insert into .../file returns
        // .../file/1 for the first row. SQLiteDatabase.insert gives -1 on failure, which would be
        // appended as it is.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), withId(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, withId(uri, selection), args);
    }

    /** scan_file adds the file to the files table and answers its content Uri. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the path is stored; the method name and extras are not read, so every call inserts
        // a row.
        ContentValues values = new ContentValues();
        values.put("_data", arg);
        Bundle out = new Bundle();
        // The new row's Uri goes back under EXTRA_STREAM.
        out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Files.getContentUri("external"), values));
        return out;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any Uri.
        return null;
    }
}
