/*
 * Names the two kinds of playback: live stream or recorded video.
 */
package kr.co.braterex.twice.open

enum class PlayerMode { LIVE, VOD }
