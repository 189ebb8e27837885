package wxshare

/** What to share to WeChat: type 1 is a web page (url, optional thumbData), type 2 an image (its bytes in thumbData). */
class ShareInfo {
    var appId: String? = null
    var isTimeline: Boolean = false
    var title: String? = null
    var description: String? = null
    var type: Int = 0
    var url: String? = null
    var thumbData: ByteArray? = null
}
