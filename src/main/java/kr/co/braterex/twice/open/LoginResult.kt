/*
 * Outcome of a login: success, failure with a reason, or a signal to fall back to anonymous login.
 */
package kr.co.braterex.twice.open

sealed class LoginResult {
    object Success : LoginResult()
    data class Fail(val reason: String) : LoginResult()
    object NeedAnonymousLogin : LoginResult()
}
