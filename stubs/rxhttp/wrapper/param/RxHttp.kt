// Stand-in for the RxHttp class that RxHttp's annotation processor generates (RxHttp is not served): requests on OkHttp, answers as Observables.
package rxhttp.wrapper.param

import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import me.charity.core.base.mvp.BasePagingBean
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser

class RxHttp private constructor(val param: Param<*>) {

    companion object {
        // The generated class names the app's @DefaultDomain field and its @Parser(name = "Response") class;
        // they are looked up by name here so that this folder builds on its own.
        private const val DEFAULT_DOMAIN_CLASS = "me.charity.core.net.RxHttpManager"
        private const val DEFAULT_DOMAIN_FIELD = "baseUrl"
        private const val RESPONSE_PARSER_CLASS = "me.charity.core.net.ResponseParser"

        @JvmStatic
        fun get(url: String) = RxHttp(NoBodyParam(withDomain(url), Method.GET))

        @JvmStatic
        fun postForm(url: String) = RxHttp(FormParam(withDomain(url), Method.POST))

        @JvmStatic
        fun postJson(url: String) = RxHttp(JsonParam(withDomain(url), Method.POST))

        @JvmStatic
        fun postJsonArray(url: String) = RxHttp(JsonArrayParam(withDomain(url), Method.POST))

        @JvmStatic
        fun deleteJson(url: String) = RxHttp(JsonParam(withDomain(url), Method.DELETE))

        /** A url without scheme gets the default domain in front, e.g. "/open/a" -> "http://host/open/a". */
        private fun withDomain(url: String): String {
            if (url.startsWith("http://") || url.startsWith("https://")) return url
            val domain = try {
                Class.forName(DEFAULT_DOMAIN_CLASS).getField(DEFAULT_DOMAIN_FIELD).get(null) as? String
            } catch (e: ReflectiveOperationException) {
                null
            }.orEmpty()
            return if (domain.endsWith("/") && url.startsWith("/")) domain + url.substring(1) else domain + url
        }
    }

    fun add(key: String, value: Any?): RxHttp {
        param.add(key, value)
        return this
    }

    fun add(key: String, value: Any?, isAdd: Boolean): RxHttp {
        if (isAdd) param.add(key, value)
        return this
    }

    /** One element of a JSON array body. */
    fun add(element: Any): RxHttp {
        (param as JsonArrayParam).add(element)
        return this
    }

    fun addHeader(key: String, value: String): RxHttp {
        param.addHeader(key, value)
        return this
    }

    /** Per-request timeouts in ms (0: the client's). */
    private val timeouts = LongArray(3)

    fun connectTimeout(ms: Long) = apply { timeouts[0] = ms }

    fun readTimeout(ms: Long) = apply { timeouts[1] = ms }

    fun writeTimeout(ms: Long) = apply { timeouts[2] = ms }

    fun <T : Any> toObservable(parser: Parser<T>): ObservableCall<T> =
        ObservableCall(param, timeouts) { response, _ -> parser.onParse(response) }

    /** Parsed by the app's Response parser: the data of the {code, msg, data} envelope. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> toObservableResponse(type: Type): ObservableCall<T> {
        val parser = Class.forName(RESPONSE_PARSER_CLASS).getConstructor(Type::class.java).newInstance(type)
        return toObservable(parser as Parser<T>)
    }

    fun <T : Any> toObservableResponseList(type: Class<T>): ObservableCall<List<T>> =
        toObservableResponse(TypeToken.getParameterized(List::class.java, type).type)

    fun <T : Any> toObservableResponseBasePagingBean(type: Class<T>): ObservableCall<BasePagingBean<T>> =
        toObservableResponse(TypeToken.getParameterized(BasePagingBean::class.java, type).type)

    /** Writes the body to destPath and emits destPath; progress goes to onMainProgress. */
    fun toDownloadObservable(destPath: String): ObservableCall<String> = ObservableCall(param) { response, onProgress ->
        if (!response.isSuccessful) throw HttpStatusCodeException(response)
        val body = response.body ?: throw IllegalStateException("response body is null")
        val total = body.contentLength()
        val file = File(destPath)
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                var lastPercent = -1
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val progress = Progress(done, total)
                    if (progress.progress != lastPercent) {
                        lastPercent = progress.progress
                        onProgress(progress)
                    }
                }
            }
        }
        destPath
    }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> RxHttp.toObservableResponse(): ObservableCall<T> = toObservableResponse(typeOf<T>().javaType)
