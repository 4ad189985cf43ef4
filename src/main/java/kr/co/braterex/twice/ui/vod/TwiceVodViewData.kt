package kr.co.braterex.twice.ui.vod

import java.io.Serializable

/**
 * One playable VOD. timeStamp is the chat time base; the rec millis bound the recording.
 */
data class TwiceVodViewData(
    val url: String,
    val nickname: String,
    val roomTitle: String,
    val recDate: String,
    val thumbnailUrl: String,
    val rtmpUrl: String,
    val timeStamp: Long = 0L,
    val startRecMillis: Long = 0L,
    val endRecMillis: Long = 0L
) : Serializable
