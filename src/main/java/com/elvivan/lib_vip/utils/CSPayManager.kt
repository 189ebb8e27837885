/*
 * Drives payments through a lazily created BasePayPresenter that is attached to this view. Public
 * methods start Alipay, WeChat, Huawei and requestZeroPay orders, confirm or query orders, and
 * report pay errors. The presenter's PayStatusView events are relayed to the registered
 * PayCallback under different hook names; for example, onPaySuccess calls onPayStart and
 * onPayFinished calls onPayUnknown. When an order is created, onOrderCreated opens the payment
 * URL. After the launched activity returns, it shows a loading state and hands the order message
 * back to the presenter. release destroys the presenter and onDestroy detaches it.
 */
package com.elvivan.lib_vip.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.interfaces.pay.PayStatusView
import me.charity.core.base.mvp.BaseView
import toast.ToastUtil
import java.math.BigDecimal

class CSPayManager(activity: Activity) : BaseView(activity), PayStatusView {


    private var listener: PayCallback? = null

    fun setListener(listener: PayCallback) {
        this.listener = listener
    }

    /**
     * Because of the lazy delegate, calling release() or onDestroy before any payment still
     * creates and attaches the presenter.
     */
    private val payProcessor by lazy {
        BasePayPresenter<PayStatusView>().apply {
            attachView(this@CSPayManager)
        }
    }

    override fun onPaySuccess() {
        listener?.onPayStart()
    }

    override fun onPayFailure() {
        listener?.onPayCancel()
    }

    /**
     * Relayed as an error with the fixed text "支付失败", not as onPayCancel.
     */
    override fun onPayCancel() {
        listener?.onPayError("支付失败")
    }

    override fun onPayResult(result: String?) {
        listener?.onPayResult(result)
    }

    override fun onRetryPay() {
        listener?.onPayVerify()
    }

    fun release() {
        payProcessor.destroy()
    }

    /**
     * Sends an Alipay request through requestAliPay. subType defaults to "0", skipDetail to false,
     * and the optional ids and environment to null, all passed through as given.
     */
    fun startPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String = "0",
        skipDetail: Boolean = false,
        externalProductIds: List<String>? = null,
        payEnvironment: String? = null,
    ) {
        payProcessor.requestAliPay(
            amount,
            goodsId,
            discountAmount,
            type,
            subType,
            skipDetail,
            externalProductIds,
            payEnvironment
        )
    }

    /**
     * Huawei variant that takes a product id and quantity. preferredPayTypes takes the place of
     * startPay's skip flag and external ids.
     */
    fun requestHuaweiPay(
        huaweiProductId: String,
        quantity: Int,
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String = "0",
        preferredPayTypes: List<String>? = null,
        payEnvironment: String? = null,
    ) {
        payProcessor.requestHuaweiPay(
            huaweiProductId,
            quantity,
            amount,
            goodsId,
            discountAmount,
            type,
            subType,
            preferredPayTypes,
            payEnvironment
        )
    }

    fun queryGoodsStatus(goodsId: String, goodsType: String, payEnvironment: String?) {
        payProcessor.confirmOrder(goodsId, goodsType, payEnvironment)
    }

    fun checkOrder(goodsId: String, payType: String, payEnvironment: String?) {

        payProcessor.queryPayStatus(goodsId, payType, payEnvironment)
    }

    // Opens the Alipay payment url and verifies the order once the user returns
    override fun onOrderCreated(paymentUrl: String?, message: String?) {

        // Checked before the URL, so a missing Alipay app ends the flow even when a valid URL
        // arrived. The same text is shown as a toast and reported through onPayError.
        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {

            ToastUtil.show("请先安装支付宝")
            listener?.onPayError("请先安装支付宝")

            return
        }

        // A null or empty URL leaves nothing to open, so the user is told and the flow stops here.
        if (paymentUrl.isNullOrEmpty()) {

            ToastUtil.show("订单信息异常，请稍后再试")
            listener?.onPayError("订单信息异常，请稍后再试")
            return
        }

        try {
            // If bindingActivity or its launcher is null, the safe calls make this a no-op: no
            // error is reported and the return callback never runs.
            bindingActivity?.startActivityLauncher?.launch(
                Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
            ) { _, _ ->

                showLoading("正在校验订单，请稍后", false)
                // Runs when the launched activity returns, whatever its result, and passes the
                // creation message back through showPayMessage.
                payProcessor.showPayMessage(message)
            }
        } catch (e: Exception) {

            // If launching throws, the presenter is told through loadPayInfo("ali"), and then the
            // user and the listener are notified.
            payProcessor.loadPayInfo("ali")
            ToastUtil.show("拉起支付宝失败，请稍后再试")
            listener?.onPayError("拉起支付宝失败，请稍后再试")

            e.printStackTrace()
        }
    }

    /**
     * WeChat counterpart of startPay with identical parameters and defaults, forwarded to
     * requestWeChatPay.
     */
    fun createOrder(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String = "0",
        skipDetail: Boolean = false,
        externalProductIds: List<String>? = null,
        payEnvironment: String? = null,
    ) {
        payProcessor.requestWeChatPay(
            amount,
            goodsId,
            discountAmount,
            type,
            subType,
            skipDetail,
            externalProductIds,
            payEnvironment
        )
    }

    /**
     * Forwards to requestZeroPay. Unlike the other order methods, it takes no skip flag, product
     * ids or environment.
     */
    fun prepareOrder(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String = "0",
    ) {
        payProcessor.requestZeroPay(amount, goodsId, discountAmount, type, subType)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        payProcessor.detachView()
    }

    override fun onSubscribeSuccess() {
        listener?.onPayFinish()
    }

    override fun onVipActivated() {
        listener?.onPayRetry()
    }

    /**
     * Exposes the same showPayMessage call that onOrderCreated makes after returning from Alipay.
     */
    fun queryOrder(message: String?) {
        payProcessor.showPayMessage(message)
    }

    /**
     * Same loadPayInfo call made when Alipay cannot be launched, but with a pay type chosen by the
     * caller.
     */
    fun reportPayError(payType: String) {
        payProcessor.loadPayInfo(payType)
    }

    override fun onPayFinished() {
        listener?.onPayUnknown()
    }
}
