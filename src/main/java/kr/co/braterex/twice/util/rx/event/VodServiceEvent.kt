package kr.co.braterex.twice.util.rx.event

import kr.co.braterex.twice.ui.player.chat.ChatAdapterData

/**
 * What VodChatManager reports: the schedule's chat time base, the messages, or why chat failed.
 */
sealed class VodServiceEvent {
    object SessionExpired : VodServiceEvent()
    data class ChatLoginJwtFail(val e: Exception?) : VodServiceEvent()
    data class ChatLoginAnonymousFail(val e: Exception?) : VodServiceEvent()
    data class ChatLoginJwtUidFail(val e: Exception) : VodServiceEvent()
    data class ChatLoginAnonymousUidFail(val e: Exception) : VodServiceEvent()
    data class ChatTimestamp(val timestamp: Long) : VodServiceEvent()
    data class ChatAllData(val chatList: List<ChatAdapterData>) : VodServiceEvent()
}
