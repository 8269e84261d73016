/*
 * Keeps a list of elements that carry ids and notifies element listeners after the list is
 * replaced or cleared. Readers get an unmodifiable view and look elements up by id, ignoring case.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListElementsModel<T extends BaseElement> {
    protected List<T> elements;
    private List<ListElementsModel$ListElementChangedListener> elementListeners;

    public ListElementsModel() {
        this.elements = new ArrayList<>();
        this.elementListeners = new ArrayList<>();
    }

    public List<T> getElements() {
        return Collections.unmodifiableList(this.elements);
    }

    public final void addElementListener(ListElementsModel$ListElementChangedListener listener) {
        this.elementListeners.add(listener);
    }

    public final void removeElementListener(ListElementsModel$ListElementChangedListener listener) {
        this.elementListeners.remove(listener);
    }

    public final void notifyElementListeners() {
        for (ListElementsModel$ListElementChangedListener listener : this.elementListeners) {
            listener.onElementsChanged();
        }
    }

    public void setElements(List<T> elements) {
        // Stores the caller's own list, so changes the caller later makes to it show through the
        // model without any notification.
        this.elements = elements;
        this.notifyElementListeners();
    }

    public final void clearElements() {
        this.elements.clear();
        this.notifyElementListeners();
    }

    public final T findById(String id) {
        for (T element : this.elements) {
            // Linear scan where the first element whose id equals the given id, ignoring case,
            // wins; a null id matches nothing.
            if (element.getId().equalsIgnoreCase(id)) {
                return element;
            }
        }
        return null;
    }

    public final List<T> findByIds(List<String> ids) {
        List<T> found = new ArrayList<>();
        // Keeps the order of the ids and skips unknown ones; a repeated id repeats its element, so
        // ids [a, A] against one element with id a return it twice.
        for (String id : ids) {
            T element = this.findById(id);
            if (element != null) {
                found.add(element);
            }
        }
        return Collections.unmodifiableList(found);
    }
}
