package com.meldalio.dlsi.android.models;

/**
 * Drawer entry made of an icon resource, a literal title and a title resource id.
 */
public class NavDrawerItemModel {
    public int iconResId;
    public String title;
    public int titleResId;

    public NavDrawerItemModel(int iconResId, String title, int titleResId) {
        this.iconResId = iconResId;
        this.title = title;
        this.titleResId = titleResId;
    }
}
