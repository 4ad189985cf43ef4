// Stand-in for ExoPlayer 2.11 (not served): data source and its factory (nothing is read).
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
