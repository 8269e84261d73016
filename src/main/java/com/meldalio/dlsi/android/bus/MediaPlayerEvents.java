package com.meldalio.dlsi.android.bus;

import android.util.Pair;

import com.meldalio.dlsi.android.audio.service.MediaPlayerStateHandler;
import com.meldalio.dlsi.android.models.PlayableModel;

import java.util.Set;

/**
 * All possible events, which can occurred during control of MediaPlayer.
 * Events will be declared as nested classes.
 */
public class MediaPlayerEvents {

  /**
   * Fired when current media item changed.
   */
  public static class CurrentPlayableItemChangedEvent {
    /**
     * Item that is now current. The reference is passed on, not copied.
     */
    public final PlayableModel playableItem;

    /**
     * Constructor for CurrentPlayableItemChangedEvent.
     *
     * @param playableItem - PlayableModel of the current playing media
     */
    public CurrentPlayableItemChangedEvent(PlayableModel playableItem) {
      this.playableItem = playableItem;
    }
  }

  /**
   * Fired when progress of current playing media changed.
   */
  public static class ProgressUpdateEvent {
    /**
     * Playback position. Units and range are not checked here.
     */
    public final int progress;

    /**
     * Constructor for ProgressUpdateEvent.
     *
     * @param progress - position of current playing media
     */
    public ProgressUpdateEvent(int progress) {
      this.progress = progress;
    }
  }

  /**
   * Fired when current media playback state changed.
   */
  public static class PlaybackStateChangedEvent {
    /**
     * A plain int, so any value passes. Senders and subscribers must agree on the meaning of each
     * value.
     */
    public final int playbackState;

    /**
     * Constructor for PlaybackStateChangedEvent.
     *
     * @param state - new playback state for current media
     */
    public PlaybackStateChangedEvent(int state) {
      this.playbackState = state;
    }
  }

  /**
   * Fired when ongoing loading indicator of current media must be updated.
   */
  public static class BufferUpdatedEvent {
    /**
     * Meant as 0 to 100, for example 45 when nearly half is loaded. The range is not enforced.
     */
    public final int bufferPercent;

    /**
     * Constructor for BufferUpdatedEvent.
     *
     * @param percent - percent value of loading media
     */
    public BufferUpdatedEvent(int percent) {
      this.bufferPercent = percent;
    }
  }

  /**
   * Fired when MediaPlayer service completed current playable.
   */
  public static class PlaybackCompletedEvent {
  }

  /**
   * Fired when MusicPlayer fragment resumed.
   */
  public static class MusicPlayerViewResumedEvent {
  }

  /**
   * Fired when MusicPlayer fragment paused.
   */
  public static class MusicPlayerViewPausedEvent {
  }

  /**
   * Fired when Playback of media paused automatically.
   */
  public static class PausedAutomaticallyEvent {
  }

  /**
   * Fired when Playback of media paused manually.
   */
  public static class PausedManuallyEvent {
  }

  /**
   * Fired when the media player service has been prepared.
   */
  public static class ServicePreparedEvent {


    /**
     * Size of the current play queue
     */
    public final int queueSize;

    /**
     * Index of current playing playable item in current play queue
     */
    public final int queueIndex;

    /**
     * Constructor for ServicePreparedEvent.
     *
     * @param queueIndex - index of current playing playable item in current play queue
     * @param queueSize  - size of the current play queue
     */
    public ServicePreparedEvent(int queueIndex, int queueSize) {
      // Argument order is index first, then size, the opposite of the field order. Both are int,
      // so swapped arguments still compile. For example, index 2 of 5 must be passed as (2, 5).
      this.queueIndex = queueIndex;
      this.queueSize = queueSize;
    }
  }

  /**
   * Fired when the state of the media player service changed.
   */
  public static class ServiceStateChangedEvent {
    /**
     * Service state at the time the event is created.
     */
    public final MediaPlayerStateHandler.MediaPlayerStates serviceState;

    /**
     * Constructor for ServiceStateChangedEvent.
     *
     * @param state - state of the service.
     */
    public ServiceStateChangedEvent(MediaPlayerStateHandler.MediaPlayerStates state) {
      this.serviceState = state;
    }
  }

  public static class PlayerStartedFromNotificationEvent {
  }

  /**
   * Fired when file is renamed, playing file should also change
   */
  public static class FileNameChangedEvent {
    /**
     * New name of the renamed file, stored as given.
     */
    public final String fileName;

    public FileNameChangedEvent(String fileName) {
      this.fileName = fileName;
    }
  }

  public static class PlayNextMediaEvent {
  }

  public static class PlayPreviousMediaEvent {
  }

  /**
   * Fired to ignore playing files,
   * which can not be played, and move to next/prev files
   */
  public static class IgnoreEvent {
    /**
     * An android.util.Pair, whose first and second fields are public and final. The set inside is
     * stored by reference, not copied.
     */
    public final Pair<String, Set<String>> ignoreInfo;

    public IgnoreEvent(Pair<String, Set<String>> ignoreInfo) {
      this.ignoreInfo = ignoreInfo;
    }
  }

  public static class HeadphonesUnpluggedEvent {
  }

  /**
   * Fired when the video player is released.
   */
  public static class VideoPlayerReleasedEvent {}

  /**
   * Fired when shuffle mode is toggled.
   */
  public static class ShuffleChange {
    /**
     * True when shuffle has just been turned on, false when it has been turned off.
     */
    public final boolean shuffleEnabled;

    public ShuffleChange(boolean enabled) {
      shuffleEnabled = enabled;
    }
  }

  public static class ResumePlaybackEvent {
  }

  public static class StopTrackingEvent {
    public final int startProgress;
    public final int stopProgress;

    /**
     * The parameter end is stored as stopProgress. Both values are kept as given, with no check
     * that start is not after end.
     */
    public StopTrackingEvent(int start, int end) {
      startProgress = start;
      stopProgress = end;
    }
  }

  public static class StartTrackingEvent {
  }

  public static class LoopingChangeEvent {
    /**
     * A free-form String. Subscribers must match the exact text the sender uses.
     */
    public final String loopingMode;

    public LoopingChangeEvent(String loopingMode) {
      this.loopingMode = loopingMode;
    }
  }

  public static class ProgressChangedEvent {
  }
}
