// Stand-in for ExoPlayer 2.11 (not served): HTTP data source: keeps its settings and request headers (nothing is read).
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements DataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    public final String userAgent;
    public final Map<String, String> requestProperties = new HashMap<>();

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }
}
