/*
 * Kotlin extensions that let a Disposable be added to either holder with += or with a chained
 * addTo call.
 */
package co.kr.braterex.toptv.etc

import io.reactivex.disposables.Disposable

operator fun AndroidDisposable.plusAssign(disposable: Disposable) =
    add(disposable)

/**
 * apply returns the disposable itself, so addTo can end a subscription chain and still yield the
 * handle.
 */
fun Disposable.addTo(androidDisposable: AndroidDisposable) =
    apply { androidDisposable.add(this) }

operator fun AndroidLifecycleDisposable.plusAssign(disposable: Disposable) =
    add(disposable)

fun Disposable.addTo(androidDisposable: AndroidLifecycleDisposable) =
    apply { androidDisposable.add(this) }
