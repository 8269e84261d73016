/*
 * Maps a raw content-type string onto a fixed set of kinds, with DEFAULT as the fallback.
 */
package com.meldalio.beans;

import java.util.Locale;

public enum ContentType {

	MUSIC("audio"),
	VIDEO("video"),
	PHOTO("image"),
	ARCHIVE("archive"),
	DEFAULT("file");
	
	private final String value;
	
	private ContentType(final String value) {
		this.value = value;
	}
	
	public final String value() {
		return this.value;
	}
	
	/**
	 * Lower-cases before comparing, so "Audio" gives MUSIC, while null or an unknown value such as
	 * "pdf" gives DEFAULT.
	 */
	public static ContentType fromValue(final String value) {
		ContentType type = DEFAULT;
		if (value != null) {
			final String valueToParse = value.toLowerCase(Locale.getDefault());
			for (ContentType contentType : values()) {
				if (contentType.value().equals(valueToParse)) {
					type = contentType;
					break;
				}
			}
			
		}
		return type;
	}
	
}
