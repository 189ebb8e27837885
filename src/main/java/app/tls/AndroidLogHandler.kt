/*
 * Routes java.util.logging records to AndroidLog with the logger name, the record's androidLevel,
 * its message and its throwable; flush and close have nothing to release.
 */
package app.tls

import java.util.logging.Handler
import java.util.logging.LogRecord

object AndroidLogHandler : Handler() {
    override fun publish(record: LogRecord) {
        val androidLevel = record.androidLevel
        val loggerName = record.loggerName
        AndroidLog.log(
            loggerName, androidLevel, record.message, record.thrown
        )
    }

    override fun flush() {

    }

    override fun close() {

    }

}
