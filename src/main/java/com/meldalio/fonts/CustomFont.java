/*
 * Lists the custom fonts. Each has a numeric code, a string resource naming its asset file, and a
 * family name.
 */
package com.meldalio.fonts;

import com.meldalio.teamdisk.ui.R$string;

public enum CustomFont {

	TELE_GROTESK(0, R$string.telegrotesk_normal, "telegrotesk"),
	TELE_ICONS(1, R$string.tele_icons_font, "telegrotesk");

	public int code;
	public String fontFamily;
	int nameResId;

	private CustomFont(int code, int typefaceResourceId, String fontFamily) {
		this.code = code;
		this.nameResId = typefaceResourceId;
		this.fontFamily = fontFamily;
	}

	/**
	 * Scans linearly and returns null when no font has the code, for example code 2.
	 */
	public static CustomFont fromCode(int code) {
		for (CustomFont type : CustomFont.values()) {
			if (type.code == code)
				return type;
		}
		return null;
	}
}
