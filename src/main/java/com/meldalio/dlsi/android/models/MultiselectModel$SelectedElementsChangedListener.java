/*
 * Callback fired after any change to a multiselect model's selection.
 */
package com.meldalio.dlsi.android.models;

public interface MultiselectModel$SelectedElementsChangedListener {
    void onSelectionChanged();
}
