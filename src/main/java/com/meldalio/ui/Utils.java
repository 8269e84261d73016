/*
 * Reads styled attribute values from a TypedArray and falls back to whatever the current theme
 * resolves for the same attribute. Also holds small helpers for looking up an index and converting
 * bytes.
 */
package com.meldalio.ui;

import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.TypedValue;

public class Utils {

	/**
	 * Looks up attrs[index] in the theme and follows references. It yields the resolved raw data
	 * word, or 0 when the theme does not define the attribute.
	 */
	private static int resolveAttrData(Theme theme, int[] attrs, int index) {
		TypedValue value = new TypedValue();
		boolean resolved = theme.resolveAttribute(attrs[index], value, true);
		return resolved ? value.data : 0;
	}

	public static int getColor(Theme theme, TypedArray typedArray, int[] resourcesId, int dstIndex) {
		return typedArray.getColor(dstIndex, resolveAttrData(theme, resourcesId, dstIndex));
	}

	public static int getInt(Theme theme, TypedArray typedArray, int[] resourcesId, int dstIndex) {
		return typedArray.getInt(dstIndex, resolveAttrData(theme, resourcesId, dstIndex));
	}

	/**
	 * The theme fallback's raw data is treated as a number of dp and converted to pixels with the
	 * display density before it becomes the default.
	 */
	public static int getDimensionPixelSize(Resources res, Theme theme, TypedArray typedArray, int[] resourcesId, int dstIndex) {
		return typedArray.getDimensionPixelSize(
			dstIndex, (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, resolveAttrData(theme, resourcesId, dstIndex), res.getDisplayMetrics()));
	}
	
	/**
	 * Linear scan that returns the first matching position, or -1 when the id is absent.
	 */
	public static int indexOf(int[] array, int resourceId) {
		for (int i = 0; i < array.length; i++)
			if (array[i] == resourceId)
				return i;
		return -1;
	}

	/**
	 * Converts bytes to gigabytes, truncating the result.
	 * @param bytes
	 * @return Giga bytes.
	 */
	public static long toGigabytes(long bytes) {
		// Each division truncates, so 1610612736 bytes (1.5 × 1024³) gives 1.
		long toGigabytes = (long)(bytes / 1024 / 1024 / 1024);
		return toGigabytes;
	}
}
