/*
 * Attaches every native feature channel to one Flutter engine and owns the deep-link channel.
 * registerChannels creates one MethodChannel per handler on the engine's binary messenger, gives
 * every handler the same context, and then stores the deep-link channel in a singleton field.
 * handleNewIntent and notifyDeepLink read that field to push a link string to Dart through
 * "onDeepLink". Before registration, handleNewIntent parks the link in pendingLink, and Dart takes
 * it once through "getInitialLink". Because this state lives in an object, it is shared
 * process-wide, and a second registration replaces the channel that receives links.
 */
package app.bridge

import android.content.Context
import android.content.Intent
import com.elvivan.flutter_bridge.RingNativeChannelHandler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * DeepLink MethodChannel 注册入口。
 * 集中注册所有 MethodChannel handler，并把 Intent 中的深度链接转发给 Flutter 侧。
 */
object DeepLinkBridge {

    private const val DEEP_LINK_CHANNEL = "flutter_bridge/deep_link"

    /**
     * This field is set only at the end of registerChannels. While it is null, links cannot be
     * pushed.
     */
    private var channel: MethodChannel? = null
    /**
     * Holds at most one link. A newer link from handleNewIntent that arrives before registration
     * overwrites an older unread one.
     */
    private var pendingLink: String? = null

    /**
     * 注册所有 MethodChannel handler。
     */
    fun registerChannels(flutterEngine: FlutterEngine, context: Context) {
        // Every handler below receives this same context, so handlers that cast it to Activity,
        // such as the Alipay and ad SDK handlers, work only when registration is done with an
        // Activity.
        val messenger = flutterEngine.dartExecutor.binaryMessenger

        // 设备标识
        MethodChannel(messenger, DeviceIdHandler.CHANNEL_NAME)
            .setMethodCallHandler(DeviceIdHandler(context))

        // UserAgent
        MethodChannel(messenger, "com.elvivan.centerservice/user_agent")
            .setMethodCallHandler(UserAgentHandler(context))

        // 渠道号
        MethodChannel(messenger, ChannelHandler.CHANNEL_NAME)
            .setMethodCallHandler(ChannelHandler(context))

        // record_info
        MethodChannel(messenger, "com.elvivan.centerservice/record_info")
            .setMethodCallHandler(RecordInfoChannelHandler(context))

        // 广告转化 SDK 初始化
        MethodChannel(messenger, CsttgySdkHandler.CHANNEL_NAME)
            .setMethodCallHandler(CsttgySdkHandler(context))

        // 一键登录
        val onekeyChannelHandler = OneKeyLoginChannelHandler(context)
        // The one-key login handler is created before its channel exists, so it gets the channel
        // reference by assignment after construction.
        val onekeyChannel = MethodChannel(messenger, "com.elvivan.centerservice/onekey_channel")
        onekeyChannel.setMethodCallHandler(onekeyChannelHandler)
        onekeyChannelHandler.channel = onekeyChannel

        // 桌面快捷方式
        MethodChannel(messenger, "lib_common/shortcut")
            .setMethodCallHandler(ShortcutChannelHandler(context))

        // 客服 IM
        MethodChannel(messenger, "com.elvivan.flutter/service_im")
            .setMethodCallHandler(ServiceImChannelHandler(context))

        // 应用市场评分
        MethodChannel(messenger, MarketCommentHandler.CHANNEL_NAME)
            .setMethodCallHandler(MarketCommentHandler(context))

        // Ring 原生接口
        MethodChannel(messenger, "com.elvivan.flutter/ring_native")
            .setMethodCallHandler(RingNativeChannelHandler(context))

        // 开屏 Slogan
        MethodChannel(messenger, "cs/splash_slogan")
            .setMethodCallHandler(SplashSloganHandler(context))

        // 开屏跳过按钮
        val splashSkipChannel = MethodChannel(messenger, "cs/splash_skip_button")
        // The skip-button handler takes its channel through the constructor instead, because here
        // the channel already exists when the handler is built.
        splashSkipChannel.setMethodCallHandler(SplashSkipButtonHandler(context, splashSkipChannel))

        // 微信支付
        MethodChannel(messenger, "com.elvivan.flutter/wechat_pay")
            .setMethodCallHandler(WechatPayHandler(context))

        // 微信分享
        MethodChannel(messenger, "com.elvivan.flutter/wechat_share")
            .setMethodCallHandler(WechatShareHandler(context))

        // 支付宝（pay / sign）
        MethodChannel(messenger, AlipayHandler.CHANNEL_NAME)
            .setMethodCallHandler(AlipayHandler(context))

        // DeepLink（getInitialLink）
        val deepLinkChannel = MethodChannel(messenger, DEEP_LINK_CHANNEL).apply {
            setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
                if (call.method == "getInitialLink") {
                    // The stored link is returned once and then cleared, so a second
                    // getInitialLink call gets null. The call also returns null if no link was
                    // ever parked.
                    result.success(pendingLink)
                    pendingLink = null
                } else {
                    result.notImplemented()
                }
            }
        }
        // This is assigned last, after the handler is attached. Until this point, handleNewIntent
        // still parks links in pendingLink instead of sending them.
        channel = deepLinkChannel
    }

    /**
     * 将 Intent 携带的深度链接推送给 Flutter 侧；channel 未就绪时暂存，供 getInitialLink 读取。
     */
    fun handleNewIntent(intent: Intent?) {
        val deepLink = intent?.data?.toString()
        // Intents with no data URI, or an empty one, are ignored and leave any parked link in
        // place.
        if (deepLink.isNullOrEmpty()) return
        val ch = channel
        if (ch != null) {
            // Once the channel exists, links are pushed directly and pendingLink is left
            // untouched.
            ch.invokeMethod("onDeepLink", deepLink)
        } else {
            pendingLink = deepLink
        }
    }

    /**
     * 将 Intent 携带的深度链接推送给 Flutter 侧；channel 未就绪时不处理。
     */
    fun notifyDeepLink(intent: Intent?) {
        val deepLink = intent?.data?.toString()
        if (deepLink.isNullOrEmpty()) return
        // Unlike handleNewIntent, this drops a link that arrives before registration instead of
        // parking it.
        channel?.invokeMethod("onDeepLink", deepLink)
    }
}
