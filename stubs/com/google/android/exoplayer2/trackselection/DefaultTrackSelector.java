// Stand-in for ExoPlayer 2.11 (not served): track selector (no tracks are selected).
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context, AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
