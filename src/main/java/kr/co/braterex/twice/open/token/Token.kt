package kr.co.braterex.twice.open.token

import javax.inject.Inject
import javax.inject.Singleton
import kr.co.braterex.twice.util.currentTimestamp

/**
 * The process-wide token holder of the player library.
 */
@Singleton
class Token @Inject constructor() {
    enum class ClassifyToLogin { INVALIDATED, REFRESH, LOGIN, ANONYMOUS }

    var data = TokenData("", "", "", "", 0L)

    val accessToken: String get() = data.accessToken
    val wmsToken: String get() = data.vodToken

    fun getChattingToken(): String = data.chattingToken

    /**
     * No refresh token: anonymous. Older than the refresh token's life: invalidated. Older than
     * the chatting token's life (a Firebase custom token lasts an hour): refresh. Otherwise login.
     */
    fun classifyForLogin(): ClassifyToLogin {
        val age = currentTimestamp() - data.timeStamp
        return when {
            data.refreshToken.isEmpty() -> ClassifyToLogin.ANONYMOUS
            age > REFRESH_LIFE_MILLIS -> ClassifyToLogin.INVALIDATED
            age > CHATTING_LIFE_MILLIS || data.chattingToken.isEmpty() -> ClassifyToLogin.REFRESH
            else -> ClassifyToLogin.LOGIN
        }
    }

    companion object {
        const val CHATTING_LIFE_MILLIS = 60 * 60 * 1000L
        const val REFRESH_LIFE_MILLIS = 14 * 24 * 60 * 60 * 1000L
    }
}
