/*
 * Reads the default display's metrics through WindowManager and packs them into a ScreenSize. The
 * sizes are either divided by the resource density to give dp or left in pixels, and both forms
 * carry that density.
 */
package com.meldalio.widgets;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Obtain real screen SIZE in DP
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
	public static ScreenSize getSizeInDp(Context context) {

        DisplayMetrics metrics = getDisplayMetrics2(context);
        float density =  context.getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp; for example, 1080 px at density 2.625 gives about
        // 411.4 dp.
        float mY = metrics.heightPixels / density;
        float mX = metrics.widthPixels / density;

        // ScreenSize takes width first and then height, so mX comes before mY.
        return new ScreenSize(mX, mY, density);
    }

    public static ScreenSize getSizeInPx(Context context) {
        DisplayMetrics metrics = getDisplayMetrics2(context);
        float density =  context.getResources().getDisplayMetrics().density;
        float mY = metrics.heightPixels;
        float mX = metrics.widthPixels;

        return new ScreenSize(mX, mY, density);
    }

    /**
     * Shared by both size methods; it fills a new DisplayMetrics from the default display instead
     * of from the resources.
     */
    private static DisplayMetrics getDisplayMetrics2(Context context){
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics;
    }

}
