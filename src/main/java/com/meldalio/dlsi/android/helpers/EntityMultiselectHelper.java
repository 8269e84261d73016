/*
 * Adds operations on the entries picked in multiselect mode. Selected entries are resolved against
 * a BaseFileModel by id. Delete asks for confirmation through a FileOperationsHelper made by the
 * subclass, and download sends every selected non-folder entry to that helper and then leaves
 * multiselect mode.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.download.DownloadItem;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class EntityMultiselectHelper extends MultiselectHelper {


    public EntityMultiselectHelper(final AppCompatActivity activity) {
        super(activity);


    }

    /**
     * Reduces the selected beans to a set of ids, so duplicate ids collapse, and asks for delete
     * confirmation under the model's path.
     */
    public final void operateOnSelected(Context context, BaseFileModel adapter) {
        List<BaseStructureBean> beans = getSelectedStructures(adapter);
        Set<String> ids = toIdSet(beans);
        FileOperationsHelper fileOperationsHelper = createFileOperationsHelper();
        fileOperationsHelper.confirmDelete(context, adapter.getPath(), ids);
    }

    public static Set<String> toIdSet(List<BaseStructureBean> beans) {
        Set<String> ids = new HashSet<>();
        for (BaseStructureBean bean : beans) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * Keeps only selected ids that are still present among the model's elements, unlike the
     * selection model's own id set.
     */
    public final Set<String> getSelectedIds(BaseFileModel adapter) {
        Set<String> ids = new HashSet<>();
        for (BaseStructureBean bean : adapter.getElements()) {
            if (isSelected(bean.getId())) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    public final void downloadSelected(Context context, BaseFileModel model) {
        try {
            FileOperationsHelper fileOperationsHelper = createFileOperationsHelper();
            Set<DownloadItem> items = new HashSet<>();
            // Folders are skipped, so selecting only folders downloads nothing. An IOException
            // from the download is swallowed, and multiselect mode is left either way.
            Iterator it = multiselectModel.getSelectedIds().iterator();
            while (it.hasNext()) {
                String id = (String) it.next();
                BaseStructureBean bean = model.findById(id);
                if (!"folder".equalsIgnoreCase(bean.getType())) {
                    items.add(new DownloadItem(bean));
                }
            }
            fileOperationsHelper.downloadItems(context, items);
        } catch (IOException ignored) {

        }
        exitMultiselectMode();
    }

    public abstract FileOperationsHelper createFileOperationsHelper();
}
