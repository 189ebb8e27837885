/*
 * Drives a paid purchase from goods lookup to confirmed membership: it fetches goods details,
 * picks a payment channel, asks the server to create an order, launches the Alipay, WeChat SDK or
 * WeChat H5 payment, and then polls the order status until it is settled or a retry limit is
 * reached. Once payment succeeds it refreshes ad config, user info and, after a member upgrade,
 * the cached goods list, and it reports each outcome to the view. Two fields carry state between
 * these steps: the poll counter and the goods group type saved by the order request, which later
 * chooses which status field is read and which finish callback fires. Pending polls run on the
 * main-thread handler, which destroy clears.
 */
package com.elvivan.lib_vip.interfaces.pay

import android.os.Bundle
import alipay.AlipayInfo
import alipay.AlipayPayment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.JsonObject
import com.elvivan.cusrep.dataEncrypt
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.bean.PayBean
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import app.wxpay.WeixinH5Pay
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorMessage
import me.charity.third.base.callback.IPayCallback
import app.bean.OrderStatusBean
import org.json.JSONObject
import payment.WechatPayLauncher
import com.rxjava.rxlife.life
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil
import wxpay.WechatPayInfo
import wxpay.WechatPayment
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject

open class BasePayPresenter<V : PayStatusView> @Inject constructor() : BasePresenter<V>(),
    PayRequestView<V> {
    /**
     * Shared by every payment flow. It is reset to 0 whenever an SDK or H5 payment reports
     * success, and when showPayMessage is called. pollOrderStatus compares it with the configured
     * limit.
     */
    private var pollCount = 0

    /**
     * Set by requestAliPay, requestWeChatPay and requestHuaweiPay before their network calls.
     * createOrder and submitWheelRecord never set it, so that path keeps the last value, or
     * "member" by default. It decides which status field handleOrderStatus reads and how
     * handlePaidSuccess finishes.
     */
    private var goodsGroupType = "member"

    private fun handleOrderStatus(data: OrderStatusBean, orderNo: String?) {
        // For "integral" goods, completion is judged by the recharge status; for all other goods
        // it is judged by the pay status. Any status not listed here matches no branch, so polling
        // stops without a further view call.
        if (goodsGroupType == "integral") {
            // notReceived 未收货，received 已收货
            when (data.rechargeStatus) {
                "notReceived" -> pollOrderStatus(orderNo)
                "received" -> {
                    view.hideLoading()
                    view.onPayFinished()
                }
            }
        } else {
            when (data.payStatus) {
                "unpaid" -> pollOrderStatus(orderNo)
                "paid" -> handlePaidSuccess()
                "canceled" -> {
                    // Ends polling with the cancel message and hides loading, then calls
                    // onPaySuccess on the view.
                    view.hideLoading()
                    view.showError("支付已取消")
                    view.onPaySuccess()
                }
            }
        }
    }

    private fun payForGoods(goods: GoodsListBean, payType: String, sourceType: String?) {
        val goodsId = goods.id
        val discountAmount = goods.realPrice
        val discountFee = goods.discountAmount
        val couponIds = goods.couponIds

        val category = goods.category
        // Category "5" becomes the "memberUpgrade" group, which later makes handlePaidSuccess
        // reload the goods list and call onRetryPay. Every other category is sent as "member".
        val groupType = if (category == "5") "memberUpgrade" else "member"
        val goodsType = goods.gType

        // realPrice is sent as the sale amount and discountAmount as the discount. The WeChat call
        // always passes isSubscribe = false. A missing osProduct becomes "", which
        // requestHuaweiPay rejects with an error.
        when (payType) {
            "ali" -> requestAliPay(
                amount = discountAmount,
                goodsId = goodsId,
                discountAmount = discountFee,
                type = groupType,
                subType = goodsType,
                isSubscribe = goods.isSubscribe,
                couponIds = couponIds,
                sourceType = sourceType
            )

            "wechat" -> requestWeChatPay(
                amount = discountAmount,
                goodsId = goodsId,
                discountAmount = discountFee,
                type = groupType,
                subType = goodsType,
                isSubscribe = false,
                couponIds = couponIds,
                sourceType = sourceType,
            )

            "huawei" -> requestHuaweiPay(
                huaweiProductId = goods.osProduct ?: "",
                huaweiGoodsType = goods.huaweiGoodsType,
                amount = discountAmount,
                goodsId = goodsId,
                discountAmount = discountFee,
                type = groupType,
                subType = goodsType,
                couponIds = couponIds,
                sourceType = sourceType
            )
            else -> ToastUtil.show("支付方式不支持")
        }
    }


    private fun handlePayError(e: Throwable) {
        view.hideLoading()
        view.showError(e.getErrorMessage())
        view.onPayCancel()
        // The login state is refreshed only when the error code is 9901 and the user is not logged
        // in. That refresh passes no callback, so no further view call is made.
        if (e.getErrorCode() == 9901) {
            if (!UserInfoManager.isLogin) {
                requestUserInfo()
            }
        }
    }

    override fun queryPayStatus(goodsId: String, payType: String, sourceType: String?) {
        // Calling showInfo with an empty string is the only feedback shown while the goods detail
        // loads. The error branch hides loading.
        view.showInfo("")
        RxHttp
            .get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", "1")
            .add("couponFlag", "1")
            .toObservableResponse<GoodsListBean>()
            .life(view.lifecycleOwner)
            .subscribe({ goods ->
                val result = ServiceCenterApi.purchaseGoods(
                    view.activity2,
                    goods
                ) { granted ->
                    if (granted) {
                        payForGoods(goods, payType, sourceType)
                    }
                }
                // When purchaseGoods returns true it has taken over the purchase: loading is
                // hidden, and payment starts only if its callback later reports granted. When it
                // returns false, payment starts at once with the fetched goods.
                if (result) {
                    view.hideLoading()
                } else {
                    payForGoods(goods, payType, sourceType)
                }
            }, {
                view.hideLoading()
                view.showError(it.getErrorMessage())
            })
    }

    override fun loadPayInfo(payType: String) {
        // Records a payment event for the chosen pay type and ignores the result. The payment
        // callbacks call it on each failure.
        RxHttp.postJson("/open/common/alarm/event/record")
            .add("eventId", "11")
            .add("payType", payType)
            .add("eventDate", TimeUtils.getString(System.currentTimeMillis(), 8, 1))
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe()
    }

    override fun createOrder(
        recordId: String,
        goodsId: String,
        goodsType: String,
        sourceType: String?
    ) {
        view.showInfo("")
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", goodsType)
            .add("couponFlag", "1")
            .toObservableResponse<GoodsListBean>()
            .life(view.lifecycleOwner)
            .subscribe({ goods ->
                val payTypeChain = goods.payType?.split(",")
                // Picks the payment channel from the comma-separated list, and Alipay wins when
                // both are listed. For example, "wechat,ali" gives "ali" and "wechat" gives
                // "wechat". An empty string splits to [""], which is neither, so it falls back to
                // "ali", as does a null list.
                val payType = when {
                    null == payTypeChain || payTypeChain.isEmpty() -> "ali"
                    payTypeChain.contains("ali") -> "ali"
                    payTypeChain.contains("wechat") -> "wechat"
                    else -> "ali"
                }
                // Mirrors queryPayStatus: if rechargeGoods returns true, the wheel order is
                // submitted only from its granted callback; otherwise it is submitted straight
                // away.
                val result = ServiceCenterApi.rechargeGoods(
                    view.activity2,
                    goods
                ) { granted ->
                    if (granted) {
                        submitWheelRecord(recordId, goods, payType, sourceType)
                    }
                }
                if (result) {
                    view.hideLoading()
                } else {
                    submitWheelRecord(recordId, goods, payType, sourceType)
                }

            }, {
                view.hideLoading()
                view.showError(it.getErrorMessage())
                view.onPayCancel()
            })
    }

    private fun submitWheelRecord(
        recordId: String,
        goods: GoodsListBean,
        payType: String,
        sourceType: String?
    ) {
        //支付方式：ali-支付宝，wechat-微信
        val category = goods.category
        // Uses the same category "5" rule as payForGoods, but sends goods.goodsType where
        // payForGoods sends gType.
        val groupType = if (category == "5") "memberUpgrade" else "member"
        RxHttp.postJson("/marketing/v1/wheel/execute")
            .add("recordId", recordId)
            .add("saleAmount", goods.realPrice)
            .add("goodsId", goods.id)
            .add("discountAmount", goods.discountAmount)
            .add("goodsGroupType", groupType)
            .add("goodsType", goods.goodsType)
            .add("sourceType", sourceType)
            .add("payType", payType)
            .add("paySDKVersion", 300)
            .apply {
                // couponIds is added only when it is non-empty, so the server gets no key at all
                // rather than an empty list.
                if (!goods.couponIds.isNullOrEmpty()) {
                    add("couponIds", goods.couponIds)
                }
            }
            .toObservableResponse<PayBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                dispatchPayByType(payType, it, goods.realPrice)
            }, {
                handlePayError(it)
            })

    }

    /**
     * Only "ali" and "wechat" are handled; any other pay type does nothing after the order is
     * created, and the view keeps its loading state.
     */
    private fun dispatchPayByType(payType: String, payBean: PayBean, realPrice: BigDecimal) {
        if (payType == "ali") {
            handleAliPayOrder(payBean, realPrice)
            return
        }
        if (payType == "wechat") {
            handleWechatPayOrder(payBean)
        }
    }

    private fun handleAliPayOrder(payBean: PayBean, realPrice: BigDecimal) {
        // Marks user info for refresh before the payment runs. requestUserInfo clears the flag
        // once a fetch succeeds.
        CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
        view.hideLoading()
        // "appSdk" always launches the SDK. "appScheme" hands the raw pay detail and order id to
        // the view. Any other type treats a zero price as a free order handled by the view.
        when (payBean.payAwakeningType) {
            "appSdk" -> payWithAliSdk(payBean)
            "appScheme" -> view.onOrderCreated(payBean.payDetail, payBean.orderId)
            else -> {
                // BigDecimal.equals also compares scale, so only a zero with scale 0 takes the
                // free-order branch. A price of 0.00 goes to the Alipay SDK.
                if (BigDecimal(BigInteger.ZERO) == realPrice) {
                    //0元支付
                    view.onOrderCreated(payBean.payDetail, payBean.orderId)
                } else {
                    payWithAliSdk(payBean)
                }
            }
        }
    }

    private fun handleWechatPayOrder(payBean: PayBean) {
        CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
        view.hideLoading()
        try {
            // The pay detail is itself a JSON PayBean holding the WeChat SDK fields. The order id
            // is copied over from the outer bean so that polling can use it after the payment.
            val wechatPayBean = GsonUtils.fromJson(payBean.payDetail, PayBean::class.java)
            wechatPayBean.orderId = payBean.orderId
            payByWechatSdk(wechatPayBean)
        } catch (e: Exception) {
            // Any exception while parsing the detail or launching the SDK ends the flow with
            // onPayCancel and no error message.
            view.onPayCancel()
            e.printStackTrace()
        }
    }

    override fun requestWeChatPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isSubscribe: Boolean,
        couponIds: List<String>?,
        sourceType: String?
    ) {
        // The loading dialog is shown with false as its second argument, and it stays up until the
        // order response or an error arrives.
        view.showLoading("支付中", false)
        this.goodsGroupType = type

        RxHttp
            .postJson(getWechatPayOrderPath())
            .add("saleAmount", amount)//售价
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)//优惠价格
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .add("sourceType", sourceType)
            .apply {
                if (!couponIds.isNullOrEmpty()) {
                    add("couponIds", couponIds)
                }
            }
            .toObservableResponse<PayBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.hideLoading()
                try {
                    // onSubscribeSuccess fires as soon as the order exists, before the pay detail
                    // is parsed. So it is called even when parsing then fails and "数据异常" is shown.
                    // This catch calls no onPayCancel.
                    view.onSubscribeSuccess()
                    val payBean = GsonUtils.fromJson(it.payDetail, PayBean::class.java)
                    payBean.orderId = it.orderId
                    // "appInBrowser" orders pay through the pay_url of the parsed detail. Every
                    // other awakening type uses the WeChat SDK fields.
                    if (it.payAwakeningType == "appInBrowser") {
                        payByH5Wechat(payBean)
                    } else {
                        payByWechatSdk(payBean)
                    }
                } catch (e: Exception) {
                    view.showError("数据异常")
                    e.printStackTrace()
                }
            }, {
                handlePayError(it)
            })

    }

    private fun payByH5Wechat(payBean: PayBean?) {
        // A missing bean or empty pay_url cancels before anything is launched, so pay_url!! below
        // is non-null.
        if (null == payBean || payBean.pay_url.isNullOrEmpty()) {
            view.showError("订单信息异常，请稍后再试")
            view.onPayCancel()
        } else {
            // view.activity2 must be a ComponentActivity, or this cast throws. The SDK path below
            // uses the top activity instead.
            WeixinH5Pay.startH5Pay(view.activity2 as androidx.activity.ComponentActivity, payBean.pay_url!!, object : IPayCallback {
                override fun onFailure(resultCode: Int, msg: String?) {
                    loadPayInfo("wechat")
                    view.showError(msg ?: "支付失败")
                    view.onPayCancel()
                }

                override fun onSuccess(bundle: Bundle?) {
                    // Each success resets the counter so that this order gets the full number of
                    // polls, whatever earlier orders used.
                    pollCount = 0
                    view.showLoading("正在校验订单，请稍后", false)
                    pollOrderStatus(payBean.orderId)
                }

                override fun onCancel() {
                    view.onPaySuccess()
                }
            })
        }
    }

    private fun payByWechatSdk(payBean: PayBean?) {
        if (null == payBean) {
            view.showError("订单信息异常，请稍后再试")
            view.onPayCancel()
        } else {
            // Copies the server-signed fields one by one into the SDK request. packageVal maps to
            // packageValue.
            val payInfo = WechatPayInfo()
            payInfo.sign = payBean.sign
            payInfo.timestamp = payBean.timestamp
            payInfo.partnerId = payBean.partnerId
            payInfo.packageValue = payBean.packageVal
            payInfo.appId = payBean.appId
            payInfo.nonceStr = payBean.nonceStr
            payInfo.prepayId = payBean.prepayId

            // The launcher gets the current top activity from ActivityUtils, not the view's
            // activity.
            WechatPayLauncher.pay(
                WechatPayment,
                ActivityUtils.getTopActivity(),
                payInfo,
                object : IPayCallback {
                    override fun onFailure(resultCode: Int, msg: String?) {
                        loadPayInfo("wechat")
                        view.showError(msg ?: "支付失败")
                        view.onPayCancel()
                    }

                    override fun onSuccess(bundle: Bundle?) {
                        pollCount = 0
                        view.showLoading("正在校验订单，请稍后", false)
                        pollOrderStatus(payBean.orderId)
                    }

                    // A user cancel reports onPaySuccess to the view, with no error shown and no
                    // polling.
                    override fun onCancel() {
                        view.onPaySuccess()
                    }
                }
            )
        }
    }


    override fun requestAliPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isSubscribe: Boolean,
        couponIds: List<String>?,
        sourceType: String?
    ) {
        view.showLoading("支付中", false)
        this.goodsGroupType = type
        RxHttp
            .postJson(getAliPayOrderPath())
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .add("sourceType", sourceType)
            .add("paySDKVersion", 300)
            .apply {
                if (!couponIds.isNullOrEmpty()) {
                    add("couponIds", couponIds)
                }
            }
            .toObservableResponse<PayBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.hideLoading()
                view.onSubscribeSuccess()
                when (it.payAwakeningType) {
                    "appSdk" -> payWithAliSdk(it)
                    "appScheme" -> {
                        view.onOrderCreated(it.payDetail, it.orderId)
                    }
                    else -> {
                        // Unlike handleAliPayOrder, the free-order branch also needs isSubscribe
                        // to be true. The zero check here uses equals as well, so it is
                        // scale-sensitive, and a 0.00 amount goes to the SDK.
                        if (isSubscribe && amount == BigDecimal(BigInteger.ZERO)) {
                            //0元支付
                            view.onOrderCreated(it.payDetail, it.orderId)
                        } else {
                            payWithAliSdk(it)
                        }
                    }
                }

            }, {
                handlePayError(it)
            })
    }

    override fun requestHuaweiPay(
        huaweiProductId: String,
        huaweiGoodsType: Int,
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        couponIds: List<String>?,
        sourceType: String?
    ) {
        view.showLoading("支付中", false)
        // Validation failures return before goodsGroupType is changed or any request is sent. -1
        // is the only goods type value that is rejected.
        if (huaweiProductId.isEmpty()) {
            view.hideLoading()
            view.showError("商品ID不能为空")
            return
        }
        if (huaweiGoodsType == -1) {
            view.hideLoading()
            view.showError("商品类型错误")
            return
        }
        this.goodsGroupType = type
        RxHttp
            .postJson("/open/common/order/huaweiPayOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .add("sourceType", sourceType)
            .add("paySDKVersion", 300)
            .apply {
                if (!couponIds.isNullOrEmpty()) {
                    add("couponIds", couponIds)
                }
            }
            .toObservableResponse<PayBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = true
                view.hideLoading()
                view.onSubscribeSuccess()
                // After a successful Huawei order the flow ends with the unsupported message; no
                // payment is launched.
                showPayTypeUnsupported(it, huaweiProductId, huaweiGoodsType)
            }, {
                handlePayError(it)
            })
    }

    private fun showPayTypeUnsupported(
        payBean: PayBean,
        huaweiProductId: String?,
        huaweiGoodsType: Int
    ) {
        view.hideLoading()
        // The bean and the Huawei arguments are not read; this only hides loading and shows the
        // message.
        view.showError("不支持改支付方式")
    }

    private fun verifyGooglePurchase(orderId: String, purchaseJson: String) {
        // JSONObject throws on malformed input, and that happens before any request is sent.
        // optString returns "" for missing keys, so absent fields are sent as empty strings.
        val jsonObject = JSONObject(purchaseJson)
        RxHttp.postJson("/open/common/unified/verify")
            .add("orderId", orderId)
            .add("purchaseToken", jsonObject.optString("purchaseToken"))
            .add("subscriptionId", jsonObject.optString("subscriptionId"))
            .add("externalProductId", jsonObject.optString("productId"))
            .add("developerPayload", jsonObject.optString("developerPayload"))
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe({
                handlePaidSuccess()
            }, {
                view.showError(it.getErrorMessage())
                view.onPayCancel()
            })
    }

    private fun handlePaidSuccess() {
        // The goods list is reloaded only after an upgrade, because the member goods change. The
        // ad config reload below runs for every paid order.
        if (goodsGroupType == "memberUpgrade") {
            //会员升级后刷新会员商品列表
            requestGoodsList()
        }
        requestAdConfig()
        // The callback runs whether or not the user info fetch succeeds, so isMember is set to
        // true even when the fetch fails.
        requestUserInfo {
            //需要设置会员状态
            UserInfoManager.isMember = true
            view.hideLoading()
            if (goodsGroupType == "memberUpgrade") {
                // An upgrade ends with onRetryPay and every other group ends with onPayFinished.
                // Both come after loading is hidden.
                view.onRetryPay()
            } else {
                view.onPayFinished()
            }
        }
    }

    private fun requestAdConfig() {
        // Fetches ad settings with userIdentity 1 and stores them through SwitchConfigManager.
        // Errors are not handled here.
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", 1)
            .toObservableResponse<JsonObject>()
            .life(view.lifecycleOwner)
            .subscribe {
                SwitchConfigManager.saveAdConfig(it)
            }
    }

    /**
     * 拉取会员商品列表并缓存到本地
     */
    private fun requestGoodsList() {
        // This request is not tied to the view's lifecycle, so it can finish after the view is
        // gone. Member groups are built from the list before it is cached.
        RxHttp
            .get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .subscribe {
                CSVIPLocalMMKVUtil.buildMemberGroups(null, it)
                CSVIPLocalMMKVUtil.goodsList = it.toMutableList()
            }
    }

    override fun requestZeroPay(
        amount: BigDecimal,
        goodsId: String,
        discountAmount: BigDecimal,
        type: String,
        subType: String
    ) {
        // The sign is dataEncrypt applied to a JSON object holding only goodsId, while the other
        // fields go unsigned in the body.
        val json = JsonObject()
            .also {
                it.addProperty("goodsId", goodsId)
            }
        val dataSign = dataEncrypt(json.toString())
        RxHttp.postJson("/open/common/order/zeroOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .add("sign", dataSign)
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe({
                // Success goes straight to onVipActivated, without polling or a user info refresh.
                // Loading is hidden only on failure.
                view.onVipActivated()
            }, {
                view.hideLoading()
                view.showError(it.getErrorMessage())
            })
    }

    private fun payWithAliSdk(payBean: PayBean) {
        // Alipay needs the order string in payDetail; if it is empty, the flow cancels before the
        // SDK is called.
        if (payBean.payDetail.isNullOrEmpty()) {
            view.showError("订单信息异常，请稍后再试")
            view.onPayCancel()
        } else {
            // The same launcher is used for WeChat, here with an AlipayPayment and the pay detail
            // wrapped as AlipayInfo.
            WechatPayLauncher.pay(
                AlipayPayment(),
                ActivityUtils.getTopActivity(),
                AlipayInfo(payBean.payDetail),
                object : IPayCallback {
                    override fun onFailure(resultCode: Int, msg: String?) {
                        // Failures are recorded as an "ali" event; the WeChat callbacks record
                        // "wechat".
                        loadPayInfo("ali")
                        view.showError(msg ?: "支付失败")
                        view.onPayCancel()
                    }

                    override fun onSuccess(bundle: Bundle?) {
                        pollCount = 0
                        view.showLoading("正在校验订单，请稍后", false)
                        pollOrderStatus(payBean.orderId)
                    }

                    override fun onCancel() {
                        view.onPaySuccess()
                    }
                })
        }
    }

    override fun showPayMessage(orderNo: String?) {
        // Starts a fresh polling run for an order whose payment finished outside this presenter's
        // SDK callbacks.
        pollCount = 0
        pollOrderStatus(orderNo)
    }


    private fun pollOrderStatus(orderNo: String?) {
        // Stops once the count reaches the configured limit and ends with onPayCancel. With a
        // limit of 5, the counter goes 1 to 5 across five fetches, and the sixth call cancels. A
        // limit of 0 or less cancels without any fetch.
        if (pollCount >= SwitchConfigManager.aliPaySubscribeRequestCount) {
            view.hideLoading()
            view.onPayCancel()
            return
        }
        // Each fetch is delayed by the configured interval in seconds; an interval of 3 waits 3000
        // ms. The count rises when the fetch runs, not when it is scheduled.
        ThreadUtils.runOnUiThreadDelayed({
            pollCount++
            fetchOrderStatus(orderNo)
        }, SwitchConfigManager.aliPaySubscribeRequestInterval * 1000L)

    }


    private fun fetchOrderStatus(orderNo: String?) {
        // A null order number is put into the path as the text "null". Request errors call
        // pollOrderStatus again, so failures use up the same retry budget as unpaid results.
        RxHttp.get("/open/common/order/get/status/$orderNo")
            .toObservableResponse<OrderStatusBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                handleOrderStatus(it, orderNo)
            }, {
                pollOrderStatus(orderNo)
            })

    }

    private fun requestUserInfo(callback: (() -> Unit)? = null) {
        RxHttp.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                // The refresh flag is cleared only when the fetch succeeds, and the callback runs
                // on both outcomes.
                CSVIPLocalMMKVUtil.isNeedRefreshUserInfo = false
                UserInfoManager.saveUserInfo(it)
                callback?.invoke()
            }, {
                callback?.invoke()
            })
    }

    /**
     * @param goodsId 商品id
     * @param goodsType 商品类型
     */
    override fun confirmOrder(goodsId: String, goodsType: String, belong: String?) {
        // Ring orders are created with a zero sale amount and zero discount. The view gets the
        // order id, or null on any failure, through onPayResult.
        view.showLoading("", false)
        RxHttp
            .postJson("/open/common/order/ringPayOrder")
            .add("saleAmount", 0)//售价
            .add("goodsId", goodsId)
            .add("discountAmount", 0)//优惠价格
            .add("goodsGroupType", "ring")
            .add("goodsType", goodsType)
            .add("belong", belong)
            .toObservableResponse<PayBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                view.hideLoading()
                view.onPayResult(it.orderId)
            }, {
                view.hideLoading()
                view.onPayResult(null)
            })
    }


    override fun destroy() {
        // Clears every pending message on the main handler, which cancels a scheduled poll along
        // with anything else queued there. Requests already in flight are bound to the view's
        // lifecycle through life().
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(null)
    }

    /**
     * Order creation path used by requestAliPay.
     */
    fun getAliPayOrderPath(): String {
        return "/open/common/order/aliPayOrder"
    }

    /**
     * Order creation path used by requestWeChatPay.
     */
    fun getWechatPayOrderPath(): String {
        return "/open/common/order/wechatPayOrder"
    }

    companion object {
        const val STATE_PENDING = 1
        const val STATE_DONE = 2
    }
}
