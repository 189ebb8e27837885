/*
 * Reified wrappers that capture T, or List<T>, as a runtime Java type with javaTypeOf and pass it
 * to the matching typed call. This keeps generic element types such as a list's item type
 * available when the response is parsed.
 */
package rxhttp.ext

import call.HttpCallFactory
import java.io.IOException
import rxhttp.a_2
import rxhttp.wrapper.utils.javaTypeOf

@Throws(IOException::class)
inline fun <reified T : Any> RxHttpRequest.await() = execute<T>(javaTypeOf<T>())

@Throws(IOException::class)
inline fun <reified T : Any> RxHttpRequest.awaitList() = execute<List<T>>(javaTypeOf<List<T>>())

/**
 * The response parser is wrapped for T and handed, together with this call factory, to a_2.b;
 * toCallFlow does the same with a_2.r.
 */
inline fun <reified T : Any> HttpCallFactory.toCallAwait() = a_2.b<T>(this, RxHttpRequest.wrapResponseParser<T>(javaTypeOf<T>()))

inline fun <reified T : Any> HttpCallFactory.toCallFlow() = a_2.r<T>(this, RxHttpRequest.wrapResponseParser<T>(javaTypeOf<T>()))

inline fun <reified T : Any> RxHttpRequest.toObservable() = toObservable<T>(javaTypeOf<T>())

inline fun <reified T : Any> RxHttpRequest.toObservableList() = toObservable<List<T>>(javaTypeOf<List<T>>())

inline fun <reified T : Any> RxHttpRequest.toObservableResponse() = toObservableResponse<T>(javaTypeOf<T>())
