// Stand-in for ExoPlayer 2.11 (not served): the player. Nothing is decoded or drawn: it keeps the prepared source, play/pause,
// state, position (advancing with the clock while playing) and speed, and calls its listeners
// as the real player does, on its looper (prepare: BUFFERING at once, READY posted).
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    public static final class Builder {
        private final Looper looper;
        private final AnalyticsCollector analyticsCollector;
        private final Clock clock;

        /**
         * The renderers factory, track selector, load control, bandwidth meter and
         * lazy-preparation flag are all ignored here; the library's builder hands them to the
         * player it builds.
         */
        public Builder(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                DefaultLoadControl loadControl, DefaultBandwidthMeter bandwidthMeter, Looper looper,
                AnalyticsCollector analyticsCollector, boolean useLazyPreparation, Clock clock) {
            this.looper = looper;
            this.analyticsCollector = analyticsCollector;
            this.clock = clock;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(looper, analyticsCollector, clock);
        }
    }

    private final Handler handler;
    private final AnalyticsCollector analyticsCollector;
    private final Clock clock;
    private final List<EventListener> listeners = new ArrayList<>();
    private BaseMediaSource mediaSource;
    private AudioAttributes audioAttributes;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long positionMs;
    private long positionRealtimeMs;

    private SimpleExoPlayer(Looper looper, AnalyticsCollector analyticsCollector, Clock clock) {
        handler = new Handler(looper);
        this.analyticsCollector = analyticsCollector;
        this.clock = clock;
        analyticsCollector.setPlayer(this);
        listeners.add(analyticsCollector);
    }

    public void prepare(BaseMediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        this.mediaSource = mediaSource;
        positionMs = 0;
        positionRealtimeMs = clock.elapsedRealtime();
        update(playWhenReady, STATE_BUFFERING);
        handler.post(() -> update(playWhenReady, STATE_READY));
    }

    /** The source last prepared (stand-in only: the real player hides it). */
    public BaseMediaSource getMediaSource() {
        return mediaSource;
    }

    /** The prepared source failed to load (stand-in only: the real player finds this itself): idle, listeners told. */
    public void fail(Exception cause) {
        handler.removeCallbacksAndMessages(null);
        update(playWhenReady, STATE_IDLE);
        ExoPlaybackException error = new ExoPlaybackException(cause);
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerError(error);
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsCollector.addListener(listener);
    }

    @Override public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override public void setPlayWhenReady(boolean playWhenReady) {
        update(playWhenReady, state);
    }

    @Override public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override public int getPlaybackState() {
        return state;
    }

    @Override public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        positionRealtimeMs = clock.elapsedRealtime();
        handler.post(() -> {
            for (EventListener l : new ArrayList<>(listeners)) l.onSeekProcessed();
        });
    }

    /**
     * Nothing here ever sets STATE_ENDED, so while playing the position keeps growing past any
     * media length, whereas the library's player stops and ends at the media's duration.
     */
    @Override public long getCurrentPosition() {
        if (!isPlaying()) return positionMs;
        return positionMs + (long) ((clock.elapsedRealtime() - positionRealtimeMs) * playbackParameters.speed);
    }

    @Override public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        positionMs = getCurrentPosition();
        positionRealtimeMs = clock.elapsedRealtime();
        this.playbackParameters = playbackParameters;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlaybackParametersChanged(playbackParameters);
    }

    @Override public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    @Override public void release() {
        handler.removeCallbacksAndMessages(null);
        positionMs = getCurrentPosition();
        state = STATE_IDLE;
        listeners.clear();
    }

    private void update(boolean playWhenReady, int state) {
        if (playWhenReady == this.playWhenReady && state == this.state) return;
        boolean wasPlaying = isPlaying();
        positionMs = getCurrentPosition();
        positionRealtimeMs = clock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        this.state = state;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
        if (wasPlaying != isPlaying()) {
            for (EventListener l : new ArrayList<>(listeners)) l.onIsPlayingChanged(isPlaying());
        }
    }
}
