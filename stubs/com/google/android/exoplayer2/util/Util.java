// Stand-in for ExoPlayer 2.11 (not served): utilities the player code calls.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import com.google.android.exoplayer2.C;
import java.util.Locale;

public final class Util {
    private Util() {
    }

    public static Looper getLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) return C.TYPE_DASH;
        if (fileName.endsWith(".m3u8")) return C.TYPE_HLS;
        if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) return C.TYPE_SS;
        return C.TYPE_OTHER;
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.11.8";
    }
}
