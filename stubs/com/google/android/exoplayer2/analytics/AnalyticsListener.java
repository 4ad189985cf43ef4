// Stand-in for ExoPlayer 2.11 (not served): analytics listener.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    /**
     * Carries only two of the library EventTime's fields.
     */
    final class EventTime {
        public final long realtimeMs;
        public final long currentPlaybackPositionMs;

        public EventTime(long realtimeMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }
    }

    default void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState) {}
    default void onSeekProcessed(EventTime eventTime) {}
}
