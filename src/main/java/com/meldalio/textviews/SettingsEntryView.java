/*
 * Builds one settings entry in code: a padded horizontal row whose weighted text column holds a
 * larger and a smaller line, then a thin light-grey separator below it. A checkbox joins the end
 * of the row only when first requested, and each entry can hide its separator. Fonts are set later
 * through a TypefaceLoader.
 */
package com.meldalio.textviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

/**
 * One entry of the settings screen: a row with a big and a small text (and a checkbox for the
 * entries that toggle a setting), followed by the line that ends a section.
 */
public class SettingsEntryView extends LinearLayout {

    private final LinearLayout button;
    private final TextView bigText;
    private final TextView smallText;
    private final View separator;
    /**
     * Null until getCheckbox first runs, which is why it is not final.
     */
    private CheckBox checkbox;

    public SettingsEntryView(Context context) {
        this(context, null);
    }

    public SettingsEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp in pixels, shared by the row padding and the separator height.
        int padding = MeasurementUnitConverter.dpToPx(12, context);
        button = new LinearLayout(context);
        button.setOrientation(HORIZONTAL);
        button.setPadding(padding, padding, padding, padding);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        bigText = new TextView(context);
        bigText.setTextSize(18);
        smallText = new TextView(context);
        texts.addView(bigText);
        texts.addView(smallText);
        // Width 0 with weight 1 lets the texts fill whatever the row leaves, keeping a later
        // checkbox at the right end.
        button.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        separator = new View(context);
        separator.setBackgroundColor(Color.LTGRAY);
        // Separator height is a sixth of the padding, at least 1px: 36px padding gives 6px, and
        // 3px padding still gives 1px.
        addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, padding / 6)));
    }

    /**
     * Hands out the row, not the whole entry, so a click listener on it does not cover the
     * separator.
     */
    public View getButton() {
        return button;
    }

    /**
     * The checkbox is added to the row the first time it is asked for.
     */
    public CheckBox getCheckbox() {
        if (checkbox == null) {
            checkbox = new CheckBox(getContext());
            // the entry itself takes the clicks
            checkbox.setClickable(false);
            // Not focusable either, so focus and key presses stay with the row.
            checkbox.setFocusable(false);
            button.addView(checkbox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return checkbox;
    }

    public void setSectionSeparatorVisible(boolean visible) {
        separator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBigText(String text) {
        bigText.setText(text);
    }

    public void setSmallText(String text) {
        smallText.setText(text);
    }

    public void applyTypeface(TypefaceLoader typefaceLoader) {
        typefaceLoader.applyTypeface(bigText, CustomFont.TELE_GROTESK.code);
        typefaceLoader.applyTypeface(smallText, CustomFont.TELE_GROTESK.code);
    }
}
