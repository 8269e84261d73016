/*
 * Holds two drawer flags set at construction; only enabled is readable from outside.
 */
package com.meldalio.dlsi.android.helpers;

public class NavigationDrawerHelper {
    private boolean locked = false;
    public boolean enabled = false;

    public NavigationDrawerHelper(boolean locked, boolean enabled){
        this.locked = locked;
        this.enabled = enabled;
    }
}
