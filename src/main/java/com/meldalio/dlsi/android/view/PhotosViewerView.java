/*
 * Photo viewer activity that pages through a folder's photos with a PhotoViewPager. onCreate reads
 * the intent extras, builds the options-menu helper and action bar, creates a
 * PhotosViewerPresenter and opens the pager at the presenter's current position. Each page change
 * updates the title and resets zoom. Pausing or going back stops the PhotoSwitcherTimer slideshow
 * and lets the screen turn off. As an OptionsItemView it reports the current photo's id and bean
 * to the menu helper.
 */
package com.meldalio.dlsi.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meldalio.dlsi.android.helpers.LockScreenHelper;
import com.meldalio.dlsi.android.helpers.PhotosViewerViewOptionsMenuHelper;
import com.meldalio.dlsi.android.presenter.PhotosViewerPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.views.photoview.PhotoSwitcherTimer;
import com.meldalio.dlsi.android.utils.views.photoview.PhotoViewPager;
import com.meldalio.dlsi.android.view.fragments.PhotoViewFragment;
import com.meldalio.download.DownloadItem;
import com.meldalio.fonts.CustomFont;
import com.meldalio.textviews.CustomFontTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotosViewerView extends ActionBarMediencenterView implements OnPageChangeListener, OptionsItemView {
    public PhotoViewPager viewPager;
    private CustomFontTextView titleView;
    private PhotoSwitcherTimer slideshowTimer;
    private LockScreenHelper lockScreenHelper;
    private PhotosViewerPresenter presenter;
    /**
     * Read from the extras and passed to the options-menu helper.
     */
    private boolean hasWritePermission;
    private PhotosViewerViewOptionsMenuHelper optionsMenuHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String parentFolderId;
        // Without extras the activity finishes, and viewPager, presenter, optionsMenuHelper and
        // slideshowTimer stay null; lockScreenHelper is still created.
        if (extras == null) {
            finish();
        } else {
            hasWritePermission = extras.getBoolean("has_write_permissions");
            optionsMenuHelper = new PhotosViewerViewOptionsMenuHelper(this, hasWritePermission, this, this);
            setContentView(2130903119);
            setupActionBar();
            viewPager = (PhotoViewPager) findViewById(2131624178);
            // Keeps three pages alive on each side of the current one, so nearby photos are
            // already built when swiped to.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setOnPageChangeListener(this);
            titleView = (CustomFontTextView) findViewById(2131624021);
            typefaceLoader.applyTypeface(titleView, CustomFont.TELE_GROTESK.code);
            parentFolderId = extras.getString("parent_folder_id");
            presenter = new PhotosViewerPresenter(this, parentFolderId, extras);
            int currentPosition = presenter.getCurrentPosition();
            setCurrentPage(currentPosition);
            // onPageSelected(currentPosition) is called directly so the title update and zoom reset
            // also apply to the starting page.
            onPageSelected(currentPosition);
            slideshowTimer = PhotoSwitcherTimer.getInstance();
        }
        this.lockScreenHelper = new LockScreenHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The move is armed before invalidateOptionsMenu, so the menu offers it in the resumed
        // state.
        optionsMenuHelper.pendingDownload = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate stopped early because extras were missing.
        if (presenter != null) {
            presenter.unregister();
        }
    }

    @Override
    protected final void setupActionBar() {

        // Nothing is changed when getSupportActionBar() returns null.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setTitle("");
            // This custom view takes the place of the title, which is emptied just above.
            View customActionBarView = LayoutInflater.from(this).inflate(2130903071, null);
            getSupportActionBar().setCustomView(customActionBarView);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tablets and phones inflate different menu resources.
        if (DeviceUtils.isTablet(this)) {
            getMenuInflater().inflate(2131689473, menu);
        } else {
            getMenuInflater().inflate(2131689472, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The superclass result is ignored; returning true always shows the menu after the helper
        // has set up its items.
        super.onPrepareOptionsMenu(menu);
        optionsMenuHelper.configureMenu(menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes to the helper, and its answer is returned unchanged.
        return optionsMenuHelper.handleMenuItem(item);
    }

    @Override
    public final Intent getSupportParentActivityIntent() {
        return new Intent(this, MainView.class);
    }

    public final void setCurrentPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slideshow is stopped after the superclass has handled back.
        stopSlideshow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSlideshow();
    }

    public final boolean stopSlideshow() {
        lockScreenHelper.allowScreenOff();
        // Returns the timer's result; the callers in this class ignore it.
        return slideshowTimer.stop();
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.setLastSelected(position);
        updateTitle(position);
        // Every attached PhotoViewFragment, not only the selected page, is reset to scale 1, so
        // any page the user returns to shows unzoomed. getFragments can return null or contain
        // null entries, hence the checks.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if(fragmentList!=null){
            for(Fragment fragment : fragmentList){
                // Requires an exact class match, so subclasses of PhotoViewFragment are not reset.
                if(fragment!=null&&fragment.getClass().equals(PhotoViewFragment.class)) {
                    PhotoViewFragment photoViewFragment = (PhotoViewFragment) fragment;
                    if(photoViewFragment.photoView!=null&&photoViewFragment.photoView.getScale()>1){
                        photoViewFragment.photoView.setScale(1);
                    }
                }
            }
        }
    }

    public final void updateTitle(int position) {
        // Does nothing until onCreate has set titleView and presenter.
        if (titleView != null && presenter != null) {
            // The modulo wraps pager positions into the list. For example, position 7 with 5
            // photos gives index 2. The size comes from the adapter's list, while the name is read
            // from the presenter's model.
            int index = position % viewPager.getAdapter().photos.size();
            titleView.setText(presenter.model.photos.get(index).name);
        }
    }

    /**
     * Hides the bar when it is showing and shows it otherwise.
     */
    public final void toggleActionBarVisibility() {
        // Nothing happens in either branch when getSupportActionBar() returns null.
        if (getSupportActionBar() != null ? getSupportActionBar().isShowing() : false)
            hideActionBar();
        else
        if(getSupportActionBar()!=null){
            getSupportActionBar().show();
        }
    }

    @Override
    public final void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public final Set<String> getItemIds(){
        Set<String> selectedIds = new HashSet<>();
        // Always a single id: the photo currently shown.
        selectedIds.add(presenter.getCurrentPhoto().photoId);
        return selectedIds;
    }

    @Override
    public final Set<DownloadItem> getDownloadItems() {
        Set<DownloadItem> downloadItems = new HashSet<>();
        downloadItems.add(new DownloadItem(presenter.getCurrentPhoto().bean));
        return downloadItems;
    }

    @Override
    public final String getCurrentItemId() {
        return presenter.getCurrentPhoto().photoId;
    }

    /**
     * This screen has no state to refresh.
     */
    @Override
    public final void refreshState() {

    }

    @Override
    public final void closeView() {
        finish();
    }

    @Override
    public final void navigateBack() {
        onBackPressed();
    }

    @Override
    public final void applySelection(int selectedItems, ArrayList<CharSequence> categoryTitles, ArrayList<Integer> menuDefinition) {
        setupMenu(selectedItems,categoryTitles,menuDefinition)
        ;
    }
}
