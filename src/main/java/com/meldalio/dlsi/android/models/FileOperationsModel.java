/*
 * Singleton file model for move operations that keeps a destination and a set of selected ids
 * beside the inherited listing. Its getElements exposes only the folder beans of the listing, in
 * their order, as a new unmodifiable list; other beans stay stored but are hidden. resetInstance
 * drops the singleton, so the next getInstance builds an empty one.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileOperationsModel extends BaseFileModel {
    private static FileOperationsModel instance;

    public String destination;
    public Set<String> selectedIds;

    protected FileOperationsModel() {
        this.elements = new ArrayList<>();
        this.selectedIds = new HashSet<>();
    }

    @Override
    public final List<BaseStructureBean> getElements() {
        List<BaseStructureBean> elements = super.getElements();
        List<BaseStructureBean> expectedOps = new ArrayList<>();
        for (BaseStructureBean bean : elements) {
            if (bean instanceof FolderBean) {
                expectedOps.add(bean);
            }
        }
        return Collections.unmodifiableList(expectedOps);
    }

    public static FileOperationsModel getInstance() {
        if (instance == null) {
            instance = new FileOperationsModel();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }
}
