// Stand-in for ExoPlayer 2.11 (not served): load control (buffering is not modelled).
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
