/*
 * Checks WeChat Pay parameters, sends a PayReq through WxApiManager and reports outcomes through
 * notifyResult. pay stores the callback first, so every early failure also goes through
 * notifyResult, which calls one callback method and then clears it. As a singleton object it holds
 * one pending callback for all callers, so a new pay replaces any earlier one.
 */
package wxpay

import android.app.Activity
import android.text.TextUtils
import app.wx.WxApiManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import me.charity.third.base.callback.IPayCallback
import payerror.PayErrorMessages
import payment.PaymentService
import paysign.PaySignCallback

object WechatPayment : PaymentService<WechatPayInfo> {
    /**
     * The local codes 1000, 1001 and 1003 set by pay fall to onFailure; with no pending callback
     * the call only resets the field.
     */
    fun notifyResult(errorCode: Int, message: String?) {
        payCallback?.run {
                when (errorCode) {
                    BaseResp.ErrCode.ERR_OK -> onSuccess()
                    BaseResp.ErrCode.ERR_USER_CANCEL -> onCancel()
                    else -> onFailure(errorCode, message)
                }
            }

        payCallback = null
    }

    private var payCallback: IPayCallback? = null

    override fun pay(activity: Activity, payInfo: WechatPayInfo, payCallback: IPayCallback) {
        this@WechatPayment.payCallback = payCallback

        // -1 means no error so far; the checks run in order, so a missing appId (1003) wins over
        // other missing fields (1001).
        var errorCode = -1
        if (TextUtils.isEmpty(payInfo.appId)) {
            // 1003: missing app id
            errorCode = 1003
        } else if (TextUtils.isEmpty(payInfo.partnerId) || TextUtils.isEmpty(payInfo.prepayId) || TextUtils.isEmpty(payInfo.packageValue) ||
                TextUtils.isEmpty(payInfo.nonceStr) ||
                TextUtils.isEmpty(payInfo.timestamp) ||
                TextUtils.isEmpty(payInfo.sign)) {
            // 1001: incomplete payment parameters
            errorCode = 1001
        }

        if (errorCode != -1) {
            notifyResult(errorCode, PayErrorMessages.messageOf(errorCode))
            return
        }

        // The check above guarantees appId is non-empty here, so the non-null assertion holds.
        WxApiManager.init(activity.application, payInfo.appId!!)

        if (WxApiManager.api == null) {
            // 1003: WeChat API could not be created
            errorCode = 1003
        } else if (!WxApiManager.api!!.isWXAppInstalled) {
            // 1000: WeChat is not installed
            errorCode = 1000
        }

        if (errorCode != -1) {
            notifyResult(errorCode, PayErrorMessages.messageOf(errorCode))
            return
        }

        // The callback stays stored after sendReq and fires only when notifyResult is called with
        // the response.
        WxApiManager.api!!.sendReq(PayReq().apply {
            appId = payInfo.appId
            partnerId = payInfo.partnerId
            prepayId = payInfo.prepayId
            packageValue = payInfo.packageValue
            nonceStr = payInfo.nonceStr
            timeStamp = payInfo.timestamp
            sign = payInfo.sign
        })
    }

    override fun sign(activity: Activity, payInfo: WechatPayInfo, paySignCallback: PaySignCallback) {
        super.sign(activity, payInfo, paySignCallback)
    }
}
