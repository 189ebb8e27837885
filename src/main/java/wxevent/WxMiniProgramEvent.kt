package wxevent

/**
 * Posted on the event bus when WeChat returns from a launched mini program; key tells the
 * subscribers which source it is, extMsg is what the mini program handed back.
 */
data class WxMiniProgramEvent(val key: String, val extMsg: String?)
