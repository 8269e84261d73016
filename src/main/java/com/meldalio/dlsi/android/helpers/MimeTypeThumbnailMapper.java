/*
 * Chooses the list thumbnail type for a file or folder bean. getThumbnailType decides folders and
 * protected root files from bean flags, then hands every other file to getThumbnailTypeByContent.
 * That method trusts the content type for music, photo and video. Anything else is resolved by
 * DefaultThumbnail.fromMimeType, whose enum constant is folded into a broader thumbnail family.
 * The enum also pairs each constant with an icon resource, which is not read by the shown mapping.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.ContentType;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.R;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;

/**
 * Helper class to map content type and mime type to the appropriate thumbnail, that is shown when displaying a list of files.
 */
public class MimeTypeThumbnailMapper {

	/**
	 * Maps a file or folder bean to a thumbnail type
	 * @param fileItemBean file or folder to map
	 * @return thumbnail type
	 */
	public static MediencenterThumbnail$ThumbnailType getThumbnailType(BaseStructureBean fileItemBean) {
		MediencenterThumbnail$ThumbnailType t;

		// Folders never reach the content or mime lookup; they start as FOLDER and are only
		// refined by their sharing and protection flags.
		if (fileItemBean instanceof FolderBean) {
			t = MediencenterThumbnail$ThumbnailType.FOLDER;
			// Sharing is tested before protection, so a folder that is both shared and protected
			// gets FOLDER_SHARED.
			if (((FolderBean)fileItemBean).getIsShared()) {
				t = MediencenterThumbnail$ThumbnailType.FOLDER_SHARED;
			} else if (((FolderBean)fileItemBean).getIsProtected()) {
				// A role of exactly "none" gives the closed icon; any other role string gives the
				// open one.
				if (((FolderBean)fileItemBean).getRole().equals("none")) {
					t = MediencenterThumbnail$ThumbnailType.PROTECTED_CLOSED;
				} else {
					t = MediencenterThumbnail$ThumbnailType.PROTECTED_OPEN;
				}
			}
		} else {
			// Only a protected file whose parent id is "-1" gets FILE_PROTECTED; a protected file
			// inside any other folder falls through to the content mapping.
			if (fileItemBean.getIsProtected() && "-1".equals(fileItemBean.getParentId())) {
				t = MediencenterThumbnail$ThumbnailType.FILE_PROTECTED;
			} else {
				t = getThumbnailTypeByContent(fileItemBean.getContentType(), fileItemBean.getMimeType());
			}
		}
		return t;
	}

	/**
	 * Maps a content type plus mime type to a thumbnail, e.g. (null, "application/zip") becomes
	 * DEFAULT, then ZIP, then FILE_ARCHIVE.
	 */
	public static MediencenterThumbnail$ThumbnailType getThumbnailTypeByContent(ContentType contentType, String mimeType){
		// A null content type is treated as DEFAULT so the switch cannot receive null and the mime
		// type decides.
		if(contentType == null){
			contentType = ContentType.DEFAULT;
		}
		switch (contentType) {
		
			case MUSIC:
				return MediencenterThumbnail$ThumbnailType.MUSIC;
			case PHOTO:
				return MediencenterThumbnail$ThumbnailType.IMAGE;
			case VIDEO:
				return MediencenterThumbnail$ThumbnailType.VIDEO;
			// Every content type other than MUSIC, PHOTO and VIDEO is resolved from the mime type
			// alone.
			default:
				switch (DefaultThumbnail.fromMimeType(mimeType)) {
					case PHOTO:
						return MediencenterThumbnail$ThumbnailType.IMAGE;
					case VIDEO:
						return MediencenterThumbnail$ThumbnailType.VIDEO;
					case MUSIC:
						return MediencenterThumbnail$ThumbnailType.MUSIC;
					case FOLDER:
						return MediencenterThumbnail$ThumbnailType.FOLDER;
				// PDF
					case PDF:
						return MediencenterThumbnail$ThumbnailType.FILE_PDF;
				// archives
					case RAR:
					case ZIP:
						return MediencenterThumbnail$ThumbnailType.FILE_ARCHIVE;
				// spreadsheets
					case SPREADSHEET:
					case MS_EXCEL_SHEET:
					case MS_EXCEL_MACRO:
					case MS_EXCEL_TEMPLATE:
					case OFFICEDOC_SPREADSHEET:
					case OFFICEDOC_SHEET:
					case MS_EXCEL:
					// The Apple numbers and pages types are both grouped with spreadsheets here.
					case NUMBERS:
					case PAGES:
						return MediencenterThumbnail$ThumbnailType.FILE_SPREADSHEET;
				// presentations
					case MS_POWERPOINT_SLIDESHOW:
					case MS_POWERPOINT_PRESENTATION:
					case MS_POWERPOINT:
					case OFFICEDOC_SLIDESHOW:
					case OFFICEDOC_PRESENTATION_TEMPLATE:
					case OFFICEDOC_PRESENTATION:
					case KEYNOTE:
						return MediencenterThumbnail$ThumbnailType.FILE_PRESENTATION;
				// texts
					case TEXT_HTML:
					case OPENDOC_TEXT:	
					case MS_WORD_TEMPLATE:
					case WORDPROCESS_TEMPLATE:
					case WORDPROCESS_DOC:
					case MSWORD:
					case DEFAULT_TEXT_FILE:
						return MediencenterThumbnail$ThumbnailType.FILE_TEXT;
				// generic
					default: 
						return MediencenterThumbnail$ThumbnailType.FILE_GENERIC;
				}
		}	
	}
	
