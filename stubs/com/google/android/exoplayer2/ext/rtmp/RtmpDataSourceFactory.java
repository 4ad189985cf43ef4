// Stand-in for ExoPlayer 2.11 (not served): RTMP extension's data source factory (nothing is read).
package com.google.android.exoplayer2.ext.rtmp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class RtmpDataSourceFactory implements DataSource.Factory {
    public RtmpDataSourceFactory(DefaultBandwidthMeter listener) {
    }

    @Override public DataSource createDataSource() {
        return new DataSource() {};
    }
}
