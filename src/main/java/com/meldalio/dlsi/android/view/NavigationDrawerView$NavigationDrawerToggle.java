/*
 * ActionBarDrawerToggle that relays the drawer's slide, close and open events to the
 * openCloseListener held by the owning NavigationDrawerView. NavigationDrawerView creates it and
 * sets it as the DrawerLayout's listener, so every relay dereferences that listener.
 */
package com.meldalio.dlsi.android.view;

import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.meldalio.dlsi.android.R;

class NavigationDrawerView$NavigationDrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerView drawerView;

    public NavigationDrawerView$NavigationDrawerToggle(NavigationDrawerView view, AppCompatActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        drawerView = view;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // The superclass runs first so its action-bar indicator follows the slide offset before
        // the listener is told.
        super.onDrawerSlide(drawerView, slideOffset);
        this.drawerView.openCloseListener.onDrawerSlide();
    }


    @Override
    public final void onDrawerClosed(View drawerView) {
        // Only the listener is called here; the superclass close handling is not invoked.
        this.drawerView.openCloseListener.onDrawerClosed(drawerView);
    }


    @Override
    public final void onDrawerOpened(View drawerView) {
        this.drawerView.openCloseListener.onDrawerOpened(drawerView);
    }

}
