package com.meldalio.dlsi.android.helpers;

import com.meldalio.dlsi.android.view.adapters.UploadAdapter$UploadContentViewHolder;

public class PreHoneycombAdapterImageSupportHelper {

    private static final String TAG = PreHoneycombAdapterImageSupportHelper.class.getSimpleName();

    /**
     * updates the state of the ViewHolder and decides if the state must be reset or not.
     *
     * @param holder holder
     * @param newPosition the new position of the holder
     * @param listCount the number of list entries
     * @return true if the view has to be reset
     */
    public static boolean updateHolderPosition(final UploadAdapter$UploadContentViewHolder holder, final int newPosition, final int listCount) {
        // holder.state holds the position the holder was last bound to. It is overwritten below,
        // so the next call compares against this position.
        int positionDiff = Math.abs(newPosition - holder.state);
        holder.state = newPosition;
        // Reset only for a move of 1 to listCount-2 positions. With 10 entries, 3 to 4 resets, but
        // 0 to 9 does not. With 2 or fewer entries it never resets.
        if (positionDiff > listCount - 2  || positionDiff == 0) {
            return false;
        } else {
            return true;
        }
    }
}
