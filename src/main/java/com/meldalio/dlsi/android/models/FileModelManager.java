/*
 * Lazily created singleton that holds the two file-model singletons and a state that picks between
 * them: getCurrentModel returns the operations model in MOVE and the listing model in BROWSE. Each
 * getter calls its model's getInstance only on first use and keeps that reference. A later
 * resetInstance on either model therefore does not change what this manager returns.
 */
package com.meldalio.dlsi.android.models;

public class FileModelManager {
    private static FileModelManager instance;

    public ListFilesModel listFiles;
    public FileOperationsModel operations;
    public ModelState state;

    private FileModelManager() {
        state = ModelState.BROWSE;
    }

    public static FileModelManager getInstance() {
        if (instance == null) {
            instance = new FileModelManager();
        }
        return instance;
    }

    public final ListFilesModel getListFiles() {
        if (listFiles == null) {
            listFiles = ListFilesModel.getInstance();
        }
        return listFiles;
    }

    public final FileOperationsModel getOperations() {
        if (operations == null) {
            operations = FileOperationsModel.getInstance();
        }
        return operations;
    }

    public final BaseFileModel getCurrentModel() {
        BaseFileModel model;
        switch (this.state) {
            case MOVE: {
                model = this.getOperations();
                break;
            }
            case BROWSE: {
                model = this.getListFiles();
                break;
            }
            default: {
                model = null;
                break;
            }
        }
        return model;
    }
}
