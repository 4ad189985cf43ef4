/*
 * Opens live broadcasts and recorded videos for a calling Activity. Each method either gathers
 * what the player needs through RxJava Retrofit requests or wraps caller-supplied URLs, then
 * starts LiveActivity or TwiceVodActivity with a Parcelable extra; other outcomes go to the
 * caller's failCallback with a result code and a message. The live methods first establish who the
 * viewer is, by ticket login, id/password login or a partner lookup for nickname entry. They then
 * zip the ban-word, schedule-summary and ban-list requests, plus account and viewer status for
 * logged-in users, into one TwiceVideoInfo that chooses between launching, banned and not started.
 * Cross-call state is the isLiveLogin flag on this object and the token holder taken from the Hilt
 * TokenEntryPoint.
 */
package kr.co.braterex.twice.open

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.functions.Function6
import kr.co.braterex.twice.hilt.TokenEntryPoint
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.UnitedBanWordData
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.net.united.UnitedLoginUserData
import kr.co.braterex.twice.net.united.UnitedVideoData
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import kr.co.braterex.twice.ui.vod.TwiceVodViewData
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.getNewTwiceFlagTask
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import kr.co.braterex.twice.util.rx.twiceRxRetrofitZipping
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import retrofit2.HttpException
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.toLongOrNull

/**
 * A Kotlin object, so one instance per process serves every caller; the methods are called as
 * Twice.live(...) or Twice.vod(...) with no setup step.
 */
object Twice {

    private var isLiveLogin = false

