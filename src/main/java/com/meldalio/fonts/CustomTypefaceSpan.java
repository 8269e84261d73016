/*
 * Styles span text with a custom typeface chosen by font code, plus a fixed size and color.
 */
package com.meldalio.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

	private final CachedTypefaceLoader typefaceLoader;
	private final int fontStyle;

	private final int color;

	private final float textSize;

	public CustomTypefaceSpan(Context context, String family, int fontStyle, int color, float textSize) {
		super(family);
		this.fontStyle = fontStyle;
		this.color = color;
		this.textSize = textSize;
		this.typefaceLoader = new CachedTypefaceLoader(context);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyStyle(ds);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyStyle(paint);
	}

	/**
	 * Measuring and drawing both use these settings, so the measured width matches the drawn text.
	 * Neither override calls the superclass, so the family string never sets the typeface; only
	 * the font code does.
	 */
	private void applyStyle(Paint paint) {

		paint.setTypeface(typefaceLoader.getTypeface(fontStyle));
		paint.setTextSize(textSize);
		paint.setColor(color);

	}
}
