/*
 * Receives WeChat SDK callbacks: the intent is handed to WxApiManager.api, which calls back
 * onResp, and onResp routes by response type to the login, share, mini-program or business-view
 * result handlers. onNewIntent replaces the stored intent first, because both handleIntent and the
 * login branch read getIntent(). Whatever the type, and even if a handler throws, the finally
 * block closes the activity.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import businessview.BusinessViewResult
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import payerror.PayErrorMessages
import app.wx.WxApiManager
import wxevent.WxMiniProgramEvent
import app.wechat.login.WeChatLogin
import wxshare.WxShare

/**
 * <pre>
 * desc   : 微信Entry Activity
</pre> *
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /**
         * Key carried by every WxMiniProgramEvent posted from onResp.
         */
        const val WX_EVENT_KEY = "CS_WX_1"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            WxApiManager.api?.handleIntent(intent, this)
        } else {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WxApiManager.api?.handleIntent(getIntent(), this)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        LogUtils.d("wechat onResp baseResp type :" + baseResp.getType())
        try {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                // The auth code is read by rebuilding SendAuth.Resp from the current intent's
                // extras rather than from baseResp.
                val sendAuth = SendAuth.Resp(this.intent.extras)
                WeChatLogin.dispatchResult(sendAuth.code, baseResp.errCode, baseResp.errStr)
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                WxShare.notifyResult(baseResp.errCode, baseResp.errStr)
            } else if (baseResp.getType() == 19) {
                // Type 19 responses are cast to WXLaunchMiniProgram.Resp, and their extMsg is
                // posted on the default EventBus.
                val launch = baseResp as WXLaunchMiniProgram.Resp
                EventBus.getDefault().post(WxMiniProgramEvent(WX_EVENT_KEY, launch.extMsg))
            } else if (baseResp.getType() == 26) {
                val launch = baseResp as WXOpenBusinessView.Resp
                LogUtils.d("wechat onResp baseResp result:type:" + launch.businessType + "  extMsg:" + launch.extMsg)
                // A non-JSON extMsg throws here; the catch prints the trace and no result is
                // reported. The mapping gives success 0, fail 1005, cancel -2 and any other or
                // missing value 1006, with PayErrorMessages text for the two failure codes.
                val result = JSONObject(launch.extMsg).optString("result")
                when (result) {
                    "success" -> BusinessViewResult.notifyResult(0, "")
                    "fail" -> BusinessViewResult.notifyResult(1005, PayErrorMessages.messageOf(1005))
                    "cancel" -> BusinessViewResult.notifyResult(-2, "")
                    else -> BusinessViewResult.notifyResult(1006, PayErrorMessages.messageOf(1006))
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finish()
        }
    }
}
