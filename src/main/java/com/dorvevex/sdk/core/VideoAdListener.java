/*
 * Callbacks for a video ad's playback. Lifecycle events receive PlaybackStats, while other
 * tracking events arrive as a VideoEvent through onOtherTrackingEvent.
 */
package com.dorvevex.sdk.core;

import com.dorvevex.sdk.video.PlaybackStats;
import com.dorvevex.sdk.video.VideoEvent;

public interface VideoAdListener {

  void onVideoStart(PlaybackStats playbackStats);

  void onVideoTick(PlaybackStats playbackStats);

  void onOtherTrackingEvent(VideoEvent videoEvent);

  void onVideoPause(PlaybackStats playbackStats);

  void onVideoResume(PlaybackStats playbackStats);

  void onVideoSkip(PlaybackStats playbackStats);

  void onVideoComplete(PlaybackStats playbackStats);

  void onVideoError(PlaybackStats playbackStats);

  void onVideoClose(PlaybackStats playbackStats);
}
