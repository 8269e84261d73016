/*
 * Lets an activity hand out the NavigationDrawerView it owns.
 */
package com.meldalio.dlsi.android.view;

public interface NavigationDrawerView$NavigationDrawerActivity {
    NavigationDrawerView getNavigationDrawer();
}
