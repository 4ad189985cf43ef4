/*
 * Handles incoming push messages on top of InstanceIDService by reading the "type" data entry and
 * returning early when it is absent or empty. It also overrides the base service to supply the app
 * name string and MainActivity as the activity class.
 */
package co.kr.braterex.toptv

import android.text.TextUtils

import co.kr.braterex.toptv.view.MainActivity

import com.google.firebase.messaging.RemoteMessage

import wings.smartpush.InstanceIDService

class FcmListenerService : InstanceIDService() {

    companion object {
        const val DATA_TYPE = "type"
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // A missing key becomes an empty string, so both cases take the early return below.
        val type = remoteMessage.data[DATA_TYPE] ?: ""

        if (TextUtils.isEmpty(type)) {

            return
        }

    }

    override fun getAppName(): String {

        return getString(R.string.app_name)
    }

    override fun getMainActivity(): Class<*> {
        return MainActivity::class.java
    }

}
