/*
 * Defines the values handed to the player activities in an Intent: live states, full live details
 * and VOD lists. The companion factory methods build them from API data. Parcelling writes the
 * whole object as one Serializable, so every field of each subclass must itself be serializable,
 * and createFromParcel casts the result back to the sealed type.
 */
package kr.co.braterex.twice.ui

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.UnitedLoginUserData
import kr.co.braterex.twice.open.PartnerUniqueId
import kr.co.braterex.twice.open.ScheduleId
import kr.co.braterex.twice.ui.vod.TwiceVodViewData

/**
 * What an entry call hands the player: live info, a VOD list, or why there is none. Parcelled
 * through Java serialization (CREATOR is found on the subclasses through inheritance).
 */
sealed class TwiceVideoInfo : Parcelable, Serializable {
    /**
     * After a parcel round trip this object can be a separate instance, so match it with "is"
     * rather than "==".
     */
    object TwiceLiveBaned : TwiceVideoInfo()
    object TwiceLiveNotStarted : TwiceVideoInfo()

    data class TwiceLiveInfo(
        val partnerUniqueId: PartnerUniqueId,
        val scheduleId: ScheduleId,
        val partnerId: Long,
        val scheduleKey: String,
        val streamUrl: String,
        val username: String,
        val nickname: String,
        val role: WownetRetrofitData.Role,
        val banWords: List<String>,
        val isChatBanned: Boolean,
        val isAnonymous: Boolean
    ) : TwiceVideoInfo()

    /**
     * A scheduleId of 0 means the list has no schedule, and TwiceVodActivityViewModel.openChat
     * then opens no chat.
     */
    data class TwiceVodListInfo(
        val vodListInfo: List<TwiceVodViewData>,
        val scheduleId: ScheduleId = 0L,
        val partnerUniqueId: PartnerUniqueId = ""
    ) : TwiceVideoInfo()

    override fun describeContents() = 0

    /**
     * The whole object goes into the parcel as one Serializable, and flags are ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TwiceVideoInfo> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as TwiceVideoInfo
            override fun newArray(size: Int) = arrayOfNulls<TwiceVideoInfo>(size)
        }

        // Builds a signed-in viewer's live info. The schedule key and stream url come from the
        // summary, the url is empty when the summary has no stream, and isAnonymous is false.
        fun setUnitedLiveData(
            partnerUniqueId: PartnerUniqueId,
            scheduleId: ScheduleId,
            partnerId: Long,
            summary: SummaryData,
            user: UnitedLoginUserData,
            role: WownetRetrofitData.Role,
            banWords: List<String>,
            isChatBanned: Boolean
        ) = TwiceLiveInfo(
            partnerUniqueId, scheduleId, partnerId, summary.data.schedule.key, summary.data.stream?.url ?: "",
            user.username, user.nickname, role, banWords, isChatBanned, false
        )

        // The anonymous variant has an empty username, the given nickname, the USER role and
        // isAnonymous set to true.
        fun setUnitedLiveAnonymousData(
            partnerUniqueId: PartnerUniqueId,
            scheduleId: ScheduleId,
            partnerId: Long,
            summary: SummaryData,
            banWords: List<String>,
            isChatBanned: Boolean,
            nickname: String
        ) = TwiceLiveInfo(
            partnerUniqueId, scheduleId, partnerId, summary.data.schedule.key, summary.data.stream?.url ?: "",
            "", nickname, WownetRetrofitData.Role.USER, banWords, isChatBanned, true
        )

        // Without a schedule the list takes the defaults, scheduleId 0 and an empty partner id, so
        // the player joins no chat room.
        fun setUnitedVodData(vods: List<TwiceVodViewData>) = TwiceVodListInfo(vods)

        fun setUnitedVodData(vods: List<TwiceVodViewData>, scheduleId: ScheduleId, partnerUniqueId: PartnerUniqueId) =
            TwiceVodListInfo(vods, scheduleId, partnerUniqueId)
    }
}
