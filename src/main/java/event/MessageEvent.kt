package event

/**
 * EventBus 消息，tag 标明事件（如 "EventLogin_1"）
 */
class MessageEvent(val tag: String)
