/*
 * Keeps one Handler bound to the main Looper for the process, and adds an Observable extension
 * that forwards each item and error to the main thread by posting them through it.
 */
package com.elvivan.module.common.utils

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

private val MAIN_HANDLER = Handler(Looper.getMainLooper())

fun getMainHandler(): Handler {
    return MAIN_HANDLER
}

// 订阅后在主线程回调 onNext / onError
fun <T : Any> Observable<T>.subscribeOnMain(
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit = {}
): Disposable = subscribe({
    getMainHandler().post {
        onNext(it)
    }
}, {
    getMainHandler().post {
        onError(it)
    }
})
