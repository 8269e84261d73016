/*
 * Holds a folder's listing of structure beans along with its name, path and parent id, and reports
 * changes to registered listeners as ListModelFields values. The setters for name, path and
 * elements reset the deleted flag to false and fire DELETED, so a renamed, moved or reloaded model
 * reads as not deleted. The content getters filter the current elements by their lowercased
 * content type and wrap each match in a photo, audio or video model. Listeners are transient, so
 * they are not serialized and must be registered again after deserialization.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.helpers.StructureBeanComparator;
import com.meldalio.dlsi.android.models.listeners.ListModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.ListModelFields;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BaseFileModel extends ListElementsModel<BaseStructureBean> implements Serializable {
    protected String name;
    protected String path;
    protected boolean deleted;
    protected String parentId;

    protected String label;

    protected transient List<ListModelChangedListener> listeners;

    public String tag;
    public boolean multiselect;
    public boolean selectable;

    public BaseFileModel() {
        this.listeners = new ArrayList<>();
        this.parentId = null;
        // Every new model starts in list state; readObject leaves state alone, so a deserialized
        // model keeps its serialized state.
        this.state = BaseFileModel$FileModelState.List;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Deserialization does not run this constructor, so without this line the transient
        // listener list would be null and fireFieldChanged would throw.
        this.listeners = new ArrayList<>();
    }

    private BaseFileModel$FileModelState state;

    public final String getParentId() {
        // Treats "0" as having no parent: a stored "0" and a stored null both return null, and any
        // other value is returned as is.
        return this.parentId == null || this.parentId.contentEquals("0") ? null : this.parentId;
    }

    public final void setParentId(String value) {
        this.parentId = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
        fireFieldChanged(ListModelFields.NAME);
        // Listeners see NAME first, then DELETED.
        fireDeletedChanged();
    }

    public final void sortList(boolean reversed) {
        if (this.elements != null) {
            // Sorts the stored list in place, so the list given to setElements must be mutable;
            // LIST fires only when a list exists.
            Collections.sort(this.elements, new StructureBeanComparator(reversed));
            fireFieldChanged(ListModelFields.LIST);
        }
    }

    @Override
    public final void setElements(List<BaseStructureBean> elements) {
        super.setElements(elements);
        // The parent call has already notified element listeners; DELETED fires only for a
        // non-null list.
        if (this.elements != null) {
            fireDeletedChanged();
        }
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String value) {
        this.path = value;
        fireDeletedChanged();
    }

    public final void fireFieldChanged(ListModelFields field) {
        // Listeners run in registration order on the caller's thread; adding or removing one
        // inside a callback makes the ArrayList iterator throw ConcurrentModificationException.
        for (ListModelChangedListener listener : this.listeners) {
            listener.onListModelChanged(field);
        }
    }

    public final void addListener(ListModelChangedListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(ListModelChangedListener listener) {
        this.listeners.remove(listener);
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    private void fireDeletedChanged() {
        this.deleted = false;
        fireFieldChanged(ListModelFields.DELETED);
    }

    public final ArrayList<PhotoModel> getPhotos() {
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (BaseStructureBean bean : this.elements) {
            // The content type's text is lowercased with the device locale and compared exactly,
            // so PHOTO and Photo both match "photo".
            if (bean.getContentType().toString().toLowerCase(Locale.getDefault()).contentEquals("photo")) {
                photos.add(new PhotoModel(bean));
            }
        }
        return photos;
    }

    public final ArrayList<AudioModel> getAudio() {
        ArrayList<AudioModel> bindings = new ArrayList<>();
        for (BaseStructureBean bean : this.elements) {
            // Audio entries are the ones whose content type reads "music".
            if (bean.getContentType().toString().toLowerCase(Locale.getDefault()).contentEquals("music")) {
                bindings.add(new AudioModel(bean));
            }
        }
        return bindings;
    }

    public final ArrayList<VideoModel> getVideos() {
        ArrayList<VideoModel> bindings = new ArrayList<>();
        for (BaseStructureBean bean : this.elements) {
            if (bean.getContentType().toString().toLowerCase(Locale.getDefault()).contentEquals("video")) {
                bindings.add(new VideoModel(bean));
            }
        }
        return bindings;
    }

    public final void setLabel(String text) {
        this.label = text;
    }
}
