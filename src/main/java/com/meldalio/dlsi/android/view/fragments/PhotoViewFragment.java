/*
 * Displays one photo inside a PhotosViewerView activity. newInstance stores the pager position in
 * the arguments. onCreateView reads that position and a PhotoModel stored under "initial_image",
 * inflates the layout, shows the progress bar and starts an asynchronous load.
 * PhotoViewFragment$GlideSlideShowTarget receives the result and fills photoView. newInstance does
 * not add "initial_image", so the caller must put it in the arguments; without it photoModel stays
 * null and onCreateView throws at photoModel.bean. A tap stops the slideshow and toggles the
 * action bar.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.utils.MediencenterImageLoaderManager;
import com.meldalio.dlsi.android.view.PhotosViewerView;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class PhotoViewFragment extends Fragment implements OnViewTapListener {

    public PhotoView photoView;
    /**
     * These fields are package-private so that the load target can read them when the result
     * arrives.
     */
    PhotoModel photoModel;
    ProgressBar progressBar;
    PhotosViewerView viewer;
    private int position;
    private PhotoViewFragment$GlideSlideShowTarget slideShowTarget;

    private MediencenterImageLoaderManager imageLoader;

    public static PhotoViewFragment newInstance(int position) {
        PhotoViewFragment f = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, position keeps its default of 0.
        if (args != null) {
            position = args.getInt("position");
        }
        // The host activity must be a PhotosViewerView, or this cast throws ClassCastException.
        viewer = (PhotosViewerView) getActivity();
        RelativeLayout rlLayout = (RelativeLayout) inflater.inflate(2130903118, container, false);
        photoView = (PhotoView) rlLayout.findViewById(2131624177);

        photoView.setOnViewTapListener(this);

        if (args != null) {
            photoModel = (PhotoModel) args.getSerializable("initial_image");
        }

        photoView = (PhotoView) rlLayout.findViewById(2131624177);
        progressBar = (ProgressBar) rlLayout.findViewById(2131624176);

        // The load's width and height limits come from dimension resources, with any fraction
        // dropped by the int cast.
        int wp = (int) viewer.getResources().getDimension(2131296258);
        int hp = (int) viewer.getResources().getDimension(2131296257);

        imageLoader = new MediencenterImageLoaderManager(getActivity(), wp, hp);
        // The target is created only after photoView and progressBar are assigned, because its
        // callbacks write to both.
        slideShowTarget = new PhotoViewFragment$GlideSlideShowTarget(this);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        photoModel.bean.getParentId();
        imageLoader.loadIntoTarget(slideShowTarget, photoModel.photoId);

        return rlLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // free the loaded bitmap unless the default image is shown
        Object tag = photoView.getTag(2130837725);
        // Only a tagged drawable other than the default is recycled. After recycle() the bitmap
        // can no longer be drawn, which is acceptable here because the view is being destroyed.
        if (tag != null && !tag.equals("Default")) {
            Drawable drawable = photoView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        }
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        // Taps are handled by the viewer activity, so a tap on any page affects the slideshow and
        // action bar of the whole viewer.
        viewer.stopSlideshow();
        viewer.toggleActionBarVisibility();
    }
}
