/*
 * Turns a Uri into a filesystem path. file Uris give their path directly, and any other Uri is
 * looked up through the content resolver's MediaStore DATA column.
 */
package com.meldalio.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaStoreUtils
{
    private static final String TAG = MediaStoreUtils.class.getSimpleName();

    static public String getPathFromUri(Uri imageUri, Context context) {
        String imagePath;
        if ("file".equals(imageUri.getScheme())) {
            imagePath = imageUri.getPath();
        } else {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = context.getContentResolver().query(imageUri,
					filePathColumn, null, null, null);
			int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

			// Stays empty when the query returns no row.
			String mediaStorePath = "";
			if (cursor.moveToFirst()) {
				mediaStorePath = cursor.getString(column_index);

				final StringBuilder sb = new StringBuilder(128);
				sb.append("Image for Media Store Uri: ")
						.append(imageUri.toString()).append(" with path: ")
						.append(mediaStorePath);
			}
			// Closing the cursor releases the query's resources before the path is returned.
			cursor.close();
			imagePath = mediaStorePath;
		}
		return imagePath;
	}
}