	/**
	 * Helper enum for helping mime type specific mapping to default icons if it is no preview image
	 */
	public enum DefaultThumbnail {
		/**
		 * FOLDER goes through the two-argument constructor with a null mime type, so it is skipped
		 * by the exact-match loop just like the one-argument constants.
		 */
		FOLDER(null, R.drawable.ic_folder),
		MUSIC(R.drawable.ic_none_music_image),
		PHOTO(R.drawable.ic_none_image),
		VIDEO(R.drawable.ic_none_video_image),
		
		TEXT_HTML("text/html", R.drawable.ic_file),
		PDF("application/pdf", R.drawable.ic_none_pdf_image),
		RAR("application/rar", R.drawable.ic_archive),
		ZIP("application/zip", R.drawable.ic_archive),
		
		SPREADSHEET("application/vnd.oasis.opendocument.spreadsheet", R.drawable.ic_opendoc_spreadsheet),
		OPENDOC_TEXT("application/vnd.oasis.opendocument.text", R.drawable.ic_text_file),
		MS_WORD_TEMPLATE("application/vnd.ms-word.template.macroEnabled.12", R.drawable.ic_text_file),
		WORDPROCESS_TEMPLATE("application/vnd.openxmlformats-officedocument.wordprocessingml.template", R.drawable.ic_text_file),
		WORDPROCESS_DOC("application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.ic_text_file),		
		MSWORD("application/msword", R.drawable.ic_text_file),
		MS_POWERPOINT_SLIDESHOW("application/vnd.ms-powerpoint.slideshow.macroEnabled.12", R.drawable.ic_none_image_presentation),
		MS_POWERPOINT_PRESENTATION("application/vnd.ms-powerpoint.presentation.macroEnabled.12", R.drawable.ic_none_image_presentation),
		MS_POWERPOINT("application/vnd.ms-powerpoint", R.drawable.ic_none_image_presentation),
		
		OFFICEDOC_SLIDESHOW("application/vnd.openxmlformats-officedocument.presentationml.slideshow.12", R.drawable.ic_none_image_presentation),
		OFFICEDOC_PRESENTATION_TEMPLATE("application/vnd.openxmlformats-officedocument.presentationml.template", R.drawable.ic_none_image_presentation),		
		OFFICEDOC_PRESENTATION("application/vnd.openxmlformats-officedocument.presentationml.presentation", R.drawable.ic_none_image_presentation),
		MS_EXCEL_SHEET("application/vnd.ms-excel.sheet.binary.macroEnabled.12", R.drawable.ic_none_image_presentation),
		MS_EXCEL_MACRO("application/vnd.ms-excel.addin.macroEnabled.12", R.drawable.ic_none_image_presentation),
		MS_EXCEL_TEMPLATE("application/vnd.ms-excel.template.macroEnabled.12", R.drawable.ic_none_image_presentation),
		OFFICEDOC_SPREADSHEET("application/vnd.openxmlformats-officedocument.spreadsheetml.template", R.drawable.ic_none_image_presentation),
		OFFICEDOC_SHEET("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.ic_none_image_presentation),
		MS_EXCEL("application/vnd.ms-excel", R.drawable.ic_none_image_presentation),
		KEYNOTE("application/vnd.apple.keynote", R.drawable.ic_none_image_presentation),
		PAGES("application/vnd.apple.pages", R.drawable.ic_none_image_presentation),
		NUMBERS("application/vnd.apple.numbers", R.drawable.ic_none_image_presentation),
		
		DEFAULT_FILE(null, R.drawable.ic_file),
		DEFAULT_TEXT_FILE(null, R.drawable.ic_text_file),
		DEFAULT_PROTECTED_FILE(null, R.drawable.ic_file_protected);
		
		/**
		 * Null for constants without a mime type; such constants can never be returned by the
		 * exact match.
		 */
		private String mimeType;
		private Integer iconResId;
		/**
		 * True only for constants built with the one-argument constructor.
		 */
		private boolean hasNoMimeType;
		
		private DefaultThumbnail(Integer iconResId) {
			this.iconResId = iconResId;
			this.hasNoMimeType = true;
			this.mimeType = null;
		}
		
		private DefaultThumbnail(String mimeType, Integer iconResId) {
			this.iconResId = iconResId;
			this.hasNoMimeType = false;
			this.mimeType = mimeType;
		}
		
		/**
		 * Returns DEFAULT_FILE for null, otherwise an exact case-insensitive match if one exists,
		 * else a substring guess.
		 */
		static DefaultThumbnail fromMimeType(String mimeType) {
			DefaultThumbnail type = DEFAULT_FILE;
			if (mimeType == null) return type; 
			// The checks run in order and each can overwrite the last, so "image" beats "video",
			// "audio" and "text"; "text/html" first becomes DEFAULT_TEXT_FILE, then the loop
			// returns TEXT_HTML.
			if (mimeType.contains("text")) type = DEFAULT_TEXT_FILE;
			if (mimeType.contains("audio")) type = MUSIC;
			if (mimeType.contains("video")) type = VIDEO;
			if (mimeType.contains("image")) type = PHOTO;
			
			// an exact mime type match wins over the generic guesses above
			DefaultThumbnail[] thumbnails = DefaultThumbnail.values();
			// Constants are scanned in declaration order and the first exact match is returned.
			for (DefaultThumbnail defaultThumbnail : thumbnails) {
				if (defaultThumbnail.mimeType != null) {
					if (defaultThumbnail.mimeType.equalsIgnoreCase(mimeType)) return defaultThumbnail;
				}
			}
			// Reached when no exact match exists, e.g. "video/mp4" yields VIDEO and
			// "application/x-foo" stays DEFAULT_FILE.
			return type;
		}
	}
}
