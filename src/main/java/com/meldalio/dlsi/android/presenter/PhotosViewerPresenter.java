package com.meldalio.dlsi.android.presenter;

import android.os.Bundle;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.FilesDeletedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.MultipleFilesMovedEvent;
import com.meldalio.dlsi.android.bus.FileOperationEvents.ShareFilesFinishedEvent;
import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.models.PhotosViewerModel;
import com.meldalio.dlsi.android.utils.MediencenterIOUtils;
import com.meldalio.dlsi.android.view.PhotosViewerView;
import com.meldalio.dlsi.android.view.adapters.InfinitePagerAdapter;
import com.meldalio.dlsi.android.view.adapters.PhotoCollectionPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Presenter for the paged photo viewer. It drops photos that were deleted or moved elsewhere and
 * closes the viewer when none are left.
 */
public class PhotosViewerPresenter {

    @Inject
    protected EventBus eventBus;
    public PhotosViewerModel model;
    public PhotosViewerView view;
    private PhotoCollectionPagerAdapter pagerAdapter;

    public PhotosViewerPresenter(PhotosViewerView photosViewerView, String title, Bundle bundle) {

        BaseApplication.getGraph().inject(this);
        // Registers in the constructor. Each instance must be paired with a call to unregister().
        eventBus.register(this);

        view = photosViewerView;
        // The bundle must hold "initial_image" and "all_images", a file containing the serialized
        // photo list.
        model = new PhotosViewerModel(bundle.getInt("initial_image"), title);

        File allImages = (File) bundle.getSerializable("all_images");
        ArrayList<PhotoModel> photoModels = (ArrayList<PhotoModel>) MediencenterIOUtils.deserializeFromFile(allImages);

        model.setPhotos(photoModels);

        setupAdapter();
    }

    private void setupAdapter() {
        pagerAdapter = new PhotoCollectionPagerAdapter(view.getSupportFragmentManager(), model.photos, model.current);

        InfinitePagerAdapter actualAdapter = new InfinitePagerAdapter(pagerAdapter);

        view.viewPager.setAdapter(actualAdapter);
        view.updateTitle(getCurrentPosition());
        actualAdapter.notifyDataSetChanged();
    }

    public final int getCurrentPosition() {
        // Returns -1 when the selected photo is no longer in the list.
        return pagerAdapter.photos.indexOf(pagerAdapter.selectedPhoto);
    }

    public final PhotoModel getCurrentPhoto() {
        // The pager position is taken modulo the photo count; for example, item 7 with 3 photos
        // gives index 1. An empty list divides by zero.
        return model.photos.get(view.viewPager.getCurrentItem() % pagerAdapter.photos.size());
    }

    private void removeFiles(final Set<String> files) {

        //for size of adapter
        for (int i = 0; i < pagerAdapter.photos.size(); i++) {

            //if file is contained in list remove it from adapter
            if (files.contains(pagerAdapter.photos.get(i).photoId)) {
                // Stepping back re-checks the element that shifted into slot i, so adjacent
                // removed ids are both dropped.
                pagerAdapter.photos.remove(i);
                i--;
            }
        }

        for (int i = 0; i < model.photos.size(); i++) {

            //if file is contained in list remove it from model
            if (files.contains(model.photos.get(i).photoId)) {
                model.photos.remove(i);
                i--;
            }
        }

    }

    /**
     * Rebuild the pager after files were removed, or close the viewer.
     */
    private void handleFilesRemoved(final Set<String> files) {

        //get item position
        int itemPosition = view.viewPager.getCurrentItem();

        //close photo collection activity
        boolean close = false;

        //get photos id's
        Set<String> photoIds = new HashSet<>();
        for (int i = 0; i < pagerAdapter.photos.size(); i++) {
            photoIds.add(pagerAdapter.photos.get(i).photoId);
        }

        //if at most one photo is left and it holds all removed ids close activity
        if (photoIds.size() <= 1 && photoIds.containsAll(files)) {
            close = true;
        }

        // Also closes when no photos remain at all.
        if (pagerAdapter.photos.isEmpty() || close == true) {
            view.finish();

        } else {
            //new model
            ArrayList<PhotoModel> photos = pagerAdapter.photos;
            // The old pager position is mapped into the shorter list; for example, item 5 with 2
            // photos left gives position 1.
            model = new PhotosViewerModel(itemPosition % pagerAdapter.photos.size(), model.title);

            //rebuild adapter
            model.setPhotos(photos);
            setupAdapter();

            // The page is set after setupAdapter, because that method installs a new adapter.
            view.setCurrentPage(itemPosition % pagerAdapter.photos.size());

        }

    }

    /**
     * Unregister from eventBus.
     */
    public final void unregister() {
        eventBus.unregister(this);
    }

    /**
     * Remove old photos and create new adapter.
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    protected void onEvent(FilesDeletedEvent event) {
        // The same result code is set for deletes and moves.
        view.setResult(1);
        Set<String> files = event.deletedFiles;

        // removeFiles must run first, because handleFilesRemoved reads the remaining photos.
        removeFiles(files);
        handleFilesRemoved(files);
    }

    /**
     * Remove old photos and create new adapter.
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    public void onEvent(MultipleFilesMovedEvent event) {
        view.setResult(1);
        Set<String> files = event.movedFiles;

        removeFiles(files);
        handleFilesRemoved(files);
    }

    /**
     * Send the share result.
     *
     * @param event event
     */
    @SuppressWarnings("unused")
    public void onEvent(ShareFilesFinishedEvent event) {
        view.setResult(15);
    }

}
