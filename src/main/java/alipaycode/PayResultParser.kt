package alipaycode

/** Alipay's resultStatus codes: the number reported to the caller and its message. */
object PayResultParser {
    fun toUniCode(resultStatus: String?): Int = resultStatus?.toIntOrNull() ?: -1

    fun toMessage(resultStatus: String?): String = when (resultStatus) {
        "9000" -> "支付成功"
        "8000" -> "正在处理中"
        "4000" -> "支付失败"
        "5000" -> "重复请求"
        "6001" -> "用户取消"
        "6002" -> "网络连接出错"
        "6004" -> "支付结果未知"
        else -> "支付失败"
    }
}
