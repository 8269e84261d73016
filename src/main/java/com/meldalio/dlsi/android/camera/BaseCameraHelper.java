package com.meldalio.dlsi.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base for camera capture helpers. Subclasses supply the media type, file name, extension and
 * capture intent. This class starts the capture and routes the result to a CameraResultListener.
 */
public abstract class BaseCameraHelper
{
    /**
     * Enumeration of media types to be captured / processed.
     */
    public enum MediaType
    {
        IMAGE, VIDEO
    }

    protected final Activity activity;
    /**
     * Uri of the captured media. It is set by setOutputFile or taken from the result intent, and
     * kept across activity recreation under "content_uri".
     */
    protected Uri contentUri;
    protected CameraResultListener listener;

    /**
     * Constructor
     *
     * @param activity The activity from which the capture is started
     */
    public BaseCameraHelper(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Constructor given bundle, should only be used to restore the CameraHelper on activity recreation.
     * This constructor should be called by {@link android.app.Activity#onCreate(Bundle)} method when restoring the
     * Activity. During creation the same type of CameraHelper should be called.
     *
     * @param activity The activity from which the capture is started
     * @param saved    The saved savedInstanceState
     */
    public BaseCameraHelper(Activity activity, Bundle saved)
    {
        this(activity);
        // The key must match the one written in saveInstanceState. A bundle without it leaves
        // contentUri null.
        contentUri = (Uri) saved.getParcelable("content_uri");
    }

    /**
     * Start media capture
     *
     * @param type the media type to capture
     */
    public final void startCapture(MediaType type)
    {
        // Image uses 111 and video uses 112. onActivityResult here takes no request code, so the
        // caller must check it before forwarding.
        int requestCode = 111;
        String action = MediaStore.ACTION_IMAGE_CAPTURE;
        if(type == MediaType.VIDEO)
        {
            action = MediaStore.ACTION_VIDEO_CAPTURE;
            requestCode = 112;
        }

        // The check uses a bare intent with the same action. Starting an intent no activity can
        // resolve would throw ActivityNotFoundException.
        boolean isIntentSafe = activity.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
        if(isIntentSafe)
        {
            // createCaptureIntent runs only after the check passes. For images it creates the file
            // and the MediaStore entry, so nothing is reserved when no camera app exists.
            activity.startActivityForResult(createCaptureIntent(), requestCode);
        }
        else
        {
            // no app can handle the capture intent
            Toast.makeText(activity, 2131099676, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Method will be called when the capture activity is finished, should be used to handle post capture tasks.
     *
     * @param success true if the capture activity returned {@link Activity#RESULT_OK}
     */
    protected void onCaptureFinished(boolean success)
    {

    }

    /**
     * Creates the file in which the captured media will be saved in and setting up the full path to the file using {@link #setOutputFile(String, File)}
     *
     * @return The created / reserved file
     * @throws IOException if the storage directory cannot be created
     */
    protected final File createMediaFile() throws IOException
    {
        // createTempFile puts random digits between prefix and extension. A prefix
        // "IMG_<timestamp>_" with ".jpg" gives IMG_<timestamp>_<digits>.jpg, so two captures in
        // the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = buildFileNamePrefix(timeStamp);
        String extension = getFileExtension();
        MediaType type = getMediaType();
        File storageDir = null;

        // Any other type leaves storageDir null. ensureDirectory passes null through, and
        // createTempFile then uses the default temp directory.
        switch(type)
        {
            case IMAGE:
                storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                break;
            case VIDEO:
                storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                break;
            default:
                break;
        }

        File tmpDir = Utils.ensureDirectory(storageDir);
        File image = File.createTempFile(fileName, extension, tmpDir);
        // Subclasses receive the prefix, not the final file name; the full name is in the File.
        setOutputFile(fileName, image);

        return image;
    }

    private void deliverContentUri()
    {
        if(listener != null)
        {
            String absolutePath = resolvePath(contentUri);
            if(absolutePath != null)
            {
                listener.onPathResolved(absolutePath);
            }
            else listener.onResultWithoutData();
        }
    }

    /**
     * notifies mediastorage app that a filesystem change occured to trigger the media Scanner service
     * to update the mediastorage
     */
    private void scanMediaAndDeliver()
    {
        // The scan broadcast goes out even when contentUri is null. Delivery to the listener is
        // skipped in that case.
        if(activity != null)
        {
            Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            broadcastIntent.setData(contentUri);
            activity.sendBroadcast(broadcastIntent);
        }
        if(contentUri != null)
        {
            deliverContentUri();
        }
    }

    /**
     * resolves the absolute file path to the Uri
     *
     * @param uri Uri
     * @return absolute file path to the Uri
     */
    private String resolvePath(Uri uri)
    {
        String s = null;
        if(uri != null)
        {
            // Content Uris are looked up through the DATA column; any other scheme yields its path
            // part.
            if("content".equals(uri.getScheme()))
            {
                Cursor cursor;
                cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                try
                {
                    if(cursor.moveToFirst())
                    {
                        s = cursor.getString(0);
                    }
                }
                finally
                {
                    cursor.close();
                }
            }

            else s = uri.getPath();
        }
        return s;
    }

    /**
     * Sets the result listener to be called when capture is done
     *
     * @param listener the result listener
     */
    public final void setResultListener(CameraResultListener listener)
    {
        this.listener = listener;
    }

    /**
     * This method should be called inside {@link Activity#onActivityResult(int, int, Intent)} to properly handle the result
     * returning from the camera capture activity
     *
     * @param resultCode   Returned by {@link Activity#onActivityResult(int, int, Intent)}
     * @param resultIntent The intent returned by the capture activity, may carry the Uri of the saved media
     */
    public final void onActivityResult(int resultCode, Intent resultIntent)
    {
        // onCaptureFinished always runs before any listener callback. Subclass cleanup, such as
        // removing MediaStore entries, therefore happens first.
        switch(resultCode)
        {
            case Activity.RESULT_OK:
                onCaptureFinished(true);
                // Without result data, the Uri reserved at capture start is scanned and delivered.
                if(resultIntent == null || resultIntent.getData() == null)
                {
                    scanMediaAndDeliver();
                }

                else
                {
                    if(resultIntent.getData() != null)
                    {
                        // File Uris are handled like missing data: the reserved contentUri is
                        // used, not the returned Uri.
                        if(resultIntent.getData().toString().contains("file:"))
                        {
                            scanMediaAndDeliver();
                        }
                        else
                        {
                            // A content Uri returned by the camera replaces the reserved one.
                            contentUri = resultIntent.getData();
                            if(contentUri != null)
                            {
                                deliverContentUri();
                            }
                        }
                    }
                    else if(listener != null)
                    {
                        String path = resolvePath(contentUri);
                        listener.onResultWithoutData();
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                onCaptureFinished(false);
                if(listener != null)
                {
                    listener.onCancelled();
                }
                break;
            // Any other result code only informs the subclass; the listener gets no callback.
            default:
                onCaptureFinished(false);
                break;
        }
    }

    /**
     * Call from Activity.onSaveInstanceState. The restoring constructors read "content_uri" back.
     */
    public void saveInstanceState(Bundle outState)
    {
        outState.putSerializable("current_capture_media_type", getMediaType());
        outState.putParcelable("content_uri", contentUri);
    }

    /**
     * Defines which media capture type this camera helper should capture
     *
     * @return MediaType
     */
    protected abstract MediaType getMediaType();

    /**
     * Prefix of the generated file name, built from the given timestamp
     *
     * @param timestamp current timestamp in string
     * @return Prefix string to be used
     */
    protected abstract String buildFileNamePrefix(String timestamp);

    /**
     * Saves the absolute path to the generated final output.
     *
     * @param fileName The base file name of the generated file
     * @param generated The generated file
     */
    protected abstract void setOutputFile(String fileName, File generated);

    /**
     * Create media capture intent using default camera app of the device
     *
     * @return Newly populated intent object, suitable to be used with {@link android.app.Activity#startActivityForResult(Intent, int)}
     */
    protected abstract Intent createCaptureIntent();

    /**
     * Returns file extension of the file to be created for media capture.
     *
     * @return File extension preceded with a dot (eg. .jpg)
     */
    protected abstract String getFileExtension();
}
