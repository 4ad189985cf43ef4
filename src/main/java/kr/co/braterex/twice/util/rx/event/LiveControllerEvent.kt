package kr.co.braterex.twice.util.rx.event

/**
 * What the live controller's buttons ask LiveActivity to do.
 */
sealed class LiveControllerEvent {
    object DoReduceEvent : LiveControllerEvent()
    object DoPipEvent : LiveControllerEvent()
    object DoRadioEvent : LiveControllerEvent()
    object DoLockEvent : LiveControllerEvent()
    object ChangeRotation : LiveControllerEvent()
}
