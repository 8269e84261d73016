/*
 * Splits a file into fixed-size byte ranges. The first chunk starts at 0, and each following chunk
 * starts where the previous one ended and is shortened at the end of the file. chunkCount gives
 * how many chunks are needed.
 */
package com.meldalio.upload;

import com.meldalio.dlsi.networking.volley.multipart.UploadItem;

public class UploadItemsChunksCalculator {

	public static UploadItem createUploadItem(String mimeType, String itemId, String itemName, long size, long chunkSize) {
		// The first chunk never exceeds the file, so chunkSize 4096 with size 1000 gives a range
		// of 0 to 1000.
		long maxItemChunk = (int)Math.min(chunkSize, size);
		
		return new UploadItem(mimeType, itemId, itemName, 0, maxItemChunk);
	}

	
	public static UploadItem createChunk(UploadItem uploadItem, long size) {
		// With offset 4096, length 4096 and size 10000, the next offset is 8192 and the length is
		// clamped to 1808.
		long newOffset = Math.min(uploadItem.offset + uploadItem.length, size);
		long lengthTemp = uploadItem.length;
		long newLength = clampLength(lengthTemp, newOffset, size);
		
		return new UploadItem(uploadItem.name, uploadItem.mimeType, uploadItem.uri, newOffset, newLength);
	}

	
	public static long clampLength(long length, long offset, long fileSize) {
		return fileSize - offset < length ? (fileSize - offset) : (length);
	}
	
	
	/**
	 * With chunk 4096 and size 10000, there are 2 full chunks plus a remainder, so the result is
	 * 3. An empty file or a non-positive chunk yields 1.
	 */
	public static long chunkCount(long maxItemChunk, long size) {
		long result;
		
		long maxItemChunkMin = (int)Math.min(maxItemChunk, size);
		
		if(maxItemChunkMin > 0) {
			long val1 = size / maxItemChunkMin;
			long val2 = size % maxItemChunkMin;
			result = val1 + (val2 != 0 ? 1 : 0);
		}
		else {
			result = 1;
		}
		
		return result;
	}
}
