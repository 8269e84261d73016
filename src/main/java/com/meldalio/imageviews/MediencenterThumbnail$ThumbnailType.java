/*
 * Lists thumbnail kinds. Each carries the level set on the thumbnail's level-list background,
 * which selects that kind's drawable.
 */
package com.meldalio.imageviews;

public enum MediencenterThumbnail$ThumbnailType {
		IMAGE(0), IMAGE_LANSCAPE(1), IMAGE_PORTRAIT(2), VIDEO(3), MUSIC(
				4), SHARE(5), FOLDER(6), CREATE_FOLDER(7), FILE_ARCHIVE(
				8), FILE_GENERIC(9), FILE_PDF(10), FILE_PRESENTATION(
				11), FILE_SPREADSHEET(12), FILE_TEXT(13), PROTECTED_OPEN(
				14), PROTECTED_CLOSED(15), FILE_PROTECTED(16), FOLDER_SHARED(
				17), NONE(18);

		/**
		 * The constructor always replaces this default.
		 */
		int level = 1;

		private MediencenterThumbnail$ThumbnailType(int level) {
			this.level = level;
		}
	}
