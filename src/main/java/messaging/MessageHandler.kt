package messaging

/**
 * A handler that HandlerRegistry keeps under its message type.
 */
interface MessageHandler {
    val type: Int
}
