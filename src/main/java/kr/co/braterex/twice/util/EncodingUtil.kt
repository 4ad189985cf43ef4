package kr.co.braterex.twice.util

import java.net.URLEncoder

object EncodingUtil {
    /**
     * Percent-encodes (UTF-8) only Hangul characters, leaving the rest of the URL as it is.
     */
    fun encodeUrlOnlyKorean(url: String): String {
        val sb = StringBuilder()
        for (c in url) {
            if (c in '\u1100'..'\u11FF' || c in '\u3130'..'\u318F' || c in '\uAC00'..'\uD7AF') {
                sb.append(URLEncoder.encode(c.toString(), "UTF-8"))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }
}
