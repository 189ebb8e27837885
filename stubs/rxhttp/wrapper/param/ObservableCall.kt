// Stand-in for RxHttp's rxhttp.wrapper.param.ObservableCall (RxHttp is not served): one OkHttp call run on the IO scheduler as an Observable.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress

/**
 * Always runs the call on Schedulers.io(); RxHttp can also run a request on the subscribing thread
 * through subscribeOnCurrent, which this stub does not offer.
 */
class ObservableCall<T : Any> internal constructor(
    private val param: Param<*>,
    private val timeouts: LongArray? = null,
    private val parse: (Response, (Progress) -> Unit) -> T
) : Observable<T>() {

    private var progressConsumer: Consumer<Progress>? = null

    /** Download progress, delivered on the main thread. */
    fun onMainProgress(progressConsumer: Consumer<Progress>): ObservableCall<T> {
        this.progressConsumer = progressConsumer
        return this
    }

    override fun subscribeActual(observer: Observer<in T>) {
        create<T> { emitter ->
            val request = RxHttpPlugins.onParamAssembly(param).buildRequest()
            var client = RxHttpPlugins.getOkHttpClient()
            timeouts?.takeIf { t -> t.any { it > 0 } }?.let { t ->
                client = client.newBuilder().apply {
                    if (t[0] > 0) connectTimeout(t[0], TimeUnit.MILLISECONDS)
                    if (t[1] > 0) readTimeout(t[1], TimeUnit.MILLISECONDS)
                    if (t[2] > 0) writeTimeout(t[2], TimeUnit.MILLISECONDS)
                }.build()
            }
            val call = client.newCall(request)
            emitter.setCancellable { call.cancel() }
            val value = try {
                call.execute().use { response ->
                    parse(response) { progress ->
                        progressConsumer?.let { c -> AndroidSchedulers.mainThread().scheduleDirect { c.accept(progress) } }
                    }
                }
            } catch (e: Throwable) {
                // A call cancelled by dispose fails too; that error has no one to go to.
                emitter.tryOnError(e)
                return@create
            }
            emitter.onNext(value)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe(observer)
    }
}
