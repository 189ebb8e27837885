// Stand-in for RxHttp's response conversion helpers in rxhttp.wrapper.utils (RxHttp is not served).
package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.OkHttpCompat
import rxhttp.wrapper.exception.HttpStatusCodeException

/**
 * Parses the body as rawType<types...> (e.g. BaseBean<Bean>) with the converter set in RxHttpPlugins;
 * an HTTP status outside 200..299 throws HttpStatusCodeException.
 */
@Throws(IOException::class)
fun <R> Response.convertTo(rawType: KClass<*>, vararg types: Type): R {
    if (!isSuccessful) throw HttpStatusCodeException(this)
    val type = if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *types).type
    val body = body ?: throw IllegalStateException("response body is null")
    return RxHttpPlugins.getConverter().convert(body, type, OkHttpCompat.needDecodeResult(this))
}
