// Stand-in for ExoPlayer 2.11 (not served): HTTP data source factory.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;

    /**
     * Timeouts and redirect flag are ignored, unlike ExoPlayer's.
     */
    public DefaultHttpDataSourceFactory(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }

    @Override public DefaultHttpDataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent);
    }
}
