// Stand-in for ExoPlayer 2.11 (not served): adaptive track selection (no tracks are selected).
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    public static class Factory {
    }
}
