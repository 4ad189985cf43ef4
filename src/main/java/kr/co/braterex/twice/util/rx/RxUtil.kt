package kr.co.braterex.twice.util.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Results on the main thread, for the UI; subscribed where it is called, so nothing posted right
 * after is missed (zipped requests are already sent on the io scheduler).
 */
fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
    it.observeOn(AndroidSchedulers.mainThread())
}

/**
 * A single API request: sent on the io scheduler, answered on the main thread.
 */
fun <T> twiceRxRetrofit(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * A request inside a zip: only sent on the io scheduler; the zip then moves to the main thread.
 */
fun <T> twiceRxRetrofitZipping(): ObservableTransformer<T, T> = ObservableTransformer {
    it.subscribeOn(Schedulers.io())
}
