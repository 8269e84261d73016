/*
 * A frame layout badge that inflates its layout and binds its text view through ButterKnife. When
 * it is built from XML outside the layout editor, it applies the font style read from the
 * attributes to that text. All three constructors share init.
 */
package com.meldalio.dlsi.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meldalio.android.zentralspeicher.R;
import com.meldalio.fonts.CachedTypefaceLoader;
import com.meldalio.fonts.CustomFont;

public class ReadOnlyBadgeView extends FrameLayout {

    @InjectView(R.id.indicatorReadOnlyIndicatorText) TextView mText;

    private int fontStyle;

	public ReadOnlyBadgeView(Context context) {
		super(context);
        init(context, null);
	}

	public ReadOnlyBadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init(context, attrs);
	}

	public ReadOnlyBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
        init(context, attrs);
	}

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(2130903122, this, true);
        ButterKnife.inject(this);

        // Without attributes, as with the one-argument constructor, fontStyle stays 0 and no
        // typeface is applied.
        if (attrs != null && !isInEditMode()) {
            context.getTheme();

            TypedArray ca = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            try {
                // attribute 4 holds the font style
                this.fontStyle = ca.getInteger(4, CustomFont.TELE_GROTESK.code);

                // The typeface is applied inside the try block, so the attribute array is recycled
                // even if loading fails.
                new CachedTypefaceLoader(this.getContext()).applyTypeface(mText, this.fontStyle);
            } finally {
                ca.recycle();
            }
        }
    }

}