    /**
     * 생방송
     * - 트와이스 유저 정보(파트너ID, 아이디)
     * - 생방송 정보(스케줄ID, 접속티켓)
     */
    @SuppressLint("CheckResult")
    fun live(
        activity: Activity,
        partnerUniqueId: PartnerUniqueId,
        scheduleId: ScheduleId,
        ticket: Ticket,
        username: TwiceId,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        // Fetches the token holder from the Hilt application component; the same reference goes to
        // TwiceLogin.login and is read again inside its callback, so the follow-up requests use
        // the access token as it stands after login.
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val token = entryPoint.token()

        // The login result picks one of four outcomes: Success goes on to the data requests, Fail
        // passes the server's reason as UserAuthFail, NotAvailable maps to LiveNotAvailable, and
        // any other result maps to UserAuthFail with a fixed message.
        TwiceLogin.login(token, partnerUniqueId, scheduleId, ticket, username) { result ->
            if (result is LoginResultUnited.Success) {
                // The partnerId from the login result, not the partnerUniqueId argument, keys the
                // ban-word and ban-user requests below.
                val partnerId = result.partnerId
                val me = TwiceRetrofitServiceUnited.Account.create()
                    .me(token.accessToken)
                    .compose(twiceRxRetrofitZipping())

                val viewerStatusServ = TwiceRetrofitServiceUnited.Viewers.create()
                    .status(token.accessToken, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val banword = TwiceRetrofitServiceUnited.BanWord.create()
                    .banwords(partnerId)
                    .compose(twiceRxRetrofitZipping())

                val summary = TwiceRetrofitServiceUnited.Schedule.create()
                    .summary(scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val liveban = TwiceRetrofitServiceUnited.BanUser.create()
                    .liveBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val chatban = TwiceRetrofitServiceUnited.BanUser.create()
                    .chatBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                // Observable.zip waits until all six sources have emitted and then calls the
                // combiner once, with the values in argument order; if any source errors, the
                // combined stream errors and reaches the error handler below as LiveApiFail.
                Observable.zip(
                    me,
                    viewerStatusServ,
                    banword,
                    summary,
                    liveban,
                    chatban,
                    Function6<UnitedLoginUserData, ViewersStatus, PageableData, SummaryData, PageableData, PageableData, TwiceVideoInfo> { user, v, b, s, l, c ->
                        var banWords = mutableListOf<String>()
                        // Generic erasure makes this cast unchecked, so a content list of another
                        // element type fails only when an element is read inside the combiner, and
                        // that also ends as LiveApiFail. Disabled words are dropped: enabled A and
                        // B plus disabled C give banWords [A, B].
                        for (w in b.content as List<UnitedBanWordData>) {
                            if (w.enabled) {
                                banWords.add(w.word)
                            }
                        }

                        /**
                         * 아이디로 생방송 밴 체크
                         */
                        for (u in l.content as List<WownetBanUserData>) {
                            // A username match ends the combiner at once with TwiceLiveBaned, so a
                            // live-banned user skips the chat-ban check and leaves the blocked and
                            // reported chat preferences untouched.
                            if (username == u.username) {
                                isLiveLogin = false
                                return@Function6 TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        var isChatBanned = false
                        // The loop does not stop at the first match; a duplicate entry only sets
                        // the flag again. A chat ban does not block entry; it is only handed on as
                        // isChatBanned.
                        for (u in c.content as List<WownetBanUserData>) {
                            if (username == u.username) {
                                isChatBanned = true
                            }
                        }

                        // Blocked-viewer preferences are kept per schedule key: a null or empty
                        // list clears them, and a non-empty list goes to refreshBlockedChat in one
                        // call.
                        if (v.blockViewers.isNullOrEmpty()) {
                            TwicePreferences.clearBlockedChat(
                                activity,
                                s.data.schedule.key
                            )
                        } else {
                            TwicePreferences.refreshBlockedChat(
                                activity,
                                s.data.schedule.key,
                                v.blockViewers
                            )
                        }

                        // Reported messages are stored one messageKey at a time; stored entries
                        // are cleared only when the server returns no reports, not before new keys
                        // are saved.
                        if (v.reportViewers.isNullOrEmpty()) {
                            TwicePreferences.clearReportedChat(
                                activity,
                                s.data.schedule.key
                            )
                        } else {
                            v.reportViewers.forEach {
                                TwicePreferences.saveReportedChat(
                                    activity,
                                    s.data.schedule.key,
                                    it.messageKey
                                )
                            }
                        }

                        // Only a START schedule produces live data, and every other status becomes
                        // TwiceLiveNotStarted. This check runs after the preference updates, so
                        // those are applied even when the broadcast has not started.
                        when (s.data.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> {
                                TwiceVideoInfo.setUnitedLiveData(
                                    partnerUniqueId,
                                    scheduleId,
                                    partnerId,
                                    s,
                                    user,
                                    v.role,
                                    banWords,
                                    isChatBanned
                                )
                            }
                            else -> {
                                isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    })
                    .compose(applySchedulers())
                    .subscribe({ videoInfo ->
                        if (videoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                            isLiveLogin = false
                            // Only a TwiceLiveInfo opens LiveActivity. It is passed as a
                            // Parcelable under TWICE_LIVE_INFO and started for result with request
                            // code 248, which the calling activity gets back in onActivityResult.
                            // A TwiceVideoInfo of any type other than the three checked here gives
                            // neither a launch nor a callback.
                            val intent = Intent(activity, LiveActivity::class.java)
                            intent.putExtra("TWICE_LIVE_INFO", videoInfo as Parcelable)
                            intent.addFlags(getNewTwiceFlagTask())
                            activity.startActivityForResult(intent, 248)
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                            // The banned and not-started outcomes report with an empty message
                            // string.
                            failCallback(TwiceLiveResult.BanedUser, "")
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                            failCallback(TwiceLiveResult.LiveNotStarted, "")
                        }

                    }, {
                        // Any failure in the six requests or inside the combiner arrives here;
                        // localizedMessage may be null, so an empty string is passed instead.
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "")
                    })
            } else if (result is LoginResultUnited.Fail) {
                failCallback(TwiceLiveResult.UserAuthFail, result.reason)
            } else if (result is LoginResultUnited.NotAvailable) {
                failCallback(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")
            } else {
                failCallback(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
            }
        }
    }

    /**
     * 생방송
     * - 로그인 없이 닉네임으로 입장
     */
    @SuppressLint("CheckResult")
    fun live(
        activity: Activity,
        partnerUniqueId: PartnerUniqueId,
        scheduleId: ScheduleId,
        nickname: TwiceId,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        // No login here: the partner record is looked up by partnerUniqueId to get the partnerId
        // that keys the ban requests. If this lookup fails, the caller gets UserAuthFail rather
        // than LiveApiFail.
        TwiceRetrofitServiceUnited.Partner.create()
            .inquiry(partnerUniqueId)
            .compose(twiceRxRetrofit())
            .subscribe({ partner ->
                val partnerId = partner.id
                // Only four requests: without an account there is no me or viewer-status call, so
                // this path neither refreshes nor clears the blocked and reported chat
                // preferences.
                val banwords = TwiceRetrofitServiceUnited.BanWord.create()
                    .banwords(partnerId)
                    .compose(twiceRxRetrofitZipping())

                val summary = TwiceRetrofitServiceUnited.Schedule.create()
                    .summary(scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val liveban = TwiceRetrofitServiceUnited.BanUser.create()
                    .liveBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val chatban = TwiceRetrofitServiceUnited.BanUser.create()
                    .chatBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                // Same zip rule as the login flows: one combined value once all four have emitted,
                // or an error as soon as any one fails.
                Observable.zip(
                    banwords,
                    summary,
                    liveban,
                    chatban,
                    Function4<PageableData, SummaryData, PageableData, PageableData, TwiceVideoInfo> { b, s, l, c ->
                        var banWords = mutableListOf<String>()
                        for (w in b.content as List<UnitedBanWordData>) {
                            if (w.enabled) {
                                banWords.add(w.word)
                            }
                        }

                        /**
                         * 닉네임으로 밴 체크
                         */
                        for (u in l.content as List<WownetBanUserData>) {
                            // Bans are matched on the nickname the viewer entered rather than on a
                            // username, so a live-ban entry under the same nickname returns
                            // TwiceLiveBaned before the chat-ban check runs.
                            if (nickname == u.nickname) {
                                isLiveLogin = false
                                return@Function4 TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        // As in the login flows, a chat-ban match still lets the viewer in, with
                        // chatting marked as banned.
                        var isChatBanned = false
                        for (u in c.content as List<WownetBanUserData>) {
                            if (nickname == u.nickname) {
                                isChatBanned = true
                            }
                        }

                        when (s.data.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> {
                                // The anonymous live data gets the nickname in place of a user
                                // record and no viewer role.
                                TwiceVideoInfo.setUnitedLiveAnonymousData(
                                    partnerUniqueId,
                                    scheduleId,
                                    partnerId,
                                    s,
                                    banWords,
                                    isChatBanned,
                                    nickname
                                )
                            }
                            else -> {
                                isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    })
                    .compose(applySchedulers())
                    .subscribe({ videoInfo ->
                        isLiveLogin = false
                        // isLiveLogin is reset before branching, so every outcome here clears it,
                        // including banned and not-started.
                        if (videoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                            val intent = Intent(activity, LiveActivity::class.java)
                            intent.putExtra("TWICE_LIVE_INFO", videoInfo as Parcelable)
                            intent.addFlags(getNewTwiceFlagTask())
                            // Uses the same extra key and request code 248 as the login entries,
                            // so the caller can handle all live returns in one place.
                            activity.startActivityForResult(intent, 248)
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                            failCallback(TwiceLiveResult.BanedUser, "")
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                            failCallback(TwiceLiveResult.LiveNotStarted, "")
                        }

                    }, {
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "")
                    })
            }, {
                // Only a failed partner lookup lands here; errors in the four zipped requests go
                // to the inner handler above.
                failCallback(TwiceLiveResult.UserAuthFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 생방송
     * - 아이디, 비밀번호로 로그인 후 입장
     */
    fun live(
        activity: Activity,
        partnerUniqueId: PartnerUniqueId,
        id: TwiceId,
        pw: TwicePw,
        scheduleId: ScheduleId,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val token = entryPoint.token()

        // Same flow as the ticket entry, except that login takes an id and a password, and the ban
        // checks below compare that id with each entry's username.
        TwiceLogin.login(token, partnerUniqueId, id, pw, scheduleId) { result ->
            if (result is LoginResultUnited.Success) {
                val partnerId = result.partnerId
                val me = TwiceRetrofitServiceUnited.Account.create()
                    .me(token.accessToken)
                    .compose(twiceRxRetrofitZipping())

                val viewerStatusServ = TwiceRetrofitServiceUnited.Viewers.create()
                    .status(token.accessToken, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val banword = TwiceRetrofitServiceUnited.BanWord.create()
                    .banwords(partnerId)
                    .compose(twiceRxRetrofitZipping())

                val summary = TwiceRetrofitServiceUnited.Schedule.create()
                    .summary(scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val liveban = TwiceRetrofitServiceUnited.BanUser.create()
                    .liveBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                val chatban = TwiceRetrofitServiceUnited.BanUser.create()
                    .chatBanUsers(partnerId, scheduleId)
                    .compose(twiceRxRetrofitZipping())

                Observable.zip(
                    me,
                    viewerStatusServ,
                    banword,
                    summary,
                    liveban,
                    chatban,
                    Function6<UnitedLoginUserData, ViewersStatus, PageableData, SummaryData, PageableData, PageableData, TwiceVideoInfo> { user, v, b, s, l, c ->
                        var banWords = mutableListOf<String>()
                        for (w in b.content as List<UnitedBanWordData>) {
                            if (w.enabled) {
                                banWords.add(w.word)
                            }
                        }

                        /**
                         * 아이디로 생방송 밴 체크
                         */
                        for (u in l.content as List<WownetBanUserData>) {
                            // The id passed by the caller is compared with username, so it must
                            // match the server's login name exactly.
                            if (id == u.username) {
                                isLiveLogin = false
                                return@Function6 TwiceVideoInfo.TwiceLiveBaned
                            }
                        }

                        var isChatBanned = false
                        for (u in c.content as List<WownetBanUserData>) {
                            if (id == u.username) {
                                isChatBanned = true
                            }
                        }

                        // The viewer-status call is made with the access token after this login,
                        // so the blocked list reflects this account for this schedule.
                        if (v.blockViewers.isNullOrEmpty()) {
                            TwicePreferences.clearBlockedChat(
                                activity,
                                s.data.schedule.key
                            )
                        } else {
                            TwicePreferences.refreshBlockedChat(
                                activity,
                                s.data.schedule.key,
                                v.blockViewers
                            )
                        }

                        // Reported keys accumulate per schedule key until a response with no
                        // reports clears them.
                        if (v.reportViewers.isNullOrEmpty()) {
                            TwicePreferences.clearReportedChat(
                                activity,
                                s.data.schedule.key
                            )
                        } else {
                            v.reportViewers.forEach {
                                TwicePreferences.saveReportedChat(
                                    activity,
                                    s.data.schedule.key,
                                    it.messageKey
                                )
                            }
                        }

                        // Any status other than START is reported as not started, even if the
                        // schedule has already ended.
                        when (s.data.schedule.scheduleStatus) {
                            WownetRetrofitData.ScheduleStatus.START -> {
                                TwiceVideoInfo.setUnitedLiveData(
                                    partnerUniqueId,
                                    scheduleId,
                                    partnerId,
                                    s,
                                    user,
                                    v.role,
                                    banWords,
                                    isChatBanned
                                )
                            }
                            else -> {
                                isLiveLogin = false
                                TwiceVideoInfo.TwiceLiveNotStarted
                            }
                        }
                    })
                    .compose(applySchedulers())
                    .subscribe({ videoInfo ->
                        if (videoInfo is TwiceVideoInfo.TwiceLiveInfo) {
                            isLiveLogin = false
                            val intent = Intent(activity, LiveActivity::class.java)
                            intent.putExtra("TWICE_LIVE_INFO", videoInfo as Parcelable)
                            intent.addFlags(getNewTwiceFlagTask())
                            // Started for result with request code 248, the same as the other live
                            // entries.
                            activity.startActivityForResult(intent, 248)
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveBaned) {
                            failCallback(TwiceLiveResult.BanedUser, "")
                        } else if (videoInfo is TwiceVideoInfo.TwiceLiveNotStarted) {
                            failCallback(TwiceLiveResult.LiveNotStarted, "")
                        }

                    }, {
                        // Covers failures of all six requests and of the combiner.
                        isLiveLogin = false
                        failCallback(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "")
                    })
            } else if (result is LoginResultUnited.Fail) {
                failCallback(TwiceLiveResult.UserAuthFail, result.reason)
            } else if (result is LoginResultUnited.NotAvailable) {
                failCallback(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")
            } else {
                failCallback(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
            }
        }
    }

    /**
     * A title and URL pair supplied by the caller for vodWithUrls.
     */
    data class OldVods(val title: String, val url: String)

    /**
     * 재생
     * - 제목, 주소 목록으로 vod 목록을 재생
     */
    fun vodWithUrls(activity: Activity, urls: List<OldVods>) {
        /**
         * Each OldVods becomes a TwiceVodViewData with only url and roomTitle filled and every
         * other text field empty. There is no network call and no empty check, so an empty input
         * still opens the player with no entries.
         */
        val info = TwiceVideoInfo.TwiceVodListInfo(urls.map { e ->
            TwiceVodViewData(
                url = e.url,
                thumbnailUrl = "",
                roomTitle = e.title,
                recDate = "",
                nickname = "",
                rtmpUrl = ""
            )
        })

        val intent = Intent(activity, TwiceVodActivity::class.java)
        /**
         * TwiceVodActivity reads its list under TWICE_VOD_LIST_INFO. It is started with
         * startActivity, not for result, so nothing comes back to the caller.
         */
        intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
        intent.addFlags(getNewTwiceFlagTask())
        activity.startActivity(intent)
    }

    /**
     * 재생
     * - 단일 제목과 링크로 재생
     */
    fun vodWithUrl(activity: Activity, title: String, url: String) {
        // A one-element list, so the player opens on this single title and URL.
        val info = TwiceVideoInfo.TwiceVodListInfo(listOf(TwiceVodViewData(url,"",title, "","","")))
        val intent = Intent(activity, TwiceVodActivity::class.java)
        intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
        intent.addFlags(getNewTwiceFlagTask())
        activity.startActivity(intent)
    }

    /**
     * 구판 API를 호출해서 vodId로 제목, 주소를 받아 재생한다.
     */
    fun vodWithVodID(
        activity: Activity,
        companyCode: CompanyCode,
        vodId: VodId,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        // Here the response body is a String that is fed to an XML pull parser. Request failures
        // reach the second handler; parser and launch errors inside the try block report the same
        // VodApiFail code.
        TwiceRetrofitServiceUnited
            .OldVod
            .create()
            .oldWithVodId(vodId, companyCode)
            .compose(twiceRxRetrofit())
            .subscribe({
                try {
                    var url = ""
                    var nickname = ""
                    var roomTitle = ""

                    val parserFactory = XmlPullParserFactory.newInstance()
                    val xpp = parserFactory.newPullParser()
                    xpp.setInput(StringReader(it))

                    // Walks every event up to END_DOCUMENT. name is null for non-tag events, hence
                    // the empty default. On a Url, AnalNick or vodTitle start tag, nextText reads
                    // the element's text and leaves the parser on its end tag, and the next()
                    // below steps past it. A tag that appears twice keeps its last value, and a
                    // missing tag leaves its field empty while the player still starts.
                    var eventType = xpp.eventType
                    var tagName: String
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        tagName = xpp.name ?: ""
                        if (eventType == XmlPullParser.START_TAG) {
                            when (tagName) {
                                "Url" -> url = xpp.nextText()
                                "AnalNick" -> nickname = xpp.nextText()
                                "vodTitle" -> roomTitle = xpp.nextText()
                            }
                        }

                        eventType = xpp.next()
                    }

                    val info = TwiceVideoInfo.TwiceVodListInfo(listOf(TwiceVodViewData(url,nickname, roomTitle,"","","")))
                    val intent = Intent(activity, TwiceVodActivity::class.java)
                    intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
                    intent.addFlags(getNewTwiceFlagTask())
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    failCallback(TwiceVodResult.VodApiFail, e.localizedMessage ?: "")
                }
            }, {
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 구판 서버에서 방 번호로 다시보기 목록을 찾아 재생한다.
     */
    fun vodWithVodRoom(
        activity: Activity,
        companyCode: CompanyCode,
        bRoom: BRoom,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        // createJson yields a parsed object whose data list is copied entry by entry. This is the
        // only old-server path that keeps the thumbnail, record date and rtmp URL from the
        // response.
        TwiceRetrofitServiceUnited
            .OldVod
            .createJson()
            .oldWithRoom(bRoom, companyCode)
            .compose(twiceRxRetrofit())
            .subscribe({
                val vods = mutableListOf<TwiceVodViewData>()

                for (e in it.data) {
                    vods.add(
                        TwiceVodViewData(
                            url = e.url,
                            nickname = e.analnick,
                            roomTitle = e.title,
                            recDate = e.rec_date,
                            thumbnailUrl = e.thumbnail_url,
                            rtmpUrl = e.rtmpurl
                        )
                    )
                }

                // setUnitedVodData gets only the list here, with no schedule or partner ids. The
                // player starts even when the server returned no entries.
                val info = TwiceVideoInfo.setUnitedVodData(vods)
                val intent = Intent(activity, TwiceVodActivity::class.java)
                intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
                intent.addFlags(getNewTwiceFlagTask())
                activity.startActivity(intent)
            }, {
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 재생
     */
    fun vod(
        activity: Activity,
        partnerUniqueId: PartnerUniqueId,
        scheduleId: ScheduleId,
        ticket: Ticket,
        username: TwiceId,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val token = entryPoint.token()

        // This path does not go through TwiceLogin: the check call validates the ticket and
        // returns tokens itself. They are written into the shared holder before the video request.
        // refreshToken comes from refreshToken2, a null vodWmsAuthToken becomes an empty string,
        // and timeStamp records when the tokens were stored.
        TwiceRetrofitServiceUnited.Account.create()
            .check(
                partnerUniqueId = partnerUniqueId,
                scheduleId = scheduleId,
                ticket = ticket,
                username = username
            )
            .compose(twiceRxRetrofit())
            .subscribe({ loginUser ->
                token.data = TokenData(
                    refreshToken = loginUser.token.refreshToken2,
                    accessToken = loginUser.token.accessToken,
                    chattingToken = loginUser.token.chattingToken,
                    vodToken = loginUser.token.vodWmsAuthToken ?: "",
                    timeStamp = currentTimestamp()
                )

                // A nested request that uses the access token from the check response. Its errors
                // go to its own handler and always report VodApiFail; the HTTP-code mapping below
                // applies only to the check call.
                TwiceRetrofitServiceUnited.Video.create()
                    .vod(loginUser.token.accessToken, loginUser.partnerId, scheduleId)
                    .compose(twiceRxRetrofit())
                    .subscribe({ vodData ->
                        val vodDatas = mutableListOf<TwiceVodViewData>()

                        // Record dates arrive as yyyy-MM-dd'T'HH:mm:ss and are parsed in the
                        // device's default time zone, since Locale.KOREA sets only the locale. A
                        // string that does not match makes parse throw inside onNext. RxJava then
                        // routes that to the error handler, so one bad entry fails the whole list
                        // as VodApiFail.
                        for (v in vodData.content as List<UnitedVideoData>) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                            val start = sdf.parse(v.recordStartDate).time
                            val end = sdf.parse(v.recordEndDate).time

                            // recDate drops the seconds, so a start of 09:05:30 is shown as 09:05,
                            // while start and end stay as epoch milliseconds. The seventh argument
                            // is the entry's timeStamp as a Long; a non-numeric value such as
                            // "abc" gives 0.
                            vodDatas.add(
                                TwiceVodViewData(
                                    url = v.mobileStreamUrl,
                                    nickname = v.nickname,
                                    roomTitle = v.title,
                                    recDate = SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm",
                                        Locale.KOREA
                                    ).format(Date(start)),
                                    thumbnailUrl = "",
                                    rtmpUrl = "",
                                    v.timeStamp.toLongOrNull() ?: 0L,
                                    startRecMillis = start,
                                    endRecMillis = end
                                )
                            )
                        }

                        // Schedule and partner ids travel with the list. This entry launches even
                        // when content is empty.
                        val info = TwiceVideoInfo.setUnitedVodData(
                            vodDatas,
                            scheduleId,
                            partnerUniqueId
                        )
                        val intent = Intent(activity, TwiceVodActivity::class.java)
                        intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
                        intent.addFlags(getNewTwiceFlagTask())
                        activity.startActivity(intent)
                    }, {
                        failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    })
            }, {
                // HTTP 404 becomes VodNotFound and 401 becomes VodNotAvailable. Any other HTTP
                // code, or a non-HTTP error such as a network failure, falls through to
                // VodApiFail. The labelled returns make sure only one callback fires.
                if (it is HttpException) {
                    if (it.code() == 404) {
                        failCallback(TwiceVodResult.VodNotFound, it.localizedMessage ?: "")
                        return@subscribe
                    } else if (it.code() == 401) {
                        failCallback(TwiceVodResult.VodNotAvailable, it.localizedMessage ?: "")
                        return@subscribe
                    }
                }
                failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
            })
    }

    /**
     * 재생
     * - 아이디, 비밀번호로 로그인 후 재생
     */
    fun vod(
        activity: Activity,
        partnerUniqueId: PartnerUniqueId,
        id: TwiceId,
        pw: TwicePw,
        scheduleId: ScheduleId,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        val entryPoint = EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TokenEntryPoint::class.java
        )
        val token = entryPoint.token()

        // Login outcomes map differently from live: Fail gives VodApiFail with the server's
        // reason, while NotAvailable and any other result give VodNotAvailable with a fixed
        // message.
        TwiceLogin.login(token, partnerUniqueId, id, pw, scheduleId) { result ->
            if (result is LoginResultUnited.Success) {
                // The access token is read from the shared holder after login, unlike the ticket
                // entry, which takes it from the check response.
                TwiceRetrofitServiceUnited.Video.create()
                    .vod(token.accessToken, result.partnerId, scheduleId)
                    .compose(twiceRxRetrofit())
                    .subscribe({ data ->
                        val vodDatas = mutableListOf<TwiceVodViewData>()
                        // Same date handling as the ticket entry: a value that does not parse
                        // throws inside onNext and ends as VodApiFail for the whole list.
                        for (v in data.content as List<UnitedVideoData>) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                            val start = sdf.parse(v.recordStartDate).time
                            val end = sdf.parse(v.recordEndDate).time

                            vodDatas.add(
                                TwiceVodViewData(
                                    url = v.mobileStreamUrl,
                                    nickname = v.nickname,
                                    roomTitle = v.title,
                                    recDate = SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm",
                                        Locale.KOREA
                                    ).format(Date(start)),
                                    thumbnailUrl = "",
                                    rtmpUrl = "",
                                    v.timeStamp.toLongOrNull() ?: 0L,
                                    startRecMillis = start,
                                    endRecMillis = end
                                )
                            )
                        }
                        val info = TwiceVideoInfo.setUnitedVodData(vodDatas, scheduleId, partnerUniqueId)

                        // Only this entry checks for an empty result: when the returned info holds
                        // no entries, the player is not opened and VodNotFound is reported with a
                        // fixed message.
                        if (info.vodListInfo.isNotEmpty()) {
                            val intent = Intent(activity, TwiceVodActivity::class.java)
                            intent.putExtra("TWICE_VOD_LIST_INFO", info as Parcelable)
                            intent.addFlags(getNewTwiceFlagTask())
                            activity.startActivity(intent)
                        } else {
                            failCallback(TwiceVodResult.VodNotFound, "파일이 없습니다.")
                        }

                    }, {
                        failCallback(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    })
            } else if (result is LoginResultUnited.Fail) {
                failCallback(TwiceVodResult.VodApiFail, result.reason)
            } else if (result is LoginResultUnited.NotAvailable) {
                failCallback(TwiceVodResult.VodNotAvailable, "방송 입장 권한 오류")
            } else {
                failCallback(TwiceVodResult.VodNotAvailable, "사용자 인증 오류")
            }
        }
    }
}
