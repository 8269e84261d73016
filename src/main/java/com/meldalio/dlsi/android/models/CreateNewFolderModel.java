/*
 * Form state for a new folder: the name is preset by the caller and the note starts empty.
 */
package com.meldalio.dlsi.android.models;

public class CreateNewFolderModel {
    public String name;
    public String note;

    public CreateNewFolderModel(String defaultName) {
        this.name = defaultName;
        this.note = "";
    }
}
