/*
 * Player state codes, each paired with its numeric value; 207 has no entry.
 */
package kr.co.braterex.twice.open

enum class TwicePlayerState(val value: Int) {
    PLAYER_FINISH(200),
    REQUIRE_LOGIN(201),
    KICK(202),
    CHAT_ROOM_CHANGE(203),
    DUPLICATE_DEVICE(204),
    DISCONNECTED(205),
    END(206),
    EXPIRED(208),
    ERROR(209),
}
