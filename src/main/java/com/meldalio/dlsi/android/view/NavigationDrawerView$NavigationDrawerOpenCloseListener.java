/*
 * Callbacks that NavigationDrawerView$NavigationDrawerToggle relays for the drawer's slide, close
 * and open events.
 */
package com.meldalio.dlsi.android.view;

import android.view.View;

public interface NavigationDrawerView$NavigationDrawerOpenCloseListener {
    public void onDrawerSlide();

    public void onDrawerClosed(View drawerView);

    public void onDrawerOpened(View drawerView);
}
