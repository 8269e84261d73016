/*
 * Tracks selected element ids in a set and notifies selection listeners after each change. Every
 * mutator notifies even when the set did not change, for example when deselecting an id that was
 * never selected. The active flag is only stored here; nothing in this class reads it.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiselectModel {
    public boolean active;
    protected Set<String> selectedIds;
    private List<MultiselectModel$SelectedElementsChangedListener> listeners;

    public MultiselectModel() {
        active = false;
        this.selectedIds = new HashSet<>();
        this.listeners = new ArrayList<>();
    }

    public final void addSelectionListener(MultiselectModel$SelectedElementsChangedListener listener) {
        this.listeners.add(listener);
    }

    public final void removeSelectionListener(MultiselectModel$SelectedElementsChangedListener listener) {
        this.listeners.remove(listener);
    }

    public final void notifySelectionChanged() {
        for (MultiselectModel$SelectedElementsChangedListener listener : this.listeners) {
            listener.onSelectionChanged();
        }
    }

    public final void clearSelection() {
        if (this.selectedIds != null) {
            this.selectedIds.clear();
        }
        this.notifySelectionChanged();
    }

    public final void selectElements(List<? extends BaseElement> elements) {
        for (BaseElement element : elements) {
            this.selectedIds.add(element.getId());
        }
        this.notifySelectionChanged();
    }

    public final void deselectElements(List<? extends BaseElement> elements) {
        for (BaseElement element : elements) {
            this.selectedIds.remove(element.getId());
        }
        this.notifySelectionChanged();
    }

    public final Set<String> getSelectedIds() {
        // Returns the live set, not a copy, so changes made through it are not reported to
        // listeners.
        return this.selectedIds;
    }

    public final void toggleSelection(String elementId) {
        // Flips membership: an absent id becomes selected and a present one is removed, so
        // toggling x twice leaves the set as it began.
        if (!this.isSelected(elementId)) {
            this.selectedIds.add(elementId);
        } else {
            this.selectedIds.remove(elementId);
        }
        this.notifySelectionChanged();
    }

    public final boolean isSelected(String elementId) {
        // A null set reads as nothing selected.
        return this.selectedIds != null ? this.selectedIds.contains(elementId) : false;
    }
}
