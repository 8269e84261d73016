/*
 * Contract that receives the selected ids and reports which edit, delete and folder-related
 * actions that selection allows.
 */
package com.meldalio.dlsi.android.helpers;

import java.util.Set;

public interface ItemsActionOperator {

    public void setSelectedIds(Set<String> selection);
    public boolean isSingleProtectedFolderSelected();
    public boolean canEditSelection();
    public boolean canDeleteSelection();
    public boolean isNotFolderSelection();
}
