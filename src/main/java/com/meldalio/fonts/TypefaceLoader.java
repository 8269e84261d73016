/*
 * Contract for turning a font code into a typeface and applying it to a text view.
 */
package com.meldalio.fonts;

import android.graphics.Typeface;
import android.widget.TextView;

public interface TypefaceLoader {

	public abstract Typeface getTypeface(int fontStyle);

	public abstract void applyTypeface(TextView targetView, int fontStyle);

}
