package me.charity.core.net

import annotations.RegisterParser
import com.blankj.utilcode.util.LogUtils
import compat.ResponseCompat
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.io.EOFException
import me.charity.core.base.mvp.BaseBean
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.ext.startRoute
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.parse.e_2
import rxhttp.wrapper.utils.d_2

//define the response body's data that needed to parse.
@RegisterParser(name = "Response", wrappers = [BasePagingBean::class])
open class ResponseParser<T> : e_2<T> {
    constructor() : super()
    constructor(type: Type) : super(type)


    /**
     * A response that is not successful, or whose data is null, always throws BusinessException
     * carrying the code, message and raw data text, so callers never receive null.
     */
    override fun a(response: Response): T {
        val rawJson = extractData(response)
        LogUtils.d("ResponseParser $rawJson")
        val baseBean = d_2.c(response, BaseBean::class, *a) as BaseBean<T>
        var data = baseBean.data
        // With a String target type, a null data falls back to the message
        if (data == null && a[0] == String::class.java) {
            data = baseBean.message as T
        }

        // A successful response with null data still counts as a failure.
        if (!baseBean.isSuccess || data == null) {
            //特殊异常处理
            if (baseBean.isTokenInvalid) {
                // Navigation happens before the throw, so the caller still gets the error.
                navigateToLogin()
            }
            throw BusinessException(
                baseBean.code.toString(),
                baseBean.message,
                response,
                data,
                rawJson
            )
        } else {
            return data!!
        }
    }

    /**
     * Uses the Content-Type charset, else UTF-8.
     */
    fun resolveCharset(body: ResponseBody): Charset =
        body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    fun extractData(response: Response): String {
        val bodyString = readBody(response)
        return try {
            // Returns "" when the key is missing or the body is not a JSON object.
            JSONObject(bodyString).optString("data")
        } catch (e: Exception) {
            ""
        }
    }

    // Decodes up to 16 code points from the first 64 bytes: a control character (other than
    // whitespace) or a truncated sequence marks the body as binary and returns false.
    fun isPlainText(source: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            source.copyTo(prefix, 0L, if (source.size < 64L) source.size else 64L)
            var i = 0
            while (i < 16 && !prefix.exhausted()) {
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    fun readBody(response: Response): String {
        val body = response.body
        val isGzipCompressed = ResponseCompat.needDecodeResult(response)
        val source = body!!.source()
        // Buffers the whole body without consuming it; reading a clone leaves the bytes in place,
        // so the body can still be parsed afterwards.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        return if (isPlainText(buffer)) {
            val raw = buffer.clone().readString(resolveCharset(body))
            // The decoder runs only when the compat check says the result needs decoding.
            if (isGzipCompressed) RxHttpPlugins.onResultDecoder(raw) else raw
        } else "(binary ${buffer.size}-byte body omitted)"
    }

    /**
     * 跳转登录：同步
     */
    @Synchronized
    fun navigateToLogin() {
        // Synchronized on this parser instance, so concurrent failures on it navigate one at a
        // time.
        startRoute(RxHttpHeaderManager.getLoginActivityRoutePath())
    }
}
