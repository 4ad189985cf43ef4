// Stand-in for ExoPlayer 2.11 (not served): media source: keeps its URI and data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;

public abstract class BaseMediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
