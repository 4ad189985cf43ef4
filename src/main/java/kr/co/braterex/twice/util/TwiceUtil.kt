package kr.co.braterex.twice.util

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import kr.co.braterex.twice.util.rx.event.ActivityEvent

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

/** The players' pip button. */
fun Activity.enterPip() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPictureInPictureMode(PictureInPictureParams.Builder().build())
}

/** The players' rotation button: portrait and landscape in turn. */
fun Activity.toggleRotation() {
    requestedOrientation =
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}

/** ActivityEvent.AlertDialog on a player: its intent is started from the positive button. */
fun Activity.showAlert(event: ActivityEvent.AlertDialog) {
    AlertDialog.Builder(this).setTitle(event.title).setMessage(event.message)
        .setPositiveButton(android.R.string.ok) { _, _ -> startActivity(event.intent) }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
