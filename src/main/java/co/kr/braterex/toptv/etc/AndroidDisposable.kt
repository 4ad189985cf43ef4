/*
 * Gathers Rx disposables into a CompositeDisposable that is created on the first add and disposed
 * all at once.
 */
package co.kr.braterex.toptv.etc

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AndroidDisposable {
    private var compositeDisposable: CompositeDisposable? = null

    fun add(disposable: Disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }

        compositeDisposable?.add(disposable)
    }


    fun dispose() {
        compositeDisposable?.dispose()

        // Dropping the disposed composite lets a later add start a fresh one, rather than handing
        // items to a disposed container that would dispose each one immediately.
        compositeDisposable = null
    }
}
