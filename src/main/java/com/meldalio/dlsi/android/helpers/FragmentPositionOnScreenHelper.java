/*
 * Contract reporting whether the implementing fragment is currently on screen.
 */
package com.meldalio.dlsi.android.helpers;

public interface FragmentPositionOnScreenHelper {

    public boolean isOnScreen();
}
