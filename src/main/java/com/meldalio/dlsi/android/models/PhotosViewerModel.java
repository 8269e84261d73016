/*
 * State for a photo viewer: a title, the list of photos and the photo shown first.
 */
package com.meldalio.dlsi.android.models;

import java.util.ArrayList;

public class PhotosViewerModel {
    private int startIndex;

    public PhotoModel current;
    public String title;
    public ArrayList<PhotoModel> photos;

    public PhotosViewerModel(int startIndex, String title) {
        this.photos = new ArrayList<>();
        this.startIndex = startIndex;
        this.title = title;
    }

    public final void setPhotos(ArrayList<PhotoModel> photosList) {
        this.photos = photosList;
        // startIndex must be a valid index into the new list; an empty or shorter list throws
        // IndexOutOfBoundsException.
        this.current = this.photos.get(this.startIndex);
    }
}
