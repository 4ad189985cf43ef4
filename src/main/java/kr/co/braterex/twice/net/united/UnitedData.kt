package kr.co.braterex.twice.net.united

/**
 * An account as login, ticket check and me return it (me carries no token).
 */
data class UnitedLoginUserData(
    val partnerId: Long,
    val username: String,
    val nickname: String,
    val token: Token
) {
    /**
     * Login gives only refreshToken2; refresh gives the others; the ticket check gives all.
     */
    data class Token(
        val refreshToken2: String,
        val accessToken: String,
        val chattingToken: String,
        val wmsAuthToken: String,
        val vodWmsAuthToken: String?
    )
}

data class UnitedPartnerData(val id: Long)

/**
 * A recorded video of a schedule; dates as yyyy-MM-dd'T'HH:mm:ss, timeStamp the chat time base.
 */
data class UnitedVideoData(
    val title: String,
    val nickname: String,
    val mobileStreamUrl: String,
    val recordStartDate: String,
    val recordEndDate: String,
    val timeStamp: String
)

/**
 * The old server's VOD list of a broadcast room.
 */
data class OldVodRoomData(val data: List<Vod>) {
    data class Vod(
        val url: String,
        val analnick: String,
        val title: String,
        val rec_date: String,
        val thumbnail_url: String,
        val rtmpurl: String
    )
}
