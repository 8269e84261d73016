/*
 * Activity for audio playback that hands almost all work to an AudioPlayerPresenter. onCreate
 * builds the options-menu helper, injects preferences and configuration, creates the presenter and
 * wires the buffer bar and bottom buttons to it. It then starts MusicPlayerService, either with
 * the playlist and current item or in notification mode. Button callbacks and the item methods
 * forward to the presenter, so they need onCreate to have finished. onResume, onPause and
 * onDestroy keep the presenter in step with the lifecycle.
 */
package com.meldalio.dlsi.android.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ImageView;

import com.meldalio.buttons.mediacontrols.BottomButtonControl;
import com.meldalio.buttons.mediacontrols.BufferBar;
import com.meldalio.buttons.mediacontrols.OnRepeatListener;
import com.meldalio.buttons.mediacontrols.OnShuffleListener;
import com.meldalio.buttons.mediacontrols.ShuffleButton;
import com.meldalio.buttons.mediacontrols.VolumeWidget;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.audio.service.MusicPlayerService;
import com.meldalio.dlsi.android.audio.service.PlayerActions;
import com.meldalio.dlsi.android.helpers.MusicPlayerViewOptionsMenuHelper;
import com.meldalio.dlsi.android.presenter.AudioPlayerPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.download.DownloadItem;
import com.meldalio.fonts.CustomFont;
import com.meldalio.teamdisk.ui.R$drawable;
import com.meldalio.textviews.CustomFontTextView;
import com.meldalio.utils.ConfigurationManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class MusicPlayerView extends MediaPlayerView
        implements BottomButtonControl.OnNextListener, BottomButtonControl.OnPlayListener,
        BottomButtonControl.OnPrevListener, OnRepeatListener, OnShuffleListener {

    public ImageView albumArtView;
    /**
     * findViews sets phoneTitleView only on phones and titleView and artistView only on tablets;
     * the unused ones stay null.
     */
    public CustomFontTextView phoneTitleView;
    public CustomFontTextView artistView;
    public CustomFontTextView titleView;
    /**
     * Filled by the graph injection in onCreate; findViews reads it to restore the saved shuffle
     * and loop state.
     */
    @Inject
    protected UserSpecificPreferences userPreferences;

    @Inject
    protected ConfigurationManager configurationManager;
    /**
     * Created in onCreate, and dereferenced by every click handler and item method below.
     */
    private AudioPlayerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hasWritePermissions, optionsMenuHelper and intentExtras are inherited fields. The helper
        // is created before injection has run and before presenter exists.
        optionsMenuHelper = new MusicPlayerViewOptionsMenuHelper(this,hasWritePermissions,this);

        // Fills userPreferences and configurationManager; anything that reads them before this
        // line sees null.
        MediencenterApplication.getGraph().inject(this);
        // The presenter keeps this activity as musicPlayerView, which the rest of onCreate goes
        // through instead of this.
        presenter = new AudioPlayerPresenter(this,intentExtras);
        bufferBar = (BufferBar) findViewById(2131624126);
        // Buffer bar changes go straight to the presenter, not through this view.
        bufferBar.setBufferBarChangedListener(presenter);
        // bottomButtonControl is the field assigned in findViews, and these registrations depend
        // on it already being set.
        bottomButtonControl.setOnPlayListener(this);
        bottomButtonControl.setOnNextListener(this);
        bottomButtonControl.setOnPrevListener(this);
        bottomButtonControl.setOnShuffleListener(this);
        bottomButtonControl.setOnRepeatLister(this);
        presenter.updateTrackInfo();
        presenter.updateCoverImage();
        // Phones are locked to portrait orientation
        if (!DeviceUtils.isTablet(presenter.musicPlayerView)) {
            presenter.musicPlayerView.setRequestedOrientation(1);
        }
        Intent serviceIntent = new Intent(presenter.musicPlayerView.getApplicationContext(), MusicPlayerService.class);
        // A fresh launch sends the whole playlist and the current item id with START and shows the
        // not-playing state. A launch from the notification sends only START_FROM_NOTIFICATION and
        // empties the title.
        if (!presenter.fromNotification) {
            serviceIntent.putExtra("playlistKey", presenter.playerModel.playables);
            serviceIntent.putExtra("player_action", PlayerActions.START);
            // getCurrent() must return non-null here, or this line throws.
            serviceIntent.putExtra("currentItemId", presenter.playerModel.getCurrent().getId());
            presenter.musicPlayerView.startService(serviceIntent);
            presenter.musicPlayerView.setPlaying(false);
        } else {
            serviceIntent.putExtra("player_action", PlayerActions.START_FROM_NOTIFICATION);
            presenter.musicPlayerView.startService(serviceIntent);
            presenter.setTitle("");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the one right after onCreate, in addition to the
        // startService call there.
        presenter.startPlayerService();
    }

    @Override
    public void onBackPressed(){
        // When no other activity sits below this one in the task, MainView is started, so back
        // lands there instead of leaving the task.
        if (presenter.musicPlayerView.isTaskRoot()) {
            Intent intent = new Intent(presenter.musicPlayerView, MainView.class);
            presenter.musicPlayerView.startActivity(intent);
        }
        presenter.musicPlayerView.finish();
    }

    @Override
    protected final void setContentLayout(){
        setContentView(2130903102);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets re-pad the album art on a configuration change; phones keep their padding,
        // since onCreate locks them to portrait.
        if(DeviceUtils.isTablet(this)){
            int leftPadding = getResources().getDimensionPixelSize(2131296273);
            int topPadding = getResources().getDimensionPixelSize(2131296275);
            int rightPadding = getResources().getDimensionPixelSize(2131296274);
            int bottomPadding = getResources().getDimensionPixelSize(2131296272);
            albumArtView.setPadding(leftPadding,topPadding,rightPadding,bottomPadding);
        }
    }

    @Override
    protected final void findViews() {
        // volumeWidget and bottomButtonControl are inherited fields; onKeyDown and the listener
        // setup in onCreate rely on them.
        volumeWidget = (VolumeWidget) findViewById(2131624131);
        bottomButtonControl = (BottomButtonControl) findViewById(2131624130);
        albumArtView = (ImageView) findViewById(2131624136);
        if(DeviceUtils.isTablet(this)){
            titleView = (CustomFontTextView) findViewById(2131624138);
            artistView = (CustomFontTextView) findViewById(2131624139);
            typefaceLoader.applyTypeface(titleView,CustomFont.TELE_GROTESK.code);
            typefaceLoader.applyTypeface(artistView,CustomFont.TELE_GROTESK.code);
        }else{
            phoneTitleView = (CustomFontTextView) findViewById(2131624127);
            typefaceLoader.applyTypeface(phoneTitleView,CustomFont.TELE_GROTESK.code);
        }


        // When the saved shuffle preference is on, the button's active flag and image are toggled,
        // so a button that starts inactive ends up active with the active drawable.
        if(userPreferences.getShufflePref()!=null&&userPreferences.isShuffleOn()){
            ShuffleButton shuffleButton = bottomButtonControl.shuffleButton;
            if (shuffleButton.active) {
                shuffleButton.setImageResource(R$drawable.player_shuffle_inactive);
                shuffleButton.active = false;
            } else {
                shuffleButton.setImageResource(R$drawable.player_shuffle_active);
                shuffleButton.active = true;
            }
        }

        if(!userPreferences.isLoopNone()){
            // Loop all takes precedence over loop one. LOOP_NONE is reached here only if neither
            // of those flags is set, even though isLoopNone returned false.
            String currentState = userPreferences.isLoopAll() ? "LOOP_ALL" : userPreferences.isLoopOne() ? "LOOP_ONE" : "LOOP_NONE";
            bottomButtonControl.repeatButton.updateState(currentState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean successfullyHandled;
        // Volume keys drive the on-screen volume widget and are reported as handled; every other
        // key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            volumeWidget.increaseVolume();
            successfullyHandled = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            volumeWidget.decreaseVolume();
            successfullyHandled = true;
        } else {
            successfullyHandled = super.onKeyDown(keyCode, event);
        }
        return successfullyHandled;
    }

    @Override
    public final Intent getSupportParentActivityIntent(){
        // Up navigation always targets MainView.
        return new Intent(this,MainView.class);
    }

    @Override
    public void onPause(){
        super.onPause();
        presenter.notifyViewPaused();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
    }

    @Override
    public final void onPlayClicked() {
        presenter.resume();
    }

    @Override
    public final void onPauseClicked() {
        presenter.pause();
    }

    @Override
    public final void onPrevClicked() {
        presenter.playPrevious();
    }

    @Override
    public final void onNextClicked() {
        presenter.playNext();
    }

    @Override
    public final void onShuffleEnabled() {
        presenter.enableShuffle();
    }

    @Override
    public final void onShuffleDisabled() {
        presenter.disableShuffle();
    }

    @Override
    public final Set<String> getItemIds(){
        // Always a one-element set holding the current track's id.
        Set<String> selectedIds = new HashSet<>();
        selectedIds.add(presenter.getCurrentItemId());
        return selectedIds;
    }

    @Override
    public final Set<DownloadItem> getDownloadItems() {
        Set<DownloadItem> downloadItems = new HashSet<>();
        // Wraps the current playable's bean, so, like onCreate, this needs a current item.
        downloadItems.add(new DownloadItem(presenter.playerModel.getCurrent().getBean()));
        return downloadItems;
    }

    @Override
    public final String onRepeatClicked() {
        // Returns the looping state string the presenter produces after toggling.
        return presenter.toggleLooping();
    }

    @Override
    public final void refreshState() {
        // On this screen, refreshing means pausing; unlike stopPlayback, it leaves the playing
        // flag unchanged.
        presenter.pause();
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
    public final String getCurrentItemId() {
        return presenter.getCurrentItemId();
    }

    @Override
    public final void stopPlayback() {
        presenter.pause();
        // Also switches the view to not playing, which refreshState does not do.
        setPlaying(false);
    }

    @Override
    public final void applySelection(int selectedItems, ArrayList<CharSequence> categoryTitles, ArrayList<Integer> menuDefinition) {
        setupMenu(selectedItems,categoryTitles,menuDefinition);
    }
}
