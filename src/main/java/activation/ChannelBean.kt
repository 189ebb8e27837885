package activation

/**
 * 激活上报的返回：设备渠道号，为空时不更新
 */
data class ChannelBean(val channel: String? = null)
