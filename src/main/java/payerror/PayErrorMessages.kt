package payerror

/** The messages of the payment error codes that the payment channels report. */
object PayErrorMessages {
    fun messageOf(code: Int): String = when (code) {
        1000 -> "未安装微信"
        1001 -> "支付参数不完整"
        1003 -> "微信 AppId 无效"
        1005 -> "支付失败"
        1006 -> "支付结果未知"
        else -> "支付失败($code)"
    }
}
