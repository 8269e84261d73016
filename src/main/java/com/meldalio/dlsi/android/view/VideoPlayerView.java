/*
 * Plays one video from VideoPlayerPresenter on a SurfaceView built in code, and slides the control
 * bars in and out over it. onCreate connects the bottom buttons, buffer bar and volume widget to
 * this activity, then has the presenter open and start the current video. onResume registers the
 * connectivity, headset and phone-state receivers, and onPause unregisters the connectivity one
 * and pauses through the presenter. showControls and hideControls share the animationIdle flag, so
 * a call made while an animation runs does nothing, and controlsVisible records which of them ran
 * last so that a touch can toggle between them. Nearly every user action restarts the shared
 * VideoPlayerTimer, so the controls hide only after a quiet period.
 */
package com.meldalio.dlsi.android.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.meldalio.buttons.mediacontrols.BottomButtonControl;
import com.meldalio.buttons.mediacontrols.BufferBar;
import com.meldalio.buttons.mediacontrols.BufferBarChnegedListener;
import com.meldalio.buttons.mediacontrols.VolumeMuteListener;
import com.meldalio.buttons.mediacontrols.VolumeWidget;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.audio.service.CallStateReceiver;
import com.meldalio.dlsi.android.audio.service.HeadphonesUnpluggedReceiver;
import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.bus.MediaPlayerEvents;
import com.meldalio.dlsi.android.helpers.VideoPlayerViewOptionsMenuHelper;
import com.meldalio.dlsi.android.players.VideoPlayer;
import com.meldalio.dlsi.android.presenter.VideoPlayerPresenter;
import com.meldalio.dlsi.android.receiver.ConnectionChangeReceiver;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.OSUtils;
import com.meldalio.dlsi.android.utils.VideoPlayerTimer;
import com.meldalio.download.DownloadItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Activity that plays a video on a surface and shows or hides the playback controls.
 */
