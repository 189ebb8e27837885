/*
 * Handles the Flutter "share" method call: it validates the arguments into a ShareInfo, passes
 * that to WxShare.share and reports the outcome back to Dart. onMethodCall sends only "share" on
 * to startShare. startShare checks, in order, the in-progress flag, the Activity context, the app
 * id and the payload for the share type, and stops at the first failure. Every answer goes through
 * result.success as a map with resultCode, plus message except on success. One shareInProgress
 * flag in the companion object is shared by all instances and is cleared by whichever callback
 * arrives first.
 */
package app.bridge

import android.app.Activity
import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.bridge.ShareCallback
import wxshare.ShareInfo
import wxshare.WxShare

class WechatShareHandler(private val context: Context) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "share") {
            result.notImplemented()
            return
        }
        startShare(call, result)
    }

    /**
     * Because the checks run in a fixed order, a call made while a share is pending gets
     * ERROR_UNAVAILABLE even when its arguments are also invalid.
     */
    fun startShare(call: MethodCall, result: MethodChannel.Result) {
        if (shareInProgress) {
            result.success(failureResult(ERROR_UNAVAILABLE, "上一次分享尚未完成"))
            return
        }
        // The handler must be built with an Activity as its context; any other Context ends the
        // call here.
        val activity = context as? Activity
        if (activity == null) {
            result.success(failureResult(ERROR_UNAVAILABLE, "Activity 不可用"))
            return
        }
        val appId = call.argument<String>("appId")
        if (appId.isNullOrEmpty()) {
            result.success(failureResult(ERROR_MISSING_APP_ID, "微信 AppId 不能为空"))
            return
        }
        // A missing scene counts as SCENE_SESSION, and only the value 1 turns on isTimeline, so a
        // scene of 2 is shared the same way as 0.
        val scene = call.argument<Int>("scene") ?: SCENE_SESSION
        val shareInfo = ShareInfo().apply {
            this.appId = appId
            isTimeline = scene == SCENE_TIMELINE
            title = call.argument<String>("title")
            description = call.argument<String>("description")
        }
        // An absent or unrecognised shareType falls to the else branch and is answered with
        // ERROR_INVALID_ARGS.
        when (call.argument<String>("shareType")) {
            SHARE_TYPE_WEB -> {
                val url = call.argument<String>("url")
                if (url.isNullOrEmpty()) {
                    result.success(failureResult(ERROR_INVALID_ARGS, "分享链接不能为空"))
                    return
                }
                shareInfo.type = 1
                shareInfo.url = url
                // thumbData is optional for web shares and may stay null.
                shareInfo.thumbData = call.argument<ByteArray>("thumbData")
            }
            SHARE_TYPE_IMAGE -> {
                val imageData = call.argument<ByteArray>("imageData")
                if (imageData == null || imageData.isEmpty()) {
                    result.success(failureResult(ERROR_INVALID_ARGS, "分享图片数据不能为空"))
                    return
                }
                shareInfo.type = 2
                // For image shares the full image bytes go into thumbData, and url is left unset.
                shareInfo.thumbData = imageData
            }
            else -> {
                result.success(failureResult(ERROR_INVALID_ARGS, "分享参数不合法"))
                return
            }
        }
        // The flag is set only after all validation has passed, so none of the early returns above
        // can leave it stuck at true.
        shareInProgress = true
        // Ensures the Flutter result is answered only once
        var called = false
        WxShare.share(
            activity,
            shareInfo,
            object : ShareCallback {
                override fun onSuccess() {
                    if (called) return
                    called = true
                    shareInProgress = false
                    result.success(successResult())
                }

                override fun onCancel() {
                    if (called) return
                    called = true
                    shareInProgress = false
                    result.success(cancelResult())
                }

                // errCode is passed on unchanged as resultCode, and failureResult replaces a null
                // errMsg with its default message.
                override fun onFailure(errCode: Int, errMsg: String?) {
                    if (called) return
                    called = true
                    shareInProgress = false
                    result.success(failureResult(errCode, errMsg))
                }
            }
        )
    }

    private fun successResult(): Map<String, Any> = mapOf(
        KEY_RESULT_CODE to RESULT_SUCCESS
    )

    private fun failureResult(errCode: Int, errMsg: String?): Map<String, Any> = mapOf(
        KEY_RESULT_CODE to errCode,
        KEY_MESSAGE to (errMsg ?: "微信分享失败")
    )

    private fun cancelResult(): Map<String, Any> = mapOf(
        KEY_RESULT_CODE to RESULT_CANCELLED,
        KEY_MESSAGE to "用户取消分享"
    )

    companion object {
        const val HANDLER_NAME = "WechatShareHandler"
        const val CHANNEL_NAME = "com.elvivan.flutter/wechat_share"
        const val SHARE_TYPE_WEB = "web"
        const val SHARE_TYPE_IMAGE = "image"
        const val KEY_RESULT_CODE = "resultCode"
        const val KEY_MESSAGE = "message"
        const val RESULT_SUCCESS = 0
        const val RESULT_CANCELLED = -2
        const val ERROR_INVALID_ARGS = 1002
        const val ERROR_MISSING_APP_ID = 1003
        const val ERROR_UNAVAILABLE = 1006
        const val SCENE_SESSION = 0
        const val SCENE_TIMELINE = 1

        // The flag is volatile so that a write from a callback thread is seen by the next
        // startShare check. Because it lives in the companion object, one pending share blocks
        // shares from every handler instance.
        @Volatile
        private var shareInProgress: Boolean = false
    }
}
