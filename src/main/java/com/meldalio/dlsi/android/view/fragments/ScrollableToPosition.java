/*
 * Lets a caller scroll a view's content to the top or to a given position.
 */
package com.meldalio.dlsi.android.view.fragments;

public interface ScrollableToPosition {
    void scrollToTop();
    void scrollToPosition(Integer position);
}
