/*
 * Singleton listing model for browsing; getInstance creates it on the first call, and
 * resetInstance clears it so the next call builds a new one.
 */
package com.meldalio.dlsi.android.models;

import java.io.IOException;
import java.io.ObjectInputStream;

public class ListFilesModel extends BaseFileModel {
    private static transient volatile ListFilesModel instance;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A deserialized copy becomes the singleton only if none exists yet; otherwise the
        // existing instance is kept and the copy is used only by whoever read it.
        synchronized (ListFilesModel.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    protected ListFilesModel() {
    }

    public static ListFilesModel getInstance() {
        if (instance == null) {
            instance = new ListFilesModel();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }
}
