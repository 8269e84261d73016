/*
 * Declares getters through which an implementer hands out its list, container views, progress bar,
 * action button and host activity; it holds no state and requires no order of calls.
 */
package com.meldalio.dlsi.android.helpers;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;

public interface AnimationHelperInitializer {
    public AbsListView getListView();

    public ViewGroup getToolbarContainer();

    public ViewGroup getContentContainer();

    public FragmentActivity getHostActivity();

    public ProgressBar getProgressBar();

    public Button getActionButton();
}
