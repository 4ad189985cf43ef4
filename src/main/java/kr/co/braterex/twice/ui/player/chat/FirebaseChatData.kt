package kr.co.braterex.twice.ui.player.chat

/**
 * A chat message as each service stores it in the Firebase database (read with Gson, so every
 * field has a default).
 */
sealed class FirebaseChatData {
    data class Wownet(val nick: String = "", val msg: String = "", val timestamp: Long = 0L) : FirebaseChatData() {
        fun convertChatAdapterData(key: String) = ChatAdapterData(key, nick, msg, timestamp)
    }

    data class United(val nickname: String = "", val message: String = "", val timestamp: Long = 0L) : FirebaseChatData() {
        fun convertChatAdapterData(key: String, talkType: String) =
            ChatAdapterData(key, nickname, message, timestamp, talkType)
    }

    data class Kiwoom(val nickName: String = "", val content: String = "", val timestamp: Long = 0L) : FirebaseChatData() {
        fun convertChatAdapterData(key: String) = ChatAdapterData(key, nickName, content, timestamp)
    }
}
