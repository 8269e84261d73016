/*
 * Shared base of the player screens: onCreate reads the intent extras, then calls the subclass
 * hooks for layout and views, after which the setters pass playback state on to the buffer bar and
 * the button control. The options menu is inflated here, but configuring it and handling
 * selections go to optionsMenuHelper, which this class never assigns, so a subclass must set it
 * before onResume runs and before the menu is built. Both moving and deleting end in stopPlayback,
 * which subclasses supply.
 */
package com.meldalio.dlsi.android.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meldalio.buttons.mediacontrols.BottomButtonControl;
import com.meldalio.buttons.mediacontrols.BufferBar;
import com.meldalio.buttons.mediacontrols.VolumeWidget;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.MediaPlayerViewOptionsMenuHelper;

/**
 * Base of the music and video player screens: the position bar, the buttons, the volume widget and
 * the download, move and delete menu of the item played. The intent extras are those the folder
 * screen starts a player with.
 */
public abstract class MediaPlayerView extends ActionBarMediencenterView implements MediaPlayerOptionsItemView {

    protected boolean hasWritePermissions;
    protected MediaPlayerViewOptionsMenuHelper optionsMenuHelper;
    protected Bundle intentExtras;
    protected BufferBar bufferBar;
    protected BottomButtonControl bottomButtonControl;
    protected VolumeWidget volumeWidget;

    /**
     * True while the media is being prepared.
     */
    protected boolean preparing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The next line reads from these extras, so a player must be started with an intent that
        // carries extras; a missing has_write_permissions key reads as false.
        intentExtras = getIntent().getExtras();
        hasWritePermissions = intentExtras.getBoolean("has_write_permissions");
        // The layout comes first and findViews second, because views can only be found once the
        // content view is set; bufferBar and bottomButtonControl, which the setters below use, are
        // expected to come from findViews.
        setContentLayout();
        findViews();
    }

    /**
     * Sets the screen's layout.
     */
    protected abstract void setContentLayout();

    /**
     * Looks up the views of the layout.
     */
    protected abstract void findViews();

    @Override
    protected void onResume() {
        super.onResume();
        // each visit to the screen allows one move, as in the photo viewer
        optionsMenuHelper.pendingDownload = true;
        // Invalidating makes the framework call onPrepareOptionsMenu again, so the helper
        // reconfigures the items for the current state.
        updateOptionsMenu(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_7f0f0001, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Super runs first and then the helper shows or hides items; returning true keeps the menu
        // displayed whatever super returned.
        optionsMenuHelper.configureMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper's return value decides for every item, including ones it does not handle;
        // super is never consulted.
        return optionsMenuHelper.handleMenuItem(item);
    }

    public void updateOptionsMenu(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    public void setPlaying(boolean playing) {
        bottomButtonControl.setPlaying(playing);
    }

    /**
     * Shows or hides that the media is being prepared.
     */
    public void showProgress(boolean show) {
        // The flag is set together with the loading indicator, so while it is changed only through
        // this method, preparing is true exactly while the bar shows loading.
        preparing = show;
        bufferBar.showLoading(show);
    }

    public void updateProgress(int progress) {
        bufferBar.setProgress(progress);
    }

    public void setBufferPercent(int percent) {
        bufferBar.setBufferPercent(percent);
    }

    public void setMaxProgress(int max) {
        bufferBar.setMaxProgress(max);
    }

    public int getMaxProgress() {
        return bufferBar.getMaxProgress();
    }

    public void setElapsedTime(String time) {
        bufferBar.setElapsedTime(time);
    }

    public void setTotalTime(String time) {
        bufferBar.setTotalTime(time);
    }

    @Override
    public void hideActionBar() {
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Playback stops before the item is moved.
     */
    @Override
    public void refreshState() {
        stopPlayback();
    }

    /**
     * The item is about to be deleted: playback stops first.
     */
    @Override
    public void onDeleteClicked() {
        stopPlayback();
    }
}
