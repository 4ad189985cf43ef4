package kr.co.braterex.twice.open.token

/**
 * Tokens of one login; timeStamp is when they were received (currentTimestamp()).
 */
data class TokenData(
    val refreshToken: String,
    val accessToken: String,
    val chattingToken: String,
    val vodToken: String,
    val timeStamp: Long
)
