/*
 * Reasons a VOD entry call can report to its TwiceCallback.
 */
package kr.co.braterex.twice.open.result

enum class TwiceVodResult { VodApiFail, VodNotFound, VodNotAvailable }
