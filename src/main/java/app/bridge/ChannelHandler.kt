/*
 * Works out the distribution channel name for Flutter by trying sources in order: the CHANNEL
 * manifest meta-data first, then the VasDolly channel read through ChannelReaderUtil, then the
 * Hume SDK channel only when the result is "douyin_new", and finally "default". getChannel is
 * public, so native code can call it outside the method channel as well.
 */
package app.bridge

import android.content.Context
import com.blankj.utilcode.util.MetaDataUtils
import com.bytedance.hume.readapk.HumeSDK
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 渠道号方法通道处理器。
 * 方法：getChannel（无参）。
 *
 * getChannel 渠道来源：
 *   1. MetaDataUtils.getMetaDataInApp("CHANNEL")
 *   2. 为空或为 "null" 时：ChannelReaderUtil.getChannel(context) — vasdolly 读取
 *   3. 渠道为 "douyin_new" 且 HumeSDK.getChannel(context) 有值时改用该值
 *   4. 仍无有效值时返回 "default"
 */
class ChannelHandler(
    private val context: Context
) : MethodChannel.MethodCallHandler {

    companion object {
        const val CHANNEL_NAME = "com.elvivan.centerservice/channel"
    }

    fun getChannel(): String {
        var channel = MetaDataUtils.getMetaDataInApp("CHANNEL")

        // The literal text "null" is treated the same as a missing or empty value.
        if (channel.isNullOrEmpty() || channel == "null") {
            channel = ChannelReaderUtil.getChannel(context)
        }

        // douyin_new 渠道改用 HumeSDK 渠道
        val humeChannel = HumeSDK.getChannel(context)
        // The Hume value replaces the channel only when the earlier sources gave exactly
        // "douyin_new". For example, "huawei" stays "huawei" even if HumeSDK returns a value,
        // although HumeSDK is still queried.
        if (channel == "douyin_new" && !humeChannel.isNullOrEmpty()) {
            channel = humeChannel
        }

        // 所有层级均无有效值 → 返回 default
        return if (channel.isNullOrEmpty() || channel == "null") "default" else channel
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getChannel" -> result.success(getChannel())
            else -> result.notImplemented()
        }
    }
}
