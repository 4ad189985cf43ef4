package kr.co.braterex.twice.vendor

import android.content.Context
import com.google.firebase.FirebaseOptions
import kr.co.braterex.twice.R

/**
 * The service this build of the library serves (United: its API is TwiceRetrofitServiceUnited)
 * and its Firebase project, whose settings are in values/twice_vod.xml.
 */
object Vendor {
    enum class Service { WOWNET, UNITED, GACHINET, KIWOOM }

    fun currentService(): Service = Service.UNITED

    fun getFirebaseOptions(context: Context): FirebaseOptions = FirebaseOptions.Builder()
        .setApplicationId(context.getString(R.string.twice_firebase_application_id))
        .setApiKey(context.getString(R.string.twice_firebase_api_key))
        .setProjectId(context.getString(R.string.twice_firebase_project_id))
        .setDatabaseUrl(context.getString(R.string.twice_firebase_database_url))
        .build()
}
