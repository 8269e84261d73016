/*
 * Recycle-bin variant of the list-items action listener that grants write permission only if no
 * selected item is restricted.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.utils.RolesUtils;

import java.util.Locale;

public class RecycleBinActionsOperatorListener extends ListItemsActionsOperatorListener {

    public RecycleBinActionsOperatorListener(BaseFileModel folder, EventBus eventBus) {
        super(folder, eventBus);
    }

    @Override
    public final boolean hasWritePermission() {

        // Each selected id is matched against the folder's beans. A matching bean that is
        // read-only, or whose role upper-cases to NONE, refuses the whole selection. Ids with no
        // matching bean are skipped, so an empty selection yields true.
        for (String selectedId : selectedIds){
            for (BaseStructureBean structureBean : folder.getList()){
                if(structureBean.getId().equals(selectedId)){
                    if(RolesUtils.isReadOnly(structureBean)) {
                        return false;
                    }
                    if("NONE".equals(structureBean.getRole().toUpperCase(Locale.getDefault()))){
                        return false;
                    }
                }
            }
        }
        return true;

    }
}
