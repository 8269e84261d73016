/*
 * Static helpers for random ids, the upload chunk size and file-name checks. serializeToFile
 * writes an object into the app's private files area and returns its File, which
 * deserializeFromFile can read back. Neither method throws; both log failures under TAG.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.util.Log;

import com.meldalio.utils.ConfigurationManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.UUID;
import java.util.regex.Pattern;

public class MediencenterIOUtils {

    protected static final String TAG = "MediencenterIOUtils";

    public static String randomId() {
        // A random UUID string of 36 characters, including hyphens.
        return UUID.randomUUID().toString();
    }

    public static int getChunkSize(ConfigurationManager configurationManager) {
        final int tempChunkSize = (int) configurationManager
                .getRefreshInterval();
        // A value of 0 means unset and falls back to 2097152, which is 2 × 1024 × 1024. The long
        // is cast to int first, so a stored value above Integer.MAX_VALUE wraps; for example,
        // 3000000000 becomes -1294967296.
        final int chunkSize = tempChunkSize == 0 ? 2097152 : tempChunkSize;
        return chunkSize;
    }

    public static File serializeToFile(Context ctx, Object object, String fileName) {

        // Resolved before writing, so the File is returned in every case, including after a logged
        // failure.
        final File file = ctx.getFileStreamPath(fileName);

        FileOutputStream fos = null;
        OutputStream buffer = null;
        ObjectOutputStream output = null;
        try {
            // MODE_PRIVATE replaces any existing file with this name. A non-serializable object
            // fails at writeObject with an IOException, which is logged.
            fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            buffer = new BufferedOutputStream(fos);
            output = new ObjectOutputStream(buffer);
            output.writeObject(object);
            output.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Problem while serializing bundle extra", e);

        } catch (IOException e) {
            Log.e(TAG, "Problem while serializing bundle extra", e);

        } finally {
            try {
                // Closed from the outermost wrapper inward. An IOException from one close skips
                // the closes after it.
                if (output != null) {
                    output.close();
                }
                if (buffer != null) {
                    buffer.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Problem while serializing bundle extra", e);
            }
        }
        return file;
    }


    public static Object deserializeFromFile(File file) {
        // Stays null on any failure, which a caller cannot tell apart from a stored null object.
        Object bundle = null;

        FileInputStream fis = null;
        InputStream buffer = null;
        ObjectInput input = null;
        try {
            fis = new FileInputStream(file);
            buffer = new BufferedInputStream(fis);
            input = new ObjectInputStream(buffer);
            bundle = input.readObject();

            input.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Problem while deserializing bundle extra", e);
        } catch (StreamCorruptedException e) {
            Log.e(TAG, "Problem while deserializing bundle extra", e);
        } catch (IOException e) {
            Log.e(TAG, "Problem while deserializing bundle extra", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "Problem while deserializing bundle extra", e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (buffer != null) {
                    buffer.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Problem while deserializing bundle extra", e);
            }
        }
        return bundle;
    }

    public static boolean isValidFileName(String text) {

        // Rejects the empty string and any name that contains one of the characters " | > : * ? /
        // \. For example, "a:b" is invalid and "photo.jpg" is valid. A null text throws
        // NullPointerException.
        return !text.equals("")
                && !Pattern.compile("[\"|>:*?/\\\\]").matcher(text).find();
    }

}
