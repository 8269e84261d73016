/*
 * Sets or clears FLAG_KEEP_SCREEN_ON on the given activity's window; the two methods undo each
 * other.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.view.WindowManager;

public class LockScreenHelper {

    private Activity activity;

    public LockScreenHelper(Activity activity){
        this.activity = activity;
    }

    public final void keepScreenOn(){
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Clearing the flag lets the normal screen timeout apply again.
     */
    public final void allowScreenOff(){
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
