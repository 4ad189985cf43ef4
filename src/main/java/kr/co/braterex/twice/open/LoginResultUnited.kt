package kr.co.braterex.twice.open

/**
 * Outcome of a login against the player API.
 */
sealed class LoginResultUnited {
    data class Success(val partnerId: Long, val nickname: String) : LoginResultUnited()
    data class Fail(val reason: String) : LoginResultUnited()
    object NotAvailable : LoginResultUnited()
    object NeedAnonymousLogin : LoginResultUnited()
}
