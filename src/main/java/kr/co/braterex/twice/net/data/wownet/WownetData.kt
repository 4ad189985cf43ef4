package kr.co.braterex.twice.net.data.wownet

class WownetRetrofitData {
    enum class Role { USER, MANAGER, ADMIN }
    enum class ScheduleStatus { READY, START, END }
}

/**
 * A schedule's summary: its chat key and status, and its stream.
 */
data class SummaryData(val data: Data) {
    data class Data(val schedule: Schedule, val stream: Stream?)
    data class Schedule(val key: String, val scheduleStatus: WownetRetrofitData.ScheduleStatus)
    data class Stream(val url: String)
}

data class WownetBanUserData(val username: String, val nickname: String)
