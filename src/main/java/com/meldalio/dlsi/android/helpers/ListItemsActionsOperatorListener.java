/*
 * Action operator that watches a BaseFileModel. On each element change it rebuilds its folder from
 * the model's name, path, elements and flags, then posts whether uploads are allowed.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.beans.FolderBeanBuilder;
import com.meldalio.dlsi.android.bus.ActionsEnabledEvents;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.ListElementsModel$ListElementChangedListener;

public class ListItemsActionsOperatorListener extends BaseItemsActionOperator implements ListElementsModel$ListElementChangedListener {

    public BaseFileModel model;
    private EventBus eventBus;

    /**
     * The no-argument form leaves model and eventBus unset; with no bus, no upload event is
     * posted.
     */
    public ListItemsActionsOperatorListener(){}

    public ListItemsActionsOperatorListener(BaseFileModel model, EventBus eventBus) {
        this.model = model;
        this.eventBus = eventBus;
    }

    @Override
    public final void onElementsChanged() {
        BaseFileModel model = this.model;
        // The model's selectable flag becomes isProtected, the reverse of what
        // FilesListElementsHelper.onFolderChanged does, and multiselect becomes isShared; the
        // total count is the current number of elements.
        setFolder(new FolderBeanBuilder().setName(model.getName()).setType("folder").setParentId(model.getParentId()).setId(model.getPath())
                .setList(model.getElements()).setTotalObjects(Long.valueOf(model.getElements().size())).setIsProtected(Boolean.valueOf(model.selectable))
                .setIsShared(Boolean.valueOf(model.multiselect)).setRole(model.tag).createFolderBean());
        // The upload state is posted only when a bus was given, and only after setFolder.
        if (eventBus != null) {
            eventBus.post(new ActionsEnabledEvents.UploadEnabledEvent(canModify()));
        }
    }
}
