/*
 * Reports clicks and selections of upload action items by item id.
 */
package com.meldalio.dlsi.android.models.listeners;

public interface OnUploadActionItemClickedListener {

    void onActionItemClicked(int itemId);
    
    void onActionItemSelected(int itemId);
    
}
