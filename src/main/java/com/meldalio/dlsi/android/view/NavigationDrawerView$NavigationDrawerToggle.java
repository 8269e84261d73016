package com.meldalio.dlsi.android.view;

import android.support.v4.a.a_2;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.e;
import android.view.View;

/**
 * Forwards drawer callbacks to the owning NavigationDrawerView's openCloseListener. That listener
 * must be non-null, or every drawer event throws.
 */
class NavigationDrawerView$NavigationDrawerToggle extends a_2 {
    final NavigationDrawerView drawerView;

    public NavigationDrawerView$NavigationDrawerToggle(NavigationDrawerView view, e activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        drawerView = view;
    }

    @Override
    public final void a(View drawerView, float slideOffset) {
        // The superclass handles the slide first, then the listener is notified. The listener is
        // not given the offset.
        super.a(drawerView, slideOffset);
        this.drawerView.openCloseListener.onDrawerSlide();
    }


    @Override
    public final void b(View drawerView) {
        this.drawerView.openCloseListener.onDrawerClosed(drawerView);
    }


    @Override
    public final void a(View drawerView) {
        this.drawerView.openCloseListener.onDrawerOpened(drawerView);
    }

}
