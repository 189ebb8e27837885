/*
 * Provides an OkHttp interceptor that is set up through a fluent Builder. Every with… method
 * returns the same builder, or the same interceptor for withNames, so calls can be chained before
 * build wraps the builder in a HeaderInterceptor.
 */
package app.export

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor private constructor(builder: Builder) : Interceptor {
    /**
     * Same as Builder(context).build(), for callers with no options to set.
     */
    constructor(context: Context) : this(Builder(context))

    fun withNames(vararg names: String): HeaderInterceptor {
        return this
    }

    class Builder(val context: Context) {
        fun withDecoder(decoder: Any): Builder {
            return this
        }

        fun withFlag(flag: Boolean): Builder {
            return this
        }

        fun build(): HeaderInterceptor {
            return HeaderInterceptor(this)
        }

        fun withCollector(collector: LogExporter): Builder {
            return this
        }

        fun withOtherFlag(flag: Boolean): Builder {
            return this
        }

        fun withTimeout(timeout: Long): Builder {
            return this
        }

        fun withHeaderNames(headerNames: Iterable<String>): Builder {
            return this
        }

        fun withHeaders(vararg headerNames: String): Builder {
            return this
        }

        fun withPaths(vararg paths: String): Builder {
            return this
        }
    }

    /**
     * Hands the request to the next link unchanged and returns its response as is.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
