// Stand-in for ExoPlayer 2.11 (not served): hands the player's events to its analytics listeners with their EventTime.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Clock;
import java.util.ArrayList;
import java.util.List;

/**
 * Only state changes and processed seeks reach the analytics listeners here; the library's
 * collector also forwards errors, isPlaying and playback-parameter changes.
 */
public class AnalyticsCollector implements Player.EventListener {
    private final Clock clock;
    private final List<AnalyticsListener> listeners = new ArrayList<>();
    private Player player;

    public AnalyticsCollector(Clock clock) {
        this.clock = clock;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(clock.elapsedRealtime(), player.getCurrentPosition());
    }

    @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (AnalyticsListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(eventTime(), playWhenReady, playbackState);
    }

    @Override public void onSeekProcessed() {
        for (AnalyticsListener l : new ArrayList<>(listeners)) l.onSeekProcessed(eventTime());
    }
}
