/*
 * Fixed string resource ids as compile-time constants, so code using them looks strings up by
 * exactly these numbers.
 */
package com.meldalio.teamdisk.ui;

/**
 * Holds string resource IDs. The upper half here is 0x7F06; res/values/public.xml pins these values,
 * so aapt's R agrees with them.
 */
public final class R$string {

    public static final int tele_icons_font = 2131099649;

    public static final int telegrotesk_normal = 2131099648;
}
