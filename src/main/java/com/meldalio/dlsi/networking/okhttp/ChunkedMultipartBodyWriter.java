/*
 * Writes a single slice of a file into an upload body. The slice starts at the upload item's
 * offset and is at most its length. Progress is published as an absolute position in the whole
 * file, once before copying and after every read.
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

public class ChunkedMultipartBodyWriter implements OkMultipartBodyWriter {

	private static final String TAG = ChunkedMultipartBodyWriter.class.getSimpleName();
	private final long offset;
	private final long chunkSize;
	private final ProgressPublisher<UploadProgress> progressPublisher;
	private final UploadItem uploadItem;
	private long totalLength;

	public ChunkedMultipartBodyWriter(final UploadItem uploadItem, final File file, final ProgressPublisher<UploadProgress> progressPublisher) {
		MorePreconditions.checkNotNull(uploadItem, "UploadItem transactionId");
		MorePreconditions.checkNotNull(progressPublisher, "ProgressPublisher");

		// offset and length come from the upload item and fix which slice of the file this writer
		// sends.
		offset = uploadItem.offset;
		chunkSize = uploadItem.length;

		this.progressPublisher = progressPublisher;
		this.uploadItem = uploadItem;

		this.totalLength = file.length();
		if(this.totalLength < 0) {
			this.totalLength = 0;
		}
	}

	@Override
	public final void writeTo(InputStream inputStream, OutputStream outputStream) {
		MorePreconditions.checkNotNull(inputStream, "InputStream");
		MorePreconditions.checkNotNull(outputStream, "OutputStream");

		// Starting the count at offset makes progress report the position in the whole file, not
		// in the slice.
		long bytesRead = this.offset;
		// For a 10,000-byte file with offset 8,192 and length 4,096, the limit is min(4096, 1808)
		// = 1808, and progress ends at 10000 of 10000.
		long bytesReadLimit = Math.min(chunkSize, totalLength - offset);
		int readBufferSize = (int) Math.min(4096L, bytesReadLimit);
		publishProgress(bytesRead, totalLength);

		try {
			try {
				// Moves the stream to the start of the slice before any bytes are copied.
				if (inputStream.skip(offset) < 0) {
					return;
				}

				byte[] buffer = new byte[readBufferSize];
				while (bytesReadLimit > 0) {
					// Each read asks for no more than what is left of the slice, so the copy stops
					// exactly at the limit.
					int count = inputStream.read(buffer, 0, (int) Math.min(buffer.length, bytesReadLimit));

					// EOF
					if (-1 == count) {
						break;
					}

					outputStream.write(buffer, 0, count);
					bytesRead += count;
					bytesReadLimit -= count;
					publishProgress(bytesRead, totalLength);

				}
			} finally {
				// The input stream is closed even if a read or write fails; the output stream is
				// left to the caller.
				IOUtil.closeQuietly(inputStream);
			}
		} catch (Throwable t) {
			// rethrow never returns; the throw here only tells the compiler that this path ends.
			throw rethrow(t);
		}

	}

	private void publishProgress(final long processed, final long total) {
		UploadProgress uploadProgress = new UploadProgress(uploadItem, processed, total);
		progressPublisher.publish(uploadProgress);
	}

	@Override
	public final long getContentLength() {
		// Uses the same formula as the copy limit, so the declared length matches the bytes
		// written unless the file ends early.
		return Math.min(chunkSize, totalLength - offset);
	}

	/**
	 * Rethrows any throwable, checked ones included, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
