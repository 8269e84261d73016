/*
 * Upload result callback that retries a failed upload in chunks. On a Volley error with status 999
 * it reads a JSON UploadItem from the chunked_upload_upload_item response header and cuts the next
 * chunk with UploadItemsChunksCalculator. It then resubmits through the facade with itself as the
 * callback, so each further 999 moves chunkIndex on by one. Any other status, or a 999 without a
 * usable header, goes to the superclass's error handling.
 */
package com.meldalio.ws.callback;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meldalio.beans.UploadResultBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.upload.UploadItemsChunksCalculator;
import com.meldalio.ws.BackendComunicationFacade;

public abstract class PostUploadCallback extends VolleyCallback<UploadResultBean>
{

    private static final String TAG = PostUploadCallback.class.getSimpleName();
    
    private final long fileSize;
    private final String uploadId;
    private final long totalChunks;
    /**
     * Counts chunks sent by this instance. It starts at 0 and is raised before each resend, so the
     * first retry goes out as chunk 1 of totalChunks.
     */
    private long chunkIndex = 0;
    
    private final BackendComunicationFacade facade;
    private Gson gson2;
    
    public PostUploadCallback(long fileSize, String uploadId, long totalChunks, BackendComunicationFacade facade)
    {
        this.fileSize = fileSize;
        this.uploadId = uploadId;
        this.totalChunks = totalChunks;
        this.facade = facade;
        // builds the parser that reads only @Expose fields
        gson2 = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }
    
    @Override
    public final void onVolleyError(final VolleyError error)
    {
        // 404 stands for an unknown status when there is no response
        int statusCode = 404;
        if (error.networkResponse != null)
            statusCode = error.networkResponse.statusCode;
        
        if (statusCode == 999)
        {
            // try to split and retry using chunks
            if (error.networkResponse != null)
            {
                // A missing header gives null, which TextUtils.isEmpty treats the same as an empty
                // string.
                String jsonString = error.networkResponse.headers.get("chunked_upload_upload_item");
                if (!TextUtils.isEmpty(jsonString))
                {
                    final UploadItem ui = gson2.fromJson(jsonString, UploadItem.class);
                    if (ui != null)
                    {
                        // The chunk is cut against the whole fileSize, and its own length is
                        // passed on as the upload length.
                        UploadItem toSend = UploadItemsChunksCalculator.createChunk(ui, fileSize);
                        chunkIndex++;
                        // Passing this instance again keeps chunkIndex and the ids shared across
                        // every retry of the same upload.
                        facade.uploadItem(this, uploadId, toSend, toSend.length, chunkIndex, totalChunks);
                        return;
                    }
                }
            }
            super.onVolleyError(error);
        }
        else
            super.onVolleyError(error);
    }
}
