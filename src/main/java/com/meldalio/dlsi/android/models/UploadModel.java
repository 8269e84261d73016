/*
 * Singleton list of upload bundles, each keyed by its item's itemId and split by the item's
 * overwrite flag into active and completed views. putBundle, removeBundle and setBundles notify
 * each listener with ITEMS after changing the list; removeCompleted changes it without notifying.
 * The list starts as a CopyOnWriteArrayList, which allows iteration while it changes, but
 * setBundles stores whatever list the caller passes.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.dlsi.android.models.listeners.UploadModelChangedListener;
import com.meldalio.dlsi.android.models.listeners.UploadModelField;
import com.meldalio.dlsi.android.upload.UploadBundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadModel {
    private static transient volatile UploadModel instance;
    public List<UploadBundle> bundles;
    public List<UploadModelChangedListener> listeners;

    protected UploadModel() {
        this.listeners = new ArrayList<>();
        this.bundles = new CopyOnWriteArrayList<>();
    }

    public static UploadModel getInstance() {
        if (instance == null) {
            instance = new UploadModel();
        }
        return instance;
    }

    public final void addListener(UploadModelChangedListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns the user's own uploads, in bundle order, in a new list; automatic uploads (the
     * item's overwrite flag) count as the completed ones.
     */
    public final List<UploadBundle> getActiveBundles() {
        List<UploadBundle> result = new CopyOnWriteArrayList<>();
        for (UploadBundle bundle : this.bundles) {
            if (!bundle.item.overwrite) {
                result.add(bundle);
            }
        }
        return result;
    }

    public final List<UploadBundle> getCompletedBundles() {
        List<UploadBundle> result = new ArrayList<>();
        for (UploadBundle bundle : this.bundles) {
            if (bundle.item.overwrite) {
                result.add(bundle);
            }
        }
        return result;
    }

    public final void removeCompleted() {
        // Walks from the end so that removing index i does not shift the indices still to be
        // visited; for [a, b*, c*] it removes c at 2, then b at 1, leaving [a].
        for (int i = (this.bundles.size() - 1); i >= 0; i--) {
            UploadBundle bundle = this.bundles.get(i);
            if (bundle.item.overwrite) {
                this.bundles.remove(i);
            }
        }
    }

    public final void setBundles(List<UploadBundle> bundles) {
        this.bundles = bundles;
        this.notifyListeners();
    }

    public final void putBundle(UploadBundle value) {
        boolean found = false;
        int index = 0;
        for (int i = 0; i < this.bundles.size(); i++) {
            UploadBundle bundle = this.bundles.get(i);
            // Calls equals on the stored bundle's itemId, so that id must not be null.
            if (bundle.item.itemId.equals(value.item.itemId)) {
                found = true;
                index = i;
                break;
            }
        }
        if (found) {
            // Replaces in place to keep the order: with [a, b, c] and a new bundle for b's itemId,
            // b is removed at 1 and the new bundle is inserted at 1.
            this.bundles.remove(index);
            this.bundles.add(index, value);
        } else {
            this.bundles.add(value);
        }
        this.notifyListeners();
    }

    public final void removeBundle(UploadBundle bundle) {
        // Removal matches by the bundle's equals, and listeners are notified whether or not a
        // bundle was found.
        this.bundles.remove(bundle);
        this.notifyListeners();
    }

    private void notifyListeners() {
        for (UploadModelChangedListener listener : this.listeners) {
            listener.onUploadModelChanged(UploadModelField.ITEMS);
        }
    }

    public final UploadBundle findBundle(String id) {
        for (UploadBundle bundle : this.bundles) {
            // Returns the first bundle whose itemId equals id, or null if none does.
            if (bundle.item.itemId.equals(id)) {
                return bundle;
            }
        }
        return null;
    }
}
