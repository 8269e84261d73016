/*
 * Sets BaseCameraHelper up for video: it builds an ACTION_VIDEO_CAPTURE intent and stores the
 * reserved output file's file-scheme Uri as contentUri. When the result has no data or a file:
 * Uri, the base class broadcasts a media scan for contentUri and passes its path to the listener.
 */
package com.meldalio.dlsi.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class VideoCameraHelper extends BaseCameraHelper
{
    public VideoCameraHelper(Activity activity)
    {
        super(activity);
    }

    public VideoCameraHelper(Activity activity, Bundle saved)
    {
        super(activity, saved);
    }

    @Override
    protected final Intent createCaptureIntent()
    {
        Intent createVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high quality, and the duration limit is in seconds, so recording
        // stops after 60 seconds.
        createVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        createVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT,60);

        try
        {
            // Below API level 17 no output file is reserved, so the camera app picks the location
            // and contentUri keeps its earlier value.
            if(android.os.Build.VERSION.SDK_INT >= 17)
            {
                File videoFile = createMediaFile();
                Uri videoUri = Uri.fromFile(videoFile);
                createVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            }
        }
        catch(IOException e)
        {
            // the intent is returned without an output location
        }
        return createVideoIntent;
    }


    @Override
    protected final MediaType getMediaType()
    {
        return MediaType.VIDEO;
    }

    @Override
    protected final String buildFileNamePrefix(String timestamp)
    {
        return "VID_" + timestamp + "_";
    }

    @Override
    protected final String getFileExtension()
    {
        return ".mp4";
    }

    @Override
    protected final void setOutputFile(String fileName, File generated)
    {
        // Unlike the image helper, no MediaStore row is inserted here; resolvePath returns this
        // file Uri's path directly through getPath.
        contentUri = Uri.fromFile(generated);
    }
}
