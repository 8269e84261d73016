/*
 * Finishes one PhotoViewFragment's image load. It hides the fragment's progress bar and puts
 * either the loaded bitmap or a fallback image into photoView. It reaches the pager through the
 * fragment's viewer field, so viewer, photoModel and photoView must be set before the load starts.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meldalio.dlsi.android.utils.views.photoview.PhotoViewPager;
import com.meldalio.dlsi.android.view.PhotosViewerView;

/**
 * Receives the load result for one PhotoViewFragment. On each result it moves the photo id into
 * exactly one of the pager's blockedIds (loaded) or skippedIds (failed).
 */
public class PhotoViewFragment$GlideSlideShowTarget extends SimpleTarget {

    /**
     * Reads the fragment's package-private fields directly rather than through accessors.
     */
    final PhotoViewFragment fragment;

    public PhotoViewFragment$GlideSlideShowTarget(PhotoViewFragment photoViewFragment) {
        this.fragment = photoViewFragment;
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        PhotosViewerView viewer = fragment.viewer;
        String photoId = fragment.photoModel.photoId;
        PhotoViewPager viewPager = viewer.viewPager;
        // Removing before adding keeps the id in at most one set, so a later failure undoes an
        // earlier success for the same photo.
        viewPager.blockedIds.remove(photoId);
        viewPager.skippedIds.add(photoId);
        this.fragment.photoView.setImageResource(2130837624);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation transition) {
        // A resource of any other type is ignored: the progress bar stays visible and neither id
        // set changes.
        if (resource instanceof GlideBitmapDrawable) {
            PhotosViewerView viewer = fragment.viewer;
            String photoId = fragment.photoModel.photoId;
            PhotoViewPager viewPager = viewer.viewPager;
            viewPager.skippedIds.remove(photoId);
            viewPager.blockedIds.add(photoId);
            if (fragment.progressBar != null) {
                fragment.progressBar.setVisibility(View.GONE);
            }
            this.fragment.photoView.setImageBitmap(((GlideBitmapDrawable) resource).getBitmap());
        }
    }
}
