package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.util.TypedValue;

public class MeasurementUnitConverter {

	/**
	 * Convert a value in density independent pixels
	 * to pixels according the screen's pixel density
	 * @param dp value in DIP
	 * @return value in real pixels
	 */
	public static int dpToPx(int dp, Context context) {
		// A null context gives 0. The result is truncated, e.g. 10 dp at density 1.5 gives 15 px.
		if (context != null){
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					dp, context.getResources().getDisplayMetrics());
		}
		return 0;
	}
}
