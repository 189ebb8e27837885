/*
 * Starts WeChat authorization and later hands its outcome to the one stored callback. login checks
 * the app id and that WeChat is installed, registers the app, keeps the callback and sends a
 * SendAuth request with the request's scope and state. dispatchResult, called with the outcome,
 * takes that callback, clears it and reports success, cancel or error. A new login replaces any
 * callback still pending.
 */
package app.wechat.login

import android.app.Activity
import auth.LoginCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.WeChatLoginRequest

/**
 * 微信授权登录：拉起微信授权，WXEntryActivity 收到结果后经 dispatchResult 交回回调
 */
object WeChatLogin {

    private var callback: LoginCallback? = null

    fun login(activity: Activity, request: WeChatLoginRequest, callback: LoginCallback) {
        val appId = request.wechatAppId
        if (appId.isNullOrEmpty()) {
            callback.onError(-1, "微信登录未配置")
            return
        }
        val api = WXAPIFactory.createWXAPI(activity, appId, true)
        if (!api.isWXAppInstalled) {
            callback.onError(-1, "请先安装微信")
            return
        }
        api.registerApp(appId)
        // Stored before sendReq so that the later dispatchResult finds it. It is cleared again if
        // the send fails, so a stray result is not delivered twice.
        this.callback = callback
        val req = SendAuth.Req().apply {
            scope = request.scope
            state = request.state
        }
        if (!api.sendReq(req)) {
            this.callback = null
            callback.onError(-1, "拉起微信失败")
        }
    }

    /**
     * 微信授权结果：errCode 为 0 时 code 即登录凭证
     */
    fun dispatchResult(code: String?, errCode: Int, errStr: String?) {
        // Clearing before the call makes each result reach its callback at most once. A result
        // with no pending login is dropped.
        val cb = callback ?: return
        callback = null
        when (errCode) {
            BaseResp.ErrCode.ERR_OK -> cb.onSuccess(code)
            BaseResp.ErrCode.ERR_USER_CANCEL -> cb.onCancel()
            else -> cb.onError(errCode, errStr)
        }
    }
}
