/*
 * share builds a WeChat media message from ShareInfo, stores the caller's callback in the single
 * pending slot, then sends the request. notifyResult takes that slot, clears it and maps the error
 * code onto success, cancel or failure. The two parts meet through pending: after a successful
 * send, a lifecycle callback reports a cancel through notifyResult when the sharing activity
 * resumes and the same callback is still pending. There is one slot, so a newer share replaces an
 * earlier unanswered callback.
 */
package wxshare

import android.app.Activity
import android.app.Application
import android.graphics.BitmapFactory
import android.os.Bundle
import app.bridge.ShareCallback
import app.wx.WxApiManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * Shares a web page or an image to a WeChat chat or the timeline through the OpenSDK. The answer
 * comes from WeChat's response ([notifyResult]); coming back to the activity without one counts as
 * a cancel, so a share never stays pending.
 */
object WxShare {
    /**
     * Failure codes handed to onFailure: no WeChat app or API, and a send that WeChat refused.
     */
    private const val ERROR_NOT_INSTALLED = 1000
    private const val ERROR_SEND_FAILED = 1005

    /**
     * Callback of the share still waiting for an answer; null when none is waiting.
     */
    private var pending: ShareCallback? = null

    fun share(activity: Activity, shareInfo: ShareInfo, callback: ShareCallback) {
        // The !! throws a NullPointerException when the share info has no app id.
        WxApiManager.init(activity.application, shareInfo.appId!!)
        val api = WxApiManager.api
        // A null API or no installed WeChat fails at once with code 1000, before any callback is
        // stored.
        if (api == null || !api.isWXAppInstalled) {
            callback.onFailure(ERROR_NOT_INSTALLED, "请先安装微信")
            return
        }
        val message = WXMediaMessage().apply {
            title = shareInfo.title
            description = shareInfo.description
            // Type 2 sends the image decoded from thumbData, which must be non-null; every other
            // type is sent as a web page, with thumbData as its thumbnail.
            if (shareInfo.type == 2) {
                val bytes = shareInfo.thumbData!!
                mediaObject = WXImageObject(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            } else {
                mediaObject = WXWebpageObject(shareInfo.url)
                thumbData = shareInfo.thumbData
            }
        }
        val req = SendMessageToWX.Req().apply {
            // Tag of the form share plus the current epoch milliseconds, for example
            // share1700000000000.
            transaction = "share" + System.currentTimeMillis()
            this.message = message
            scene = if (shareInfo.isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        // Stored before sending so that the failure path below, which goes through notifyResult,
        // finds it and clears it.
        pending = callback
        // A refused send reports code 1005 and returns before any lifecycle callback is
        // registered.
        if (!api.sendReq(req)) {
            notifyResult(ERROR_SEND_FAILED, "微信分享失败")
            return
        }
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(resumed: Activity) {
                // Resumes of other activities are ignored, and this listener stays registered
                // until the sharing activity resumes.
                if (resumed !== activity) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                // Unregistering first runs this once; the cancel goes out only if this share is
                // still pending, so an answer already delivered or a newer share is left alone.
                if (pending === callback) notifyResult(BaseResp.ErrCode.ERR_USER_CANCEL, null)
            }

            override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(started: Activity) {}
            override fun onActivityPaused(paused: Activity) {}
            override fun onActivityStopped(stopped: Activity) {}
            override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(destroyed: Activity) {}
        })
    }

    /** WeChat's answer to the pending share; called once, later answers are dropped. */
    fun notifyResult(errCode: Int, errMsg: String?) {
        // Taking and clearing the slot first makes any later call a no-op until the next share.
        val callback = pending ?: return
        pending = null
        // ERR_OK maps to success and ERR_USER_CANCEL to cancel; any other code, such as 1005, is
        // passed on with its message as a failure.
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> callback.onSuccess()
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback.onCancel()
            else -> callback.onFailure(errCode, errMsg)
        }
    }
}
