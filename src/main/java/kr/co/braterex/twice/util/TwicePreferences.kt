/*
 * Stores all values in one private SharedPreferences file, with the blocked and reported sets
 * keyed by a prefix plus the schedule key. Writes use apply, so they reach disk asynchronously.
 */
package kr.co.braterex.twice.util

import android.content.Context
import kr.co.braterex.twice.net.data.ViewersStatus

/**
 * Player settings: blocked and reported chat per schedule key, and the last streaming status.
 */
object TwicePreferences {
    private const val NAME = "twice_preferences"
    private const val STREAMING_STATUS = "streaming_status"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun clearBlockedChat(context: Context, scheduleKey: String) =
        prefs(context).edit().remove("blocked_$scheduleKey").apply()

    /**
     * Replaces the whole blocked set with the viewers' usernames, and duplicate usernames collapse
     * into one entry.
     */
    fun refreshBlockedChat(context: Context, scheduleKey: String, viewers: List<ViewersStatus.Viewer>) =
        prefs(context).edit().putStringSet("blocked_$scheduleKey", viewers.map { it.username }.toSet()).apply()

    fun loadBlockedChat(context: Context, scheduleKey: String): Set<String> =
        prefs(context).getStringSet("blocked_$scheduleKey", null) ?: emptySet()

    fun clearReportedChat(context: Context, scheduleKey: String) =
        prefs(context).edit().remove("reported_$scheduleKey").apply()

    /**
     * Reads the current set and writes a new one with the key added, so a repeated key leaves the
     * set unchanged.
     */
    fun saveReportedChat(context: Context, scheduleKey: String, messageKey: String) =
        prefs(context).edit().putStringSet("reported_$scheduleKey", loadReportedChat(context, scheduleKey) + messageKey).apply()

    fun loadReportedChat(context: Context, scheduleKey: String): Set<String> =
        prefs(context).getStringSet("reported_$scheduleKey", null) ?: emptySet()

    fun saveStreamingStatus(context: Context, isStreaming: Boolean) =
        prefs(context).edit().putBoolean(STREAMING_STATUS, isStreaming).apply()

    /**
     * Defaults to true when no status has ever been saved.
     */
    fun loadStreamingStatus(context: Context): Boolean = prefs(context).getBoolean(STREAMING_STATUS, true)
}
