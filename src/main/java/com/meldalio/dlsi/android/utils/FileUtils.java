/*
 * Maps a file path's extension, compared case-insensitively, to a thumbnail type: video, image or
 * music, and NONE otherwise.
 */
package com.meldalio.dlsi.android.utils;

import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;

public class FileUtils {
	
	public static MediencenterThumbnail$ThumbnailType getThumbnailType(String filePath) {
		MediencenterThumbnail$ThumbnailType type = MediencenterThumbnail$ThumbnailType.NONE;

		int index = filePath.lastIndexOf('.');

		// Requires a dot after the first character, so song and .mp3 both give NONE. The extension
		// is everything after the last dot, even a path part such as v2/clip from a.v2/clip.
		if (index > 0) {
			String extension = filePath.substring(index + 1);

			if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("m4v")) {
				type = MediencenterThumbnail$ThumbnailType.VIDEO;
			} else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("bmp")
					|| extension.equalsIgnoreCase("png")) {
				type = MediencenterThumbnail$ThumbnailType.IMAGE;
			} else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("wma") || extension.equalsIgnoreCase("wav") || extension.equalsIgnoreCase("ogg")) {
				type = MediencenterThumbnail$ThumbnailType.MUSIC;
			}
		}

		return type;
	}

}
