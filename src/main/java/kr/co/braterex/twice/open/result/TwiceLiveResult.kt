/*
 * Reasons a live entry call can report to its TwiceCallback.
 */
package kr.co.braterex.twice.open.result

enum class TwiceLiveResult { BanedUser, LiveNotStarted, UserAuthFail, LiveApiFail, LiveNotAvailable }
