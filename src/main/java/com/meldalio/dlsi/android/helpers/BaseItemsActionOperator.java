/*
 * Decides which actions the user may take on entries selected in one folder. setFolder must come
 * first: it stores the folder, snapshots its entries into an immutable list and resets the
 * selection to empty, and setSelectedIds then replaces the selection with an immutable copy. Each
 * check matches selected ids against entries by id and combines three tests: entry type "folder",
 * the protected flag and the role string. Edit and delete need write permission on the folder, at
 * least one matching selection and no selected protected subfolder with role "none". Some checks
 * read the snapshot and others the folder's current list.
 */
package com.meldalio.dlsi.android.helpers;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BaseItemsActionOperator implements ItemsActionOperator {


    /**
     * folder is the folder being shown, items is the copy of its entries taken in setFolder, and
     * selectedIds is empty after each setFolder until setSelectedIds runs.
     */
    BaseStructureBean folder;
    List<BaseStructureBean> items;
    Set<String> selectedIds;

    public BaseItemsActionOperator() {
    }

    public final void setFolder(FolderBean folder) {
        this.folder = folder;
        this.items = ImmutableList.copyOf(folder.getList());
        selectedIds = Collections.emptySet();
    }

    @Override
    public final void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds = ImmutableSet.copyOf(selectedIds);
    }

    /**
     * True when at least one selected id matches an entry and every matching entry has type
     * "folder", ignoring case. Ids with no match are skipped, so an empty selection gives false.
     * For example, ids {a, b} with a a folder and b a file give false.
     */
    private boolean isFolderSelection() {
        int selectedCount = 0;
        for (String itemId : selectedIds) {
            for (BaseStructureBean bean : items) {
                if (bean.getId().equals(itemId)) {
                    selectedCount++;
                    if (!"folder".equalsIgnoreCase(bean.getType())) {
                        return false;
                    }
                }
            }
        }
        return selectedCount > 0;
    }

    /**
     * Counts matching pairs of entry and selected id; since selectedIds is a set, this is the
     * number of entries whose id is selected, with duplicate entry ids counted once per entry.
     */
    private int countSelected() {
        int selectedCount = 0;
        for (BaseStructureBean bean : items) {
            for (String itemId : selectedIds) {
                if (bean.getId().equals(itemId)) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Returns false as soon as a selected entry is a protected folder with role "none"; protected
     * files and protected folders with other roles pass. Reads folder.getList() directly, not the
     * items copy.
     */
    public final boolean isSelectionUnprotected() {
        for (String itemId : selectedIds) {
            for (BaseStructureBean bean : folder.getList()) {
                if (bean.getId().equals(itemId) && bean.getIsProtected() && "folder".equalsIgnoreCase(bean.getType()) && "none".equalsIgnoreCase(bean.getRole())) {
                    return false;
                }
            }
        }
        return true;
    }

    // True only when exactly one folder is selected and it is protected.
    @Override
    public final boolean isSingleProtectedFolderSelected() {
        // Together these require exactly one matching entry, and it must be a folder; the loop
        // then rejects it if unprotected, so reaching the end means that entry is protected.
        if (countSelected() != 1 || !isFolderSelection()) {
            return false;
        }
        for (String itemId : selectedIds) {
            for (BaseStructureBean bean : folder.getList()) {
                if (bean.getId().equals(itemId) && !bean.getIsProtected()) {
                    return false;
                }
            }
        }
        return countSelected() > 0;
    }

    @Override
    public final boolean isNotFolderSelection() {
        return !isFolderSelection();
    }

    // Inside a protected folder only admins and authors may act; selected protected
    // subfolders with role "none" or "reader" always block the action.
    protected boolean hasWritePermission() {
        boolean permission = true;
        // When the shown folder is protected, its own role decides first: role "reader", for
        // example, gives false at once without looking at the selection.
        if (folder != null && folder.getIsProtected()) {
            if ("fadmin".equals(folder.getRole()) || "author".equals(folder.getRole())) {
                permission = true;
            } else {
                permission = false;
            }
            if (permission) {
                for (String itemId : selectedIds) {
                    for (BaseStructureBean bean : folder.getList()) {
                        if (bean.getId().equals(itemId)) {
                            if ("folder".equalsIgnoreCase(bean.getType()) && bean.getIsProtected()) {
                                if ("none".equals(bean.getRole())) {
                                    return false;
                                } else if ("reader".equals(bean.getRole())) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
            return permission;
        }
        // An unprotected folder grants write access unless a selected protected subfolder has role
        // "none" or "reader". Roles are compared case-sensitively here, while type is not.
        for (String itemId : selectedIds) {
            for (BaseStructureBean bean : folder.getList()) {
                if (bean.getId().equals(itemId)) {
                    if ("folder".equalsIgnoreCase(bean.getType()) && bean.getIsProtected()) {
                        if ("none".equals(bean.getRole())) {
                            return false;
                        } else if ("reader".equals(bean.getRole())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final boolean canEditSelection() {
        // Needs write permission, at least one selected id matching an entry, and no protected
        // "none" subfolder among the selection. For example, one selected file in an unprotected
        // folder gives true.
        boolean canDo = false;

        if (hasWritePermission()) {
            if (countSelected() > 0) {
                canDo = isSelectionUnprotected();
            }
        }
        return canDo;
    }

    /**
     * Ignores how many entries are selected, so with an empty selection it reports the folder's
     * write permission alone.
     */
    public final boolean canModify() {
        return hasWritePermission();
    }

    /**
     * On the move screen the selection is the folder shown, the destination: there is one once
     * setFolder has set a folder. (setFolder clears the selected ids, so they can not tell.)
     */
    protected final boolean hasSelection() {
        return folder != null;
    }

    /**
     * The folder shown may take the moved entries when the user may write into it.
     */
    protected final boolean isSelectionAllowed() {
        return hasWritePermission();
    }

    @Override
    public boolean canDeleteSelection() {
        // Same three tests as canEditSelection, but not final, so a subclass may change the delete
        // rule on its own.
        boolean canDo = false;
        if (hasWritePermission()) {
            if (countSelected() > 0) {
                canDo = isSelectionUnprotected();
            }
        }
        return canDo;
    }

}
