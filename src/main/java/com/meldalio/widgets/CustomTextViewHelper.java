/*
 * Dims or restores a TextView by taking one alpha value from integer resources and applying it to
 * the text, hint and link colors, the background, and any running AnimationDrawable among the
 * compound drawables.
 */
package com.meldalio.widgets;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;

public class CustomTextViewHelper {

    public static void setEnabledAlpha(TextView textView, boolean enabled){
        Resources res = textView.getResources();
        // The disabled alpha is the default, and it is overwritten only when enabled is true.
        int widgetAlpha = res.getInteger(R.integer.widget_disabled_alpha);
        if(enabled){
            widgetAlpha = res.getInteger(R.integer.widget_enabled_alpha);
        }

        textView.setTextColor(textView.getTextColors().withAlpha(widgetAlpha));
        textView.setHintTextColor(textView.getHintTextColors().withAlpha(widgetAlpha));
        textView.setLinkTextColor(textView.getLinkTextColors().withAlpha(widgetAlpha));
        // The view must have a background drawable, because the result of getBackground is
        // dereferenced directly.
        textView.getBackground().setAlpha(widgetAlpha);

        //set the alpha for any running animation that is set in the draw-able areas
        if (textView.getCompoundDrawables().length > 0)
            for (Drawable drawable : textView.getCompoundDrawables()) {
                if (drawable != null) {
                	// Comparing class names exactly matches only AnimationDrawable itself, not
                	// subclasses. Animations that are stopped keep their current alpha.
                	if(drawable.getClass().getName().equals(AnimationDrawable.class.getName())){
                		if(((AnimationDrawable) drawable).isRunning()){
                			drawable.setAlpha(widgetAlpha);
                		}
                	}
                }
            }
    }
}
