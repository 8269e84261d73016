/*
 * Callback fired after a list model's elements are replaced or cleared.
 */
package com.meldalio.dlsi.android.models;

public interface ListElementsModel$ListElementChangedListener {
    void onElementsChanged();
}