public class VideoPlayerView extends MediaPlayerView implements PopupMenu.OnDismissListener, SeekBar.OnSeekBarChangeListener,
        BottomButtonControl.OnNextListener, BottomButtonControl.OnPlayListener, BottomButtonControl.OnPrevListener,
        BufferBarChnegedListener, VolumeMuteListener {

    /**
     * Holds the playback buttons; it is shown and hidden with the bars, and onConfigurationChanged
     * sets its width for the current orientation.
     */
    RelativeLayout controlPanel;

    public View topBar;
    View bottomBar;

    public SurfaceView surfaceView;

    private ConnectionChangeReceiver connectivityReceiver;

    private VideoPlayerPresenter presenter;

    private RelativeLayout overlayLayout;

    public boolean initialized = false;

    /**
     * Starts true because the controls are on screen when the layout appears; onTouchEvent reads
     * it to choose between hiding and showing.
     */
    private boolean controlsVisible = true;

    /**
     * Shared singleton timer that drives the automatic hiding of the controls; the handlers below
     * restart or cancel it.
     */
    public VideoPlayerTimer playerTimer;

    /**
     * The animation listeners clear it at start and set it again at end; while it is false,
     * showControls and hideControls return without doing anything.
     */
    boolean animationIdle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediencenterApplication.getGraph().inject(this);
        optionsMenuHelper = new VideoPlayerViewOptionsMenuHelper(this, hasWritePermissions, this);
        connectivityReceiver = new ConnectionChangeReceiver();
        setupActionBar();
        bottomButtonControl.setOnPlayListener(this);
        bottomButtonControl.setOnNextListener(this);
        bottomButtonControl.setOnPrevListener(this);
        bufferBar.setBufferBarChangedListener(this);
        volumeWidget.setOnSeekBarChangeListener(this);
        volumeWidget.setOnVolumeMuteListener(this);

        // The presenter gets the current surfaceView; when the player is released, onEvent builds
        // a new surface and hands it to the player directly.
        presenter = new VideoPlayerPresenter(surfaceView, this, intentExtras);
        
        presenter.openCurrentVideo();
        // The timer starts here so that the controls, visible at launch, hide by themselves after
        // the timer runs out.
        playerTimer = VideoPlayerTimer.getInstance();
        playerTimer.startTimer(this);
        initialized = false;
        presenter.startPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controls are shown on every resume and the timer restarted, so they reappear first
        // and then hide again after the quiet period.
        showControls();
        playerTimer.restartTimer(this);

        // The receiver holds the player only while it is registered; onPause unregisters it and
        // sets player back to null.
        connectivityReceiver.player = presenter.player;
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // New headset and call-state receiver objects are created on every resume and stored on
        // the presenter, replacing the ones from the previous resume.
        if (presenter.view != null) {
            presenter.player.stateHandler.resume();
            IntentFilter headsetFilter = new IntentFilter("android.intent.action.HEADSET_PLUG");
            presenter.headphonesReceiver = new HeadphonesUnpluggedReceiver();
            presenter.view.registerReceiver(presenter.headphonesReceiver, headsetFilter);
            IntentFilter phoneStateFilter = new IntentFilter("android.intent.action.PHONE_STATE");
            presenter.callStateReceiver = new CallStateReceiver(presenter);
            presenter.view.registerReceiver(presenter.callStateReceiver, phoneStateFilter);
            presenter.restorePlaybackState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu is refreshed only when the superclass handled the item; otherwise false is
        // returned so the selection passes on.
        if (super.onOptionsItemSelected(item)) {
            updateOptionsMenu(this);
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only phones get the layout adjustments below; tablets keep their layout, and only the
        // video fitting at the end applies to them.
        if (!DeviceUtils.isTablet(this)) {
            View topButtonControl = findViewById(R.id.button_control_top_layout);
            ViewGroup.LayoutParams topButtonControlLayoutParams = topButtonControl.getLayoutParams();
            int topMargin = 0;
            TypedValue tv = new TypedValue();
            // The buffer bar's top margin becomes the action bar height from the theme, or 0 if
            // the attribute does not resolve; for example a 56dp size on a screen of density 2.0
            // gives 112 pixels.
            if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }

            ViewGroup.MarginLayoutParams bufferBarLayoutParams = (ViewGroup.MarginLayoutParams) bufferBar.getLayoutParams();
            bufferBarLayoutParams.setMargins(0, topMargin, 0, 0);

            ViewGroup.LayoutParams controlPanelLayoutParams = controlPanel.getLayoutParams();

            // In portrait the panel wraps its content; in landscape it gets a fixed width from
            // resources, and the top button row height is switched with it.
            if (DeviceUtils.isPortrait(this)) {
                controlPanelLayoutParams.width =ViewGroup.LayoutParams.WRAP_CONTENT;
                topButtonControlLayoutParams.height = (int) this.getResources().getDimension(R.dimen.force_update_top_button_control_hight_layout_portrait);
            } else {
                controlPanelLayoutParams.width = (int) this.getResources().getDimension(R.dimen.video_player_panel_landscape_w);
                topButtonControlLayoutParams.height = (int) this.getResources().getDimension(R.dimen.force_update_top_button_control_hight_layout_landscape);
            }


            // The changed parameter objects are set back on each view so that the new sizes take
            // effect in the next layout pass.
            bufferBar.setLayoutParams(bufferBarLayoutParams);
            controlPanel.setLayoutParams(controlPanelLayoutParams);
            topButtonControl.setLayoutParams(topButtonControlLayoutParams);
        }
        // The presenter can still be null here if the configuration changes before onCreate has
        // built it.
        if (presenter == null)return;
        presenter.player.fitVideoToScreen();
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.video_player_layout);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This pairs with the registration in onResume; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(connectivityReceiver);
        connectivityReceiver.player = null;

        presenter.pauseAndUnregisterReceivers();
        
        presenter.markPlayerReady();
        
        showProgress(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released while the activity is still alive, before the superclass tears it
        // down.
        presenter.releasePlayer();
        super.onDestroy();
    }

    @Override
    protected final void findViews() {
        // The overlay must be found first, because setUpSurface empties it and puts the new
        // SurfaceView into it.
        overlayLayout = (RelativeLayout) findViewById(R.id.video_overlay);
        setUpSurface();

        bufferBar = (BufferBar) findViewById(R.id.bufferBar);
        bottomButtonControl = (BottomButtonControl) findViewById(R.id.button_control_bottom_layout);
        volumeWidget = (VolumeWidget) findViewById(R.id.volume_widget);
        controlPanel = (RelativeLayout) findViewById(R.id.controlPanel);
        topBar = findViewById(R.id.topBar);
        bottomBar = findViewById(R.id.bottomBar);
    }

    /**
     * Returns the frame around the action bar's custom view if there is one, else the buffer bar.
     */
    @TargetApi(11)
    private View getAnimationTarget() {
        final View customView = getSupportActionBar().getCustomView();
        // The grandparent of the custom view is used so that the whole action bar container slides
        // together with the buffer bar.
        if (customView != null && customView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent.getParent() instanceof FrameLayout) {
                return (FrameLayout) parent.getParent();
            }
        }
        return bufferBar;
    }

    public final void showControls() {
        if (!animationIdle) {
            return;
        }
        // This runs only when either bar is not visible; when both already show, nothing changes,
        // not even controlsVisible.
        if (bufferBar.getVisibility() != View.VISIBLE || bottomBar.getVisibility() != View.VISIBLE) {
            if (OSUtils.isHoneycombOrLater()) {
                final View view = getAnimationTarget();
                // prepareSlideOffset makes the view visible and returns a start offset just above
                // the top edge of the window; for a view 48 pixels tall at window y 24 it returns
                // -72, and the view then slides down to 0 in 300 ms.
                final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "translationY", prepareSlideOffset(view), 0.0f);
                final ObjectAnimator showBufferBar = ObjectAnimator.ofFloat(bufferBar, "translationY", prepareSlideOffset(bufferBar), 0.0f);

                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(showAnimator, showBufferBar);
                animatorSet.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.decelerate_cubic));
                animatorSet.setDuration(300);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The panel appears as soon as the animation starts, but bottomBar only
                        // once the slide has finished.
                        controlPanel.setVisibility(View.VISIBLE);
                        animationIdle = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomBar.setVisibility(View.VISIBLE);
                        animationIdle = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorSet.start();
            } else {
                // Devices older than Honeycomb use view animations loaded from resources and show
                // the action bar directly instead of sliding it.
                controlPanel.setVisibility(View.VISIBLE);

                bufferBar.clearAnimation();
                bottomBar.clearAnimation();

                Animation showAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_appear);
                bottomBar.startAnimation(showAnimation);
                showAnimation.setStartOffset(showAnimation.getDuration());
                bufferBar.startAnimation(showAnimation);
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        animationIdle = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationIdle = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Visibility is set right away, so the animation plays over views that are already
                // visible.
                bottomBar.setVisibility(View.VISIBLE);
                bufferBar.setVisibility(View.VISIBLE);
                getSupportActionBar().show();
            }
            controlsVisible = true;
        }
    }

    public final void hideControls() {
        // preparing blocks hiding until onPlaybackReady clears it, so the controls stay up while a
        // video loads.
        if (!animationIdle || preparing) {
            return;
        }

        // The controls hide only while the player is STARTED; in any other state the timer is
        // restarted, so hiding is tried again later.
        if(presenter.player.getState().equals(MediaPlayerStateHandler.MediaPlayerStates.STARTED)){
            // Nothing happens when both bars are already GONE, which also leaves controlsVisible
            // unchanged.
            if (!(bufferBar.getVisibility() == View.GONE && bottomBar.getVisibility() == View.GONE)) {
                if (OSUtils.isHoneycombOrLater()) {
                    final View view = getAnimationTarget();
                    // Each view slides from its rest position up to getHiddenTranslationY, which
                    // is the negative of its height plus its window y, so it ends fully above the
                    // window.
                    final ObjectAnimator showAnimator = ObjectAnimator.ofFloat(view, "translationY", 0.0f, getHiddenTranslationY(view));
                    final ObjectAnimator showBufferBar = ObjectAnimator.ofFloat(bufferBar, "translationY", 0.0f, getHiddenTranslationY(bufferBar));

                    final AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(showAnimator, showBufferBar);
                    animatorSet.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.decelerate_cubic));
                    animatorSet.setDuration(300);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // bottomBar and the panel disappear at once when the animation starts;
                            // only the action bar container and the buffer bar visibly slide away.
                            bottomBar.setVisibility(View.GONE);
                            controlPanel.setVisibility(View.GONE);
                            animationIdle = false;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animationIdle = true;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animatorSet.start();
                } else {
                    hideControlsAnimated();
                }

                controlsVisible = false;
            }
        }else{
            playerTimer.restartTimer(this);
        }
    }

    /**
     * This path is for devices older than Honeycomb: it plays the disappear animation from
     * resources on both bars, sets them GONE at once and hides the action bar.
     */
    private void hideControlsAnimated() {
        controlPanel.setVisibility(View.GONE);

        bufferBar.clearAnimation();
        bottomBar.clearAnimation();

        Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.bottom_disappear);

        bufferBar.startAnimation(hideAnimation);
        bottomBar.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationIdle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomBar.setVisibility(View.GONE);
        bufferBar.setVisibility(View.GONE);
        getSupportActionBar().hide();

    }

    @TargetApi(11)
    private static float getHiddenTranslationY(View view) {
        // Alpha is reset to fully opaque; the view is measured at its current translation, which
        // is 0 when the controls are showing.
        view.setAlpha(1.0f);
        float translationY = -view.getHeight();
        int[] pos = {0, 0};
        view.getLocationInWindow(pos);
        translationY -= pos[1];
        return translationY;
    }

    @TargetApi(11)
    private static float prepareSlideOffset(View view) {
        view.setVisibility(View.VISIBLE);
        // Translation is reset before measuring so that the window position is the laid-out one,
        // not the hidden offset left by the last hide.
        view.setTranslationY(0);
        float translationY = -view.getHeight();
        int[] pos = {0, 0};
        view.getLocationInWindow(pos);
        translationY -= pos[1];
        return translationY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press toggles the controls and stops the timer; on release the timer restarts only if
        // the toggle left the controls visible, so hidden controls stay hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
            playerTimer.cancelTimer();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controlsVisible) {
                playerTimer.restartTimer(this);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final Set<String> getItemIds() {
        // The set holds a single entry, the current title from the presenter.
        Set<String> list = new HashSet<>();
        list.add(presenter.getCurrentTitle());
        return list;
    }

    public final void onRewindRequested() {
        playerTimer.restartTimer(this);
        // resumePosition is cleared along with the seek, so a later restore does not jump back to
        // the old position.
        presenter.player.seekTo(0);
        presenter.resumePosition = 0;
    }

    @Override
    public final void onPrevClicked() {
        playerTimer.restartTimer(this);
        presenter.resetPlayback();
    }

    @Override
    public final void onNextClicked() {
        playerTimer.restartTimer(this);
        presenter.onNext();
    }

    @Override
    public final void onPauseClicked() {
        playerTimer.restartTimer(this);
        presenter.pauseAndUnregisterReceivers();
    }

    @Override
    public final void onProgressChanged(int progress, boolean fromUser) {
        // Only drags by the user are recorded; progress updates stop so that the player does not
        // overwrite the bar while the thumb is moving.
        if (fromUser) {
            presenter.seekProgress = progress;
            presenter.player.stopProgressUpdates();
        }
    }

    @Override
    public final void onStartTrackingTouch() {
        playerTimer.cancelTimer();
        presenter.player.stopProgressUpdates();
    }

    @Override
    public final void onStopTrackingTouch() {
        playerTimer.restartTimer(this);
        int duration = presenter.player.getDuration();
        // Each progress step maps to 500 units of position; for example a seekProgress of 40 gives
        // 20000, which goes to seekTo, or to seekWhenPrepared together with the duration while the
        // player is PREPARING.
        int position = presenter.seekProgress * 500;
        if (presenter.player.getState().equals(MediaPlayerStateHandler.MediaPlayerStates.PREPARING)) {
            // seek once the player is prepared
            presenter.player.seekWhenPrepared(position, duration);
        } else {
            presenter.player.startProgressUpdates();
            presenter.player.seekTo(position);
            // When the player is paused, the new position is also kept as resumePosition, the same
            // field that onRewindRequested clears.
            if (MediaPlayerStateHandler.MediaPlayerStates.PAUSED.equals(presenter.player.getState())) {
                presenter.resumePosition = position;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any change to the volume seek bar, by the user or not, restarts the hide timer.
        playerTimer.restartTimer(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onPlayClicked() {
        presenter.handlePlaybackState();
    }

    public final void onPlaybackReady() {
        // Clearing preparing lets hideControls act again; the timer restarts only if the player
        // has already STARTED.
        preparing = false;
        if (presenter.player.getState().equals(MediaPlayerStateHandler.MediaPlayerStates.STARTED)) {
            playerTimer.restartTimer(this);
        }
    }

    @Override
    public final Set<DownloadItem> getDownloadItems() {
        Set<DownloadItem> downloads = new HashSet<>();
        // The set holds one download item, built from the bean of the current playlist entry.
        downloads.add(new DownloadItem(presenter.playlistModel.getCurrent().getBean()));
        return downloads;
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
        return presenter.getCurrentTitle();
    }

    @Override
    public final void stopPlayback() {
        // Pauses through the presenter, just as onPause does, and hides the progress indicator.
        presenter.pauseAndUnregisterReceivers();
        showProgress(false);
    }

    @Override
    public final void applySelection(int selectedIndex, ArrayList<CharSequence> languages, ArrayList<Integer> audioTrackIndexes) {
        setupMenu(selectedIndex, languages, audioTrackIndexes);
        a(this);
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        // Like the volume controls, closing the audio-language menu restarts the hide timer.
        playerTimer.restartTimer(this);
    }

    private void setUpSurface() {
        // The overlay is emptied first, so it never holds more than one SurfaceView; the new one
        // fills the overlay and is centred in it.
        overlayLayout.removeAllViews();
        surfaceView = new SurfaceView(this);

        RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramss.addRule(RelativeLayout.CENTER_IN_PARENT);

        overlayLayout.addView(surfaceView, paramss);
    }

    public void onEvent(MediaPlayerEvents.VideoPlayerReleasedEvent e) {
        // After the player is released, a new surface replaces the surfaceView field and is given
        // to the same player object, which then sets up its surface holder again.
        setUpSurface();
        VideoPlayer player = presenter.player;
        player.surfaceView = surfaceView;
        player.initSurfaceHolder();
    }

    @Override
    public final void onVolumeMuteChanged() {
        // Muting or unmuting counts as activity and keeps the controls up for another full timer
        // period.
        playerTimer.restartTimer(this);
    }

    @Override
    public final void onVolumeChangeStarted() {
        playerTimer.restartTimer(this);
    }
}
