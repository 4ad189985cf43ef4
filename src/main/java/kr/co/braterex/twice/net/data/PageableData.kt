package kr.co.braterex.twice.net.data

import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData

/**
 * One page of a list answer. content holds the element type of the service that returned it.
 */
data class PageableData(val content: List<Any>)

data class UnitedBanWordData(val word: String, val enabled: Boolean)

/**
 * The viewer's role in a schedule, and the viewers and messages the viewer blocked or reported.
 */
data class ViewersStatus(
    val role: WownetRetrofitData.Role,
    val blockViewers: List<Viewer>?,
    val reportViewers: List<Report>?
) {
    data class Viewer(val username: String)
    data class Report(val messageKey: String)
}
