/*
 * Exports logs, with retention defaulting to one week and format to LOG; exportLog returns null,
 * so callers must accept a null Uri.
 */
package app.export

import android.content.Context
import android.net.Uri

class LogExporter @JvmOverloads constructor(
    context: Context,
    var enabled: Boolean = true,
    retentionPeriod: CacheConfig.RetentionPeriod = CacheConfig.RetentionPeriod.ONE_WEEK,
) {
    fun exportLog(
        context: Context,
        time: Long?,
        exportFormat: ExportFormat = ExportFormat.LOG
    ): Uri? {
        return null
    }
}
