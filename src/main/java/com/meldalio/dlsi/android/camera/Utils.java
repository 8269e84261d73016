package com.meldalio.dlsi.android.camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Static helpers for MediaStore image entries and storage directories.
 */
public class Utils
{
    private static final String TAG = Utils.class.getName();

    /**
     * Inserts an entry for the given image file into the MediaStore, populating the
     * ImageColumns so it is available in the MediaStore without a media scan.
     *
     * @return Uri to the newly inserted entry in MediaStore.
     */
    public static Uri insertImage(ContentResolver cr, String imagePath, String name, String mimeType)
    {
        // A null resolver, path or name is rejected before anything is written.
        if(cr == null || imagePath == null || name == null)
        {
            throw new IllegalArgumentException("the content resolver, the image path and the image name are not set, but they are not allowed to be null.");
        }

        //Check if the check parameter (mimeType) is set, if not, check if we can find one
        if(mimeType.equals(""))
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(new File(imagePath).getName().substring(new File(imagePath).getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault()));

        //Fall back to JPEG when no MIME type could be determined
        if(mimeType == null || mimeType.equals(""))
        {
            // Also reached when MimeTypeMap knows no type for the extension. For example,
            // "IMG_x.JPG" is looked up as "jpg"; a name without a dot is looked up whole.
            mimeType = "image/jpeg";
        }

        // Save the name, dates, MIME type and a reference to the file
        ContentValues values = new ContentValues(6);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis()));
        values.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(System.currentTimeMillis()));
        values.put(MediaStore.Images.ImageColumns.TITLE, name);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        // DATA holds the file path; BaseCameraHelper.resolvePath reads this column back.
        values.put(MediaStore.Images.ImageColumns.DATA, imagePath);


        //The file size is unknown, so no size is stored
        long lastLong = -1L;
        if(-1L != lastLong)
        {
            values.put(MediaStore.Images.ImageColumns.SIZE, -1L);
        }


        // ContentResolver.insert may return null. ImageCameraHelper then skips all cleanup because
        // contentUri is null.
        Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return url;
    }

    /**
     * Removes a duplicate entry from the MediaStore. If exactly one entry with an id larger than the given one
     * exists and the token has not expired yet, that entry will be deleted.
     *
     * @param contentResolver    The content resolver
     * @param table              The target table
     * @param lastId             The id of the previously captured image, the duplicate will have id > this
     * @param tokenExpirationTime the token expiration time to be compared to
     */
    public static void deleteExpiredDuplicate(ContentResolver contentResolver, Uri table, long lastId, long tokenExpirationTime)
    {
        // Rows newer than lastId, newest first. The LIMIT in the sort clause caps the result at 50
        // rows.
        Cursor cursor = contentResolver.query(table
                , new String[]{"_id", "_data", "datetaken", "_size"}
                , "_id > ?"
                , new String[]{String.valueOf(lastId)}
                , "_id DESC LIMIT 50");
        int cursorSize = cursor.getCount();
        // True only for exactly one newer row. With none or several newer entries nothing is
        // deleted, so unrelated images are left untouched.
        boolean onlyOneAfter = cursorSize > 0 && cursorSize < 2;

        if(onlyOneAfter)
        {
            if(cursor.moveToNext())
            {
                int recentId = cursor.getInt(cursor.getColumnIndex("_id"));
                String[] selectionArgs = new String[]{String.valueOf(recentId)};

                long currentTime = System.currentTimeMillis();
                // Strictly before expiry; at or after tokenExpirationTime the entry is kept.
                boolean valid = currentTime < tokenExpirationTime;

                if(valid)
                {
                    contentResolver.delete(table, "_id = ?", selectionArgs);
                }
            }
        }
        cursor.close();
    }

    /**
     * Ensures that given directory is valid and exists, will try to create it otherwise.
     *
     * @param tmpDirFile The directory to check
     * @return The existing File directory reference, or null if none was given
     * @throws IOException if the directory cannot be created
     */
    public static File ensureDirectory(File tmpDirFile) throws IOException
    {
        // Null passes through so File.createTempFile falls back to the default temp directory.
        if(tmpDirFile != null)
        {
            // mkdirs also creates missing parents. Failing to create the directory raises
            // IOException, which createCaptureIntent swallows.
            if(!tmpDirFile.exists() && !tmpDirFile.mkdirs())
                throw new IOException("Failed to create tmp directory");
        }
        else
            tmpDirFile = null;

        return tmpDirFile;
    }
}
