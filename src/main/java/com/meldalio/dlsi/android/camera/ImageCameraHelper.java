package com.meldalio.dlsi.android.camera;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Inserts a MediaStore entry for the target file before the camera runs. On success it removes a
 * newer duplicate entry within the time window; on failure it removes its own entry.
 */
public class ImageCameraHelper extends BaseCameraHelper
{
    /**
     * Time until which a duplicate MediaStore entry of the captured image may be deleted
     */
    protected long tokenExpiryTime;

    /**
     * Constructor
     *
     * @param activity The activity from which the capture is started
     */
    public ImageCameraHelper(Activity activity)
    {
        super(activity);
    }

    /**
     * Constructor given bundle, should only be used to restore the CameraHelper on activity recreation.
     * This constructor should be called by {@link android.app.Activity#onCreate(Bundle)} method when restoring the
     * Activity. During creation the same type of CameraHelper should be called.
     *
     * @param activity The activity from which the capture is started
     * @param saved    The saved savedInstanceState
     */
    public ImageCameraHelper(Activity activity, Bundle saved)
    {
        super(activity, saved);
        tokenExpiryTime = saved.getLong("key_content_token_lifetime");
    }

    @Override
    protected final Intent createCaptureIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try
        {
            // If the file cannot be created, the intent carries no EXTRA_OUTPUT and the camera app
            // picks the location.
            File image = createMediaFile();
            Uri fileUri = Uri.fromFile(image);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        }
        catch(IOException e)
        {
            // the intent is returned without an output location
        }
        return takePictureIntent;
    }

    @Override
    protected final void setOutputFile(String fileName, File generated)
    {
        final String imageFilePath = generated.getPath();
        final String imageFileName = fileName + "..jpg";
        contentUri = Utils.insertImage(activity.getContentResolver(),
                imageFilePath,
                imageFileName,
                "image/jpeg");

        // 60 * 1000 = 60000 ms, so a duplicate is only deleted within one minute of preparing the
        // capture.
        tokenExpiryTime = System.currentTimeMillis() + 60 * 1000;
    }

    @Override
    protected final void onCaptureFinished(boolean success)
    {
        if(contentUri != null)
        {
            if(success)
            {
                // parseId reads the trailing numeric id. Any entry the camera adds afterwards gets
                // a larger id.
                final long createdImageId = ContentUris.parseId(contentUri);
                Utils.deleteExpiredDuplicate(activity.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, createdImageId, tokenExpiryTime);
            }
            else
            {
                // On cancel or any failure, the entry reserved at capture start is removed.
                activity.getContentResolver().delete(contentUri, null, null);
            }
        }
    }

    @Override
    public final void saveInstanceState(Bundle outState)
    {
        super.saveInstanceState(outState);
        // Read back by the restoring constructor under the same key.
        outState.putLong("key_content_token_lifetime", tokenExpiryTime);
    }

    @Override
    protected final MediaType getMediaType()
    {
        return MediaType.IMAGE;
    }

    @Override
    protected final String buildFileNamePrefix(String timestamp)
    {
        return "IMG_" + timestamp + "_";
    }

    @Override
    protected final String getFileExtension()
    {
        return ".jpg";
    }
}
