/*
 * A plain TextView for section headings whose only addition is giving it the TELE_GROTESK font
 * through a passed TypefaceLoader; nothing is applied until applyTypeface is called.
 */
package com.meldalio.textviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

/**
 * Heading of a section of the settings screen.
 */
public class SettingsTitleView extends TextView {

    public SettingsTitleView(Context context) {
        super(context);
    }

    public SettingsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyTypeface(TypefaceLoader typefaceLoader) {
        typefaceLoader.applyTypeface(this, CustomFont.TELE_GROTESK.code);
    }
}
