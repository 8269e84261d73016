package com.meldalio.dlsi.android.utils;

import android.widget.ImageView;

/**
 *
 * Interface for managing image loading in application.
 */
public interface ImageLoaderManager{

    /**
     * Threading and caching of the load are left to implementations.
     */
    void loadImage(ImageView imageView, String imageURL);

}
