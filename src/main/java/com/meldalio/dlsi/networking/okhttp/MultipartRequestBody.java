/*
 * OkHttp request body that streams an upload file through one of two writers and reports their
 * length. The writer is chosen once in the constructor and shared by writeTo and contentLength.
 * Each write opens a new stream on the file and hands it to the writer, which closes it.
 */
package com.meldalio.dlsi.networking.okhttp;

import okio.BufferedSink;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.meldalio.dlsi.networking.volley.multipart.ProgressPublisher;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.dlsi.networking.volley.multipart.UploadProgress;
import com.meldalio.utils.MorePreconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class MultipartRequestBody extends RequestBody {

    private static final String TAG = MultipartRequestBody.class.getSimpleName();

    private final OkMultipartBodyWriter writer;
    private final UploadItem uploadItem;
    private final File file;

    @Override
    public MediaType contentType(){
        // The fixed boundary matches the one OkHttpStack passes to its MultipartBuilder.
        return MediaType.parse("multipart/form-data; boundary=932893892jj; charset=UTF-8");
    }

    public MultipartRequestBody(final File file, final UploadItem uploadItem, ProgressPublisher<UploadProgress> progressPublisher) {

        MorePreconditions.checkNotNull(file, "File");
        MorePreconditions.checkNotNull(uploadItem, "UploadItem");
        MorePreconditions.checkNotNull(progressPublisher, "ProgressPublisher");

        this.file = file;
        this.uploadItem = uploadItem;

        // A file longer than the upload item's length is sent in slices; for example, a
        // 5,000,000-byte file with length 1,000,000 uses the chunked writer, while a file of
        // exactly 1,000,000 bytes is sent whole.
        if(file.length() > uploadItem.length) {
            writer = new ChunkedMultipartBodyWriter(uploadItem, file, progressPublisher);
        }
        else {
            writer = new MultipartBodyWriter(uploadItem, file, progressPublisher);
        }

    }

    @Override
    public void writeTo(BufferedSink buffer) throws FileNotFoundException {
        // A missing file surfaces here as FileNotFoundException, before anything is written to the
        // sink.
        InputStream inputStream = new FileInputStream(file);
        OutputStream outputStream = buffer.outputStream();
        writer.writeTo(inputStream, outputStream);
    }

    @Override
    public long contentLength() {
        // Delegates to the chosen writer, so a chunked upload reports only its slice's size.
        return writer.getContentLength();
    }

}
