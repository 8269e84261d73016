package com.meldalio.dlsi.android.utils;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.models.BaseFileModel;

/**
 * Checks of the roles a user holds on a node: fadmin, author, reader or none. Folder admins and
 * authors may write.
 */
public final class RolesUtils {

    private RolesUtils() {
    }

    public static boolean isReadOnly(BaseStructureBean bean) {
        return BaseStructureBean.ROLE_READER.equals(bean.getRole());
    }

    public static boolean hasAllowedRoles(FolderBean folder) {
        return isWriteRole(folder.getRole());
    }

    /**
     * The folder's role is kept in the model's tag. A model without a tag counts as a folder
     * admin, as in MoveFilesPresenter's saved state.
     */
    public static boolean canCreateFolder(BaseFileModel model) {
        return canWrite(model);
    }

    public static boolean canWrite(BaseFileModel model) {
        return model.tag == null || isWriteRole(model.tag);
    }

    private static boolean isWriteRole(String role) {
        return BaseStructureBean.ROLE_FOLDER_ADMIN.equals(role) || BaseStructureBean.ROLE_AUTHOR.equals(role);
    }
}
