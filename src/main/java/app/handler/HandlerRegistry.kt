/*
 * Process-wide registry mapping an int message type to its MessageHandler, filled by register and
 * read by getHandler.
 */
package app.handler

import android.util.SparseArray
import messaging.MessageHandler

object HandlerRegistry {
    private val handlers = SparseArray<MessageHandler>()

    /**
     * Returns null for a type with no registered handler.
     */
    fun getHandler(type: Int): MessageHandler? = handlers[type]

    fun register(handler: MessageHandler) {
        // Appending is cheapest with increasing types, and a repeated type replaces the earlier
        // handler.
        handlers.append(handler.type, handler)
    }
}
