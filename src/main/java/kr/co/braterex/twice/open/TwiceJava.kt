/*
 * Exposes Twice's entry calls to Java as static methods that take a TwiceCallback, whose onFail is
 * handed to Twice as a Kotlin function reference. Each method returns whatever the matching Twice
 * call returns.
 */
package kr.co.braterex.twice.open

import android.app.Activity
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult

/**
 * A failure callback Java lambdas fit: (reason, message) -> { ... }.
 */
fun interface TwiceCallback<R> {
    fun onFail(reason: R, message: String)
}

/**
 * Twice's entry calls for Java callers.
 */
object TwiceJava {
    @JvmStatic
    fun live(activity: Activity, partnerUniqueId: PartnerUniqueId, scheduleId: ScheduleId, ticket: Ticket, username: TwiceId, callback: TwiceCallback<TwiceLiveResult>) =
        Twice.live(activity, partnerUniqueId, scheduleId, ticket, username, callback::onFail)

    /**
     * This overload takes no ticket and passes a nickname where the other live call passes a
     * username.
     */
    @JvmStatic
    fun live(activity: Activity, partnerUniqueId: PartnerUniqueId, scheduleId: ScheduleId, nickname: TwiceId, callback: TwiceCallback<TwiceLiveResult>) =
        Twice.live(activity, partnerUniqueId, scheduleId, nickname, callback::onFail)

    @JvmStatic
    fun vod(activity: Activity, partnerUniqueId: PartnerUniqueId, scheduleId: ScheduleId, ticket: Ticket, username: TwiceId, callback: TwiceCallback<TwiceVodResult>) =
        Twice.vod(activity, partnerUniqueId, scheduleId, ticket, username, callback::onFail)

    /**
     * Playing a VOD straight from a url takes neither a callback nor a result type.
     */
    @JvmStatic
    fun vodWithUrl(activity: Activity, title: String, url: String) = Twice.vodWithUrl(activity, title, url)
}
