/*
 * Keeps the main screen's current page and sign-in state and relays ActivityEvent values from
 * postEvent to subscribers of setEvent.
 */
package co.kr.braterex.toptv.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import co.kr.braterex.toptv.model.page.PageNumber

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class MainViewModel : ViewModel() {
    var currentPage: PageNumber = PageNumber.LIVE

    val isSignInNow = ObservableBoolean(false)
    val userNick = ObservableField<String>("")

    /**
     * A PublishSubject replays nothing, so events posted before a subscription are lost to that
     * subscriber.
     */
    private val subject = PublishSubject.create<Any>()

    fun postEvent(event: ActivityEvent) = subject.onNext(event)

    /**
     * hide keeps callers from reaching the subject, and ofType narrows the Any stream to
     * ActivityEvent.
     */
    fun setEvent(): Observable<ActivityEvent> = subject.hide().ofType(ActivityEvent::class.java)

}
