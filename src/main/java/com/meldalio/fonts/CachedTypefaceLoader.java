/*
 * Loads typefaces from the app assets by font code and caches them by path in a map shared by all
 * instances, so each font file is turned into a typeface once per process. getTypeface resolves a
 * code through CustomFont to a string resource that holds the file name under fonts/.
 * applyTypeface sets the result only when both the view and the typeface exist.
 */
package com.meldalio.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Hashtable;

public class CachedTypefaceLoader implements TypefaceLoader {

	private final static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();
	private final Context context;

	public CachedTypefaceLoader(Context context) {
		this.context = context;
	}

	private static Typeface loadTypeface(Context context, String fontPath) {
		// The lock makes the check, create and put one step, so two threads cannot both create the
		// same font.
		synchronized (typefaceCache) {
			if (!typefaceCache.containsKey(fontPath)) {
				Typeface t = Typeface.createFromAsset(context.getAssets(), fontPath);
				typefaceCache.put(fontPath, t);
			}
			return typefaceCache.get(fontPath);
		}
	}

	@Override
	public final Typeface getTypeface(int code) {
		Typeface typeface = null;
		CustomFont font = CustomFont.fromCode(code);
		if (font != null) {
			String fontName = context.getString(font.nameResId);
			typeface = loadTypeface(context, "fonts/" + fontName);
		}
		return typeface;
	}

	@Override
	public final void applyTypeface(TextView labelTextView, int code) {
		if (labelTextView != null) {
			Typeface typeface = getTypeface(code);
			if (typeface != null) {
				labelTextView.setTypeface(typeface);
			}
		}
	}
}
