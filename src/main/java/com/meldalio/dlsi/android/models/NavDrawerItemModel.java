package com.meldalio.dlsi.android.models;

/**
 * Drawer entry made of the id that MainPresenter.onDrawerItemSelected switches on, a literal title
 * and an icon resource.
 */
public class NavDrawerItemModel {
    public int id;
    public String title;
    public int iconResId;

    public NavDrawerItemModel(int id, String title, int iconResId) {
        this.id = id;
        this.title = title;
        this.iconResId = iconResId;
    }
}
