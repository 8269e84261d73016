/*
 * Copies a whole file into an upload body in buffers of up to 32 KiB and publishes cumulative
 * progress against the file's length after each write. It is the writer used when the file fits in
 * the upload item's length.
 */
package com.meldalio.dlsi.networking.okhttp;

import com.meldalio.dlsi.networking.volley.multipart.ProgressPublisher;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.dlsi.networking.volley.multipart.UploadProgress;
import com.meldalio.io.IOUtil;
import com.meldalio.utils.MorePreconditions;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class MultipartBodyWriter implements OkMultipartBodyWriter {

	private static final String TAG = MultipartBodyWriter.class.getSimpleName();
	private final File file;
	private final ProgressPublisher<UploadProgress> progressPublisher;
	private final UploadItem uploadItem;
	private long totalLength;

	public MultipartBodyWriter(final UploadItem uploadItem, final File file, final ProgressPublisher<UploadProgress> progressPublisher){

		this.progressPublisher = progressPublisher;
		this.file = file;
		this.uploadItem = uploadItem;

		// The length is captured once here and used as the progress total; getContentLength reads
		// the file again instead.
		this.totalLength = this.file.length();
		if(this.totalLength < 0) {
			this.totalLength = 0;
		}
	}

	@Override
	public final void writeTo(InputStream inputStream, OutputStream outputStream) {

		MorePreconditions.checkNotNull(inputStream, "InputStream");
		MorePreconditions.checkNotNull(outputStream, "OutputStream");

		try {
			int bytesRead = 0;
			byte[] buffer = new byte[32768];
			int count;

			try {
				// A 100,000-byte file read in full buffers yields progress 32768, 65536, 98304 and
				// 100000 of 100000.
				while (-1 != (count = inputStream.read(buffer))) {
					outputStream.write(buffer, 0, count);
					bytesRead += count;
					UploadProgress uploadProgress = new UploadProgress(uploadItem, bytesRead, totalLength);
					progressPublisher.publish(uploadProgress);
				}
			} finally {
				// The input stream is closed on both success and failure; the output stream is
				// left open.
				IOUtil.closeQuietly(inputStream);
			}
		} catch(Throwable t){
			throw rethrow(t);
		}
	}

	@Override
	public final long getContentLength() {
		// Reports the whole file length, because this writer sends every byte.
		return file.length();
	}

	/**
	 * Rethrows any throwable, checked ones included, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
