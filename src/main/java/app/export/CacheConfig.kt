/*
 * Declares the retention periods, from one hour to forever, that LogExporter accepts.
 */
package app.export

import android.content.Context

class CacheConfig @JvmOverloads constructor(context: Context, value: Any? = null) {
    @Synchronized
    fun refresh() {}

    enum class RetentionPeriod {
        ONE_HOUR,
        ONE_DAY,
        ONE_WEEK,
        FOREVER
    }
}
