// Stand-in for ExoPlayer 2.11 (not served): clock.
package com.google.android.exoplayer2.util;

public interface Clock {
    Clock DEFAULT = android.os.SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
