/*
 * Deletion is allowed only when a selection exists and the inherited check permits it.
 */
package com.meldalio.dlsi.android.helpers;

public class MoveActionsOperatorListener extends ListItemsActionsOperatorListener {

	@Override
	public final boolean canDeleteSelection() {
		return hasSelection() ?  isSelectionAllowed() :  false;
	}
}
