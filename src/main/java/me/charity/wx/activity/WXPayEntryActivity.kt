/*
 * Receives WeChat SDK pay callbacks: the intent goes to WxApiManager.api, and onResp forwards the
 * errCode and errStr of pay-type responses to WechatPayment.notifyResult. Other response types are
 * ignored, and every response closes the activity.
 */
package me.charity.wx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.wx.WxApiManager
import wxpay.WechatPayment

/**
 * <pre>
 * desc   : 微信PayEntry Activity
</pre> *
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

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
        // finish() only schedules the close, so the notification below still runs within this
        // call.
        finish()
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPayment.notifyResult(baseResp.errCode, baseResp.errStr)
        }
    }

}
