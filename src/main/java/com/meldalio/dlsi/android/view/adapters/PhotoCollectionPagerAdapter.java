/*
 * Feeds a ViewPager with one PhotoViewFragment per photo, building each page on demand with its
 * photo stored in the fragment arguments under "initial_image". Short photo lists are repeated in
 * the constructor until they hold more than seven entries. A sparse array keeps the fragment of
 * each live page, added in getItem and dropped in destroyItem.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.meldalio.dlsi.android.models.PhotoModel;
import com.meldalio.dlsi.android.view.fragments.PhotoViewFragment;

import java.util.ArrayList;

public class PhotoCollectionPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<PhotoViewFragment> fragments = new SparseArray<PhotoViewFragment>();
    public ArrayList<PhotoModel> photos;
    public PhotoModel selectedPhoto;

    public PhotoCollectionPagerAdapter(FragmentManager adapter, ArrayList<PhotoModel> photos, PhotoModel activePhoto) {
        super(adapter);
        this.photos = photos;
        // an empty list can never grow, so it is left as it is
        while (!this.photos.isEmpty() && this.photos.size() <= 7) {
            // The list doubles in place: 3 photos become 6, then 12, and the loop stops because 12
            // > 7. The list passed in is the same object, so the caller's list grows too.
            this.photos.addAll(this.photos);
        }
        this.selectedPhoto = activePhoto;
    }

    @Override
    public final Fragment getItem(int id) {

        PhotoViewFragment fragment = PhotoViewFragment.newInstance(id);
        Bundle args = fragment.getArguments();
        args.putSerializable("initial_image", photos.get(id));
        fragment.setArguments(args);

        // selectedPhoto becomes whichever page was built last, which ViewPager may do for pages
        // next to the one on screen.
        selectedPhoto = photos.get(id);
        fragments.put(id, fragment);

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object fragment) {
        super.destroyItem(container, position, fragment);
        fragments.remove(position);
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // This is PagerAdapter.POSITION_NONE, so every page is rebuilt whenever
        // notifyDataSetChanged is called.
        return -2;
    }

}
