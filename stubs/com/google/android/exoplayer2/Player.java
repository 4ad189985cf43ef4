// Stand-in for ExoPlayer 2.11 (not served): the Player interface and its listener.
package com.google.android.exoplayer2;

/**
 * Declares only a few of the library's Player methods and listener callbacks; the four state
 * values match it.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        default void onIsPlayingChanged(boolean isPlaying) {}
        default void onPlayerError(ExoPlaybackException error) {}
        default void onSeekProcessed() {}
        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    }

    void addListener(EventListener listener);
    void removeListener(EventListener listener);
    void setPlayWhenReady(boolean playWhenReady);
    boolean getPlayWhenReady();
    int getPlaybackState();
    boolean isPlaying();
    void seekTo(long positionMs);
    long getCurrentPosition();
    void setPlaybackParameters(PlaybackParameters playbackParameters);
    PlaybackParameters getPlaybackParameters();
    void release();
}
