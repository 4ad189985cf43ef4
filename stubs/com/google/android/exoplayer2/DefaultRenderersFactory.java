// Stand-in for ExoPlayer 2.11 (not served): renderers factory (nothing is rendered).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
