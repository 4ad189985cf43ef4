/*
 * Declares the player API's endpoints as Retrofit interfaces and builds a client for each. Every
 * create() call assembles a new Retrofit over one shared OkHttpClient, with an RxJava2 call
 * adapter and exactly one converter, so each interface's return types must suit that converter.
 * For PageableData, the Gson converter gets a deserializer that reads the content array as a list
 * of the class passed to gson(). That is why the interfaces returning pages differ only in that
 * class.
 */
package kr.co.braterex.twice.net.united

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import io.reactivex.Observable
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.UnitedBanWordData
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The player API. Each service's create() gives its client; a PageableData answer is read with
 * the element type that service returns.
 */
object TwiceRetrofitServiceUnited {
    const val BASE_URL = "https://twice-api.example/"

    /**
     * Created on first use and then reused by every client, so all services share its connection
     * pool; by lazy synchronizes that first creation.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * RxJava2CallAdapterFactory.create() gives observables that run the request on the subscribing
     * thread, so callers choose the thread with subscribeOn.
     */
    private fun <T> service(type: Class<T>, converter: Converter.Factory): T = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(converter)
        .build()
        .create(type)

    private fun gson(pageContent: Class<*>? = null): Converter.Factory = GsonConverterFactory.create(
        GsonBuilder().apply {
            // Without pageContent, Gson's default handling is left in place. With it, the body
            // must be a JSON object holding a content array, or reading fails. Example: with
            // UnitedBanWordData, {"content":[{"word":"x","enabled":true}]} becomes a PageableData
            // whose content holds one UnitedBanWordData.
            if (pageContent != null) registerTypeAdapter(PageableData::class.java, JsonDeserializer { json, _, ctx ->
                PageableData(json.asJsonObject.getAsJsonArray("content").map { ctx.deserialize<Any>(it, pageContent) })
            })
        }.create()
    )

    interface Account {
        // Each @Field goes into the request body as a form pair, and the observable emits the
        // parsed UnitedLoginUserData.
        @FormUrlEncoded
        @POST("api/v1/accounts/login")
        fun login(
            @Field("partnerUniqueId") partnerUniqueId: String,
            @Field("username") id: String,
            @Field("password") pw: String
        ): Observable<UnitedLoginUserData>

        @FormUrlEncoded
        @POST("api/v1/accounts/refresh")
        fun refresh(
            @Field("partnerUniqueId") partnerUniqueId: String,
            @Field("refreshToken") refreshToken: String,
            @Field("scheduleId") scheduleId: Long
        ): Observable<UnitedLoginUserData.Token>

        @FormUrlEncoded
        @POST("api/v1/accounts/check")
        fun check(
            @Field("partnerUniqueId") partnerUniqueId: String,
            @Field("scheduleId") scheduleId: Long,
            @Field("ticket") ticket: String,
            @Field("username") username: String
        ): Observable<UnitedLoginUserData>

        // The header gets the accessToken string verbatim, so any scheme prefix must already be
        // part of it.
        @GET("api/v1/accounts/me")
        fun me(@Header("Authorization") accessToken: String): Observable<UnitedLoginUserData>

        companion object {
            fun create(): Account = service(Account::class.java, gson())
        }
    }

    interface Viewers {
        /**
         * Paths resolve under BASE_URL: status(token, 42) requests
         * api/v1/schedules/42/viewers/status.
         */
        @GET("api/v1/schedules/{scheduleId}/viewers/status")
        fun status(@Header("Authorization") accessToken: String, @Path("scheduleId") scheduleId: Long): Observable<ViewersStatus>

        companion object {
            fun create(): Viewers = service(Viewers::class.java, gson())
        }
    }

    interface BanWord {
        @GET("api/v1/partners/{partnerId}/banwords")
        fun banwords(@Path("partnerId") partnerId: Long): Observable<PageableData>

        companion object {
            fun create(): BanWord = service(BanWord::class.java, gson(UnitedBanWordData::class.java))
        }
    }

    interface Schedule {
        @GET("api/v1/schedules/{scheduleId}/summary")
        fun summary(@Path("scheduleId") scheduleId: Long): Observable<SummaryData>

        companion object {
            fun create(): Schedule = service(Schedule::class.java, gson())
        }
    }

    /**
     * Live bans and chat bans share one client, so both kinds of page are read as
     * WownetBanUserData.
     */
    interface BanUser {
        @GET("api/v1/partners/{partnerId}/schedules/{scheduleId}/live-bans")
        fun liveBanUsers(@Path("partnerId") partnerId: Long, @Path("scheduleId") scheduleId: Long): Observable<PageableData>

        @GET("api/v1/partners/{partnerId}/schedules/{scheduleId}/chat-bans")
        fun chatBanUsers(@Path("partnerId") partnerId: Long, @Path("scheduleId") scheduleId: Long): Observable<PageableData>

        companion object {
            fun create(): BanUser = service(BanUser::class.java, gson(WownetBanUserData::class.java))
        }
    }

    interface Partner {
        @GET("api/v1/partners/inquiry")
        fun inquiry(@Query("uniqueId") partnerUniqueId: String): Observable<UnitedPartnerData>

        companion object {
            fun create(): Partner = service(Partner::class.java, gson())
        }
    }

    /**
     * Each client carries one converter. The scalars converter can only return text, and Gson
     * would try to parse the XML as JSON, so call oldWithVodId on create() and oldWithRoom on
     * createJson().
     */
    interface OldVod {
        @GET("old/vod.xml")
        fun oldWithVodId(@Query("vodId") vodId: String, @Query("companyCode") companyCode: String): Observable<String>

        @GET("old/vods.json")
        fun oldWithRoom(@Query("bRoom") bRoom: String, @Query("companyCode") companyCode: String): Observable<OldVodRoomData>

        companion object {
            /** Answers as raw text (the XML of oldWithVodId). */
            fun create(): OldVod = service(OldVod::class.java, ScalarsConverterFactory.create())

            /** Answers parsed from JSON (oldWithRoom). */
            fun createJson(): OldVod = service(OldVod::class.java, gson())
        }
    }

    interface Video {
        /**
         * Sends the access token header together with both path ids; the page elements are read as
         * UnitedVideoData.
         */
        @GET("api/v1/partners/{partnerId}/schedules/{scheduleId}/videos")
        fun vod(
            @Header("Authorization") accessToken: String,
            @Path("partnerId") partnerId: Long,
            @Path("scheduleId") scheduleId: Long
        ): Observable<PageableData>

        companion object {
            fun create(): Video = service(Video::class.java, gson(UnitedVideoData::class.java))
        }
    }
}
