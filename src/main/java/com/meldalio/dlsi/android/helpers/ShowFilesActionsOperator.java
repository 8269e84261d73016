/*
 * Wraps an ItemsActionOperator: it stores a selection in it and asks whether its two actions
 * apply.
 */
package com.meldalio.dlsi.android.helpers;

import java.util.Set;

public class ShowFilesActionsOperator {

    public final ItemsActionOperator itemsActionOperator;

    public ShowFilesActionsOperator(final ItemsActionOperator itemsActionOperator) {
        this.itemsActionOperator = itemsActionOperator;
    }

    public final void applySelection(final Set<String> selectedIds) {
        itemsActionOperator.setSelectedIds(selectedIds);
    }

    /**
     * Each check negates the operator's answer. True here means the selection cannot be edited,
     * and in the check below it means the selection cannot be deleted.
     */
    public final boolean canPerformFirstAction() {
        return !itemsActionOperator.canEditSelection();
    }

    public final boolean canPerformSecondAction() {
        return !itemsActionOperator.canDeleteSelection();
    }

}
