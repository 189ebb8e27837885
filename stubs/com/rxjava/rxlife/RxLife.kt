// Stand-in for RxLife's life(owner) extension (RxLife is not served): results on the main thread, dropped once the owner is destroyed.
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Any> Observable<T>.life(owner: LifecycleOwner): Observable<T> = Observable.defer {
    var observer: LifecycleEventObserver? = null
    // Moves every emission to the main thread, which RxLife's own life leaves alone; it has
    // lifeOnMain for that.
    observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { d: Disposable ->
            val lifecycle = owner.lifecycle
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                d.dispose()
            } else {
                observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                }.also { lifecycle.addObserver(it) }
            }
        }
        .doFinally { observer?.let { o -> AndroidSchedulers.mainThread().scheduleDirect { owner.lifecycle.removeObserver(o) } } }
}
