/*
 * Logs a user in through the account service, writes the resulting tokens into the caller's Token
 * and reports the outcome through the result callback. The id/password path is a two-step chain:
 * login returns a refresh token, and only when the following refresh call succeeds are the access,
 * chatting and wms tokens stored. The ticket path gets all four tokens from a single check call.
 * Both paths save nickname and username into this object's shared fields before storing tokens. On
 * any HTTP error the token data is replaced with empty strings and the current timestamp; 401 maps
 * to NotAvailable and other codes to NeedAnonymousLogin.
 */
package kr.co.braterex.twice.open

import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import retrofit2.HttpException

object TwiceLogin {
    private var role: WownetRetrofitData.Role = WownetRetrofitData.Role.USER
    private var isBan = false
    private var isBlockingChat = false
    /**
     * Process-wide state, since this is an object: each successful login or check overwrites
     * nickname and username, whichever path ran last.
     */
    private var nickname: String = ""
    private var username: String = ""

    /**
     * Password login. The result callback fires from the inner refresh handlers when login
     * succeeds, or from the outer error handler when login itself fails.
     */
    fun login(
            token: Token,
            partnerUniqueId: String,
            id: String,
            pw: String,
            scheduleId: Long,
            result: (LoginResultUnited) -> Unit
    ) {
        TwiceRetrofitServiceUnited.Account.create().login(partnerUniqueId, id, pw)
                .compose(twiceRxRetrofit())
                .subscribe({ data ->
                    nickname = data.nickname
                    username = data.username

                    // Uses refreshToken2 from the login response; the TokenData stored below keeps
                    // that same refresh token and takes only the other three tokens from the
                    // refresh response.
                    TwiceRetrofitServiceUnited.Account.create().refresh(partnerUniqueId, data.token.refreshToken2, scheduleId)
                            .compose(twiceRxRetrofit())
                            .subscribe({ tokenData ->
                                token.data = TokenData(
                                        data.token.refreshToken2,
                                        tokenData.accessToken,
                                        tokenData.chattingToken,
                                        tokenData.wmsAuthToken,
                                        currentTimestamp()
                                )
                                // partnerId and nickname come from the login response, not from
                                // the refresh response.
                                result(LoginResultUnited.Success(data.partnerId, data.nickname))
                            }, { throwable ->
                                when (throwable) {
                                    is HttpException -> {
                                        // A failed refresh clears every token even though login
                                        // succeeded, while nickname and username keep the values
                                        // already set above.
                                        token.data = TokenData(
                                                "",
                                                "",
                                                "",
                                                "",
                                                currentTimestamp()
                                        )
                                        // Example: a refresh rejected with 401 gives NotAvailable,
                                        // and one rejected with 500 gives NeedAnonymousLogin.
                                        if (throwable.code() == 401) {
                                            result(LoginResultUnited.NotAvailable)
                                        } else {
                                            result(LoginResultUnited.NeedAnonymousLogin)
                                        }
                                    }
                                    else -> {
                                        // Non-HTTP failures leave token.data untouched, so earlier
                                        // tokens stay; a null localizedMessage becomes an empty
                                        // reason.
                                        result(LoginResultUnited.Fail(throwable.localizedMessage
                                                ?: ""))
                                    }
                                }
                            })
                }, { throwable ->
                    when (throwable) {
                        is HttpException -> {
                            // Same HTTP handling as the refresh step: clear the tokens first, then
                            // map the status code.
                            token.data = TokenData(
                                    "",
                                    "",
                                    "",
                                    "",
                                    currentTimestamp()
                            )
                            if (throwable.code() == 401) {
                                result(LoginResultUnited.NotAvailable)
                            } else {
                                result(LoginResultUnited.NeedAnonymousLogin)
                            }
                        }
                        else -> {
                            result(LoginResultUnited.Fail(throwable.localizedMessage ?: ""))
                        }
                    }
                })
    }

    /**
     * Ticket login: one check call returns every token, so no refresh step follows.
     */
    fun login(
            token: Token,
            partnerUniqueId: String,
            scheduleId: Long,
            ticket: String,
            username: String,
            result: (LoginResultUnited) -> Unit
    ) {
        TwiceRetrofitServiceUnited.Account.create().check(partnerUniqueId, scheduleId, ticket, username)
                .compose(twiceRxRetrofit())
                .subscribe({
                    this.nickname = it.nickname
                    // The explicit this is needed because the username parameter shadows the field
                    // of the same name.
                    this.username = it.username

                    // All four tokens come straight from the check response and are stamped with
                    // the current time.
                    token.data = TokenData(
                            it.token.refreshToken2,
                            it.token.accessToken,
                            it.token.chattingToken,
                            it.token.wmsAuthToken,
                            currentTimestamp()
                    )

                    result(LoginResultUnited.Success(it.partnerId, it.nickname))
                }, { throwable ->
                    when (throwable) {
                        is HttpException -> {
                            token.data = TokenData(
                                    "",
                                    "",
                                    "",
                                    "",
                                    currentTimestamp()
                            )
                            if (throwable.code() == 401) {
                                result(LoginResultUnited.NotAvailable)
                            } else {
                                result(LoginResultUnited.NeedAnonymousLogin)
                            }
                        }
                        else -> {
                            result(LoginResultUnited.Fail(throwable.localizedMessage ?: ""))
                        }
                    }
                })
    }
}
