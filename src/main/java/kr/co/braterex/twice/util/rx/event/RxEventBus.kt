package kr.co.braterex.twice.util.rx.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Process-wide event bus of the player: post an event, listen for one type.
 */
@Singleton
class RxEventBus @Inject constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun <T : Any> listen(eventType: Class<T>): Observable<T> = subject.ofType(eventType)
}
