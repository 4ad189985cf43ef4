package kr.co.braterex.twice.util

import android.content.Intent
import android.view.View

fun currentTimestamp(): Long = System.currentTimeMillis()

/**
 * Flags for starting a player. A new task would cancel startActivityForResult at once, so the
 * player stays in the caller's task and a second entry replaces a running player.
 */
fun getNewTwiceFlagTask(): Int = Intent.FLAG_ACTIVITY_CLEAR_TOP

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}
