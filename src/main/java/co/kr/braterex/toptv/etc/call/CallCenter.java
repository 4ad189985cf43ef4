/*
 * Places a call to the service center number by starting an ACTION_CALL intent from the given
 * activity.
 */
package co.kr.braterex.toptv.etc.call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallCenter {

    private static final String SERVICE_CENTER_NUMBER = "tel:1588-0000";

    /* 고객센터 전화 연결 */
    public static void callServiceCenter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(SERVICE_CENTER_NUMBER)));
    }
}
