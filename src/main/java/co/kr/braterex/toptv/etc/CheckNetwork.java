/*
 * Classifies the active connection from ConnectivityManager's NetworkInfo. It returns 0 when no
 * network is active or the active one is not connected, 1 for Wi-Fi, and 2 for every other
 * connected type, Ethernet included.
 */
package co.kr.braterex.toptv.etc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    private final Context context;

    public CheckNetwork(Context context) {
        this.context = context;
    }

    /* 1: Wi-Fi, 2: 모바일 데이터, 0: 연결 없음 */
    public int check() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
