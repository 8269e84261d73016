/*
 * A TextView whose typeface comes from an integer font code, read from the layout attributes and
 * handed to a TypefaceLoader. The code starts as TELE_GROTESK's, so a view made without attributes
 * keeps it until someone calls applyFont.
 */
package com.meldalio.textviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.fonts.CachedTypefaceLoader;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

/**
 * TextView in one of the app's fonts. The font is the CustomFont code of the layout's font
 * attribute (styleable CustomFontTextView, index 4), TELE_GROTESK when it is missing.
 */
public class CustomFontTextView extends TextView {

    private int fontStyle = CustomFont.TELE_GROTESK.code;

    public CustomFontTextView(Context context) {
        // This constructor neither reads attributes nor applies a font; callers must call
        // applyFont themselves.
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Skipped in the layout editor's preview and when there are no attributes, so no loader is
        // made there and the font stays unapplied.
        if (attrs != null && !isInEditMode()) {
            TypedArray ca = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            try {
                // attribute 4 holds the font style
                fontStyle = ca.getInteger(4, CustomFont.TELE_GROTESK.code);
            } finally {
                // Recycled in finally so the TypedArray goes back even when reading the value
                // throws.
                ca.recycle();
            }
            applyFont(new CachedTypefaceLoader(context));
        }
    }

    public void applyFont(TypefaceLoader typefaceLoader) {
        typefaceLoader.applyTypeface(this, fontStyle);
    }
}
