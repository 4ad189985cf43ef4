/*
 * Holds Rx disposables like AndroidDisposable, but also registers itself as an observer of an
 * activity, fragment or plain Lifecycle. Everything added is then disposed when that lifecycle
 * reaches ON_DESTROY. The composite is created on the first add and cleared on dispose, so the
 * holder can keep collecting after a manual dispose.
 */
package co.kr.braterex.toptv.etc

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AndroidLifecycleDisposable : LifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = null

    constructor(activity: ComponentActivity) : this(activity.lifecycle)

    constructor(fragment: Fragment) : this(fragment.lifecycle)

    constructor(
            lifecycle: Lifecycle
    ) {
        // Both secondary constructors delegate here, so every instance is tied to a lifecycle from
        // creation.
        lifecycle.addObserver(this)
    }

    fun add(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }

        compositeDisposable?.add(disposable)
    }

    /**
     * The lifecycle calls this through the annotation, and it simply routes to dispose.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dispose()
    }

    fun dispose() {
        compositeDisposable?.dispose()

        compositeDisposable = null
    }
}
