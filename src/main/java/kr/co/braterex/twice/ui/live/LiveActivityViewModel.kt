package kr.co.braterex.twice.ui.live

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.SimpleExoPlayer
import java.util.concurrent.atomic.AtomicBoolean

class LiveActivityViewModel : ViewModel() {
    val player = MutableLiveData<SimpleExoPlayer>()
    val isChatVisible = MutableLiveData<Boolean>()
    val playerClose = LiveEvent<Unit>()
    val homeKeyListener = LiveEvent<Unit>()
    val liveStreamingStatus = MutableLiveData<Boolean>()
}

/**
 * Delivers a value only once, and never to an observer added after it was set: the fragment adds
 * its observers on every resume, and must not replay a home press it has already handled.
 */
class LiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
