/*
 * Maps an integer code back to TwicePlayerState using the values declared on the enum. Unknown
 * codes such as 207 or 0 fall back to ERROR, the same result as 209.
 */
package kr.co.braterex.twice.open

object TwicePlayerStateResponse {
    /**
     * Lets Java callers write TwicePlayerStateResponse.getState(...) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun getState(value: Int): TwicePlayerState = when (value) {
        200 -> TwicePlayerState.PLAYER_FINISH
        201 -> TwicePlayerState.REQUIRE_LOGIN
        202 -> TwicePlayerState.KICK
        203 -> TwicePlayerState.CHAT_ROOM_CHANGE
        204 -> TwicePlayerState.DUPLICATE_DEVICE
        205 -> TwicePlayerState.DISCONNECTED
        206 -> TwicePlayerState.END
        208 -> TwicePlayerState.EXPIRED
        209 -> TwicePlayerState.ERROR
        else -> TwicePlayerState.ERROR
    }
}
