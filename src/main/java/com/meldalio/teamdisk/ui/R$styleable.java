/*
 * Attribute arrays and index constants that a custom view passes to obtainStyledAttributes, then
 * uses to read each value from the returned TypedArray.
 */
package com.meldalio.teamdisk.ui;

/**
 * Attribute sets for obtainStyledAttributes. Each array holds attr IDs sorted by value (see R$attr;
 * res/values/public.xml pins them), and each index constant is the position of its attribute in
 * that array.
 */
public final class R$styleable {

    public static final int[] MediencenterThumbnail = { 2130772023, 2130772024 };

    public static final int MediencenterThumbnail_alt_height = 0;

    public static final int MediencenterThumbnail_alt_width = 1;

    public static final int[] ResizableGridview = { 2130772044, 2130772045 };

    /**
     * Index 1 rather than 0 because positions follow the order of the attr ids in the array, not
     * the order of the names.
     */
    public static final int ResizableGridview_element_horizontal_spacing = 1;

    public static final int ResizableGridview_element_size = 0;
}
