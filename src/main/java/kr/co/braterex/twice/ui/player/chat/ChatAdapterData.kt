package kr.co.braterex.twice.ui.player.chat

/**
 * One chat message as the player shows it.
 */
data class ChatAdapterData(
    val key: String,
    val nickname: String,
    val message: String,
    val timestamp: Long,
    val talkType: String = ""
)
