// Stand-in for ExoPlayer 2.11 (not served): constants the player code uses.
package com.google.android.exoplayer2;

public final class C {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int CONTENT_TYPE_SPEECH = android.media.AudioAttributes.CONTENT_TYPE_SPEECH;
}
