package kr.co.braterex.twice.util.rx.event

import android.content.Intent

sealed class ActivityEvent {
    /**
     * A dialog for the player activity; confirming starts intent.
     */
    data class AlertDialog(val title: String, val message: String, val intent: Intent) : ActivityEvent()
}
