package kr.co.braterex.twice.util.rx.event

/**
 * Buttons of the VOD player controller, handled by TwiceVodActivity.
 */
sealed class VodControllerEvent {
    data class VodChatVisible(val visible: Boolean) : VodControllerEvent()
    object DoPipEvent : VodControllerEvent()
    object DoRadioEvent : VodControllerEvent()
    object DoLockEvent : VodControllerEvent()
    object ShowSetting : VodControllerEvent()
    object ChangeRotation : VodControllerEvent()
}
