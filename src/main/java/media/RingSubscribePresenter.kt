/*
 * Presenter that turns view requests into RxHttp calls and hands each result, or null or false on
 * failure, back to the bound view. Most calls are tied to view.lifecycleOwner through life(), but
 * the auth log, window-period and config-track posts are not, and their responses are ignored.
 * Request fields come from UserInfoManager, RxHttpHeaderManager and the analytics SDK bridge
 * config. The only required order is inside exchangeFunction, whose success path posts the auth
 * usage log before reporting the result.
 */
package media

import analytics.AnalyticsHelper
import app.bean.RingInfoBean
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.EncryptUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import contract.RingSubscribeContract
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.RxHttpHeaderManager
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import servicecenter.api.ServiceCenterApi
import java.util.UUID
import javax.inject.Inject

class RingSubscribePresenter @Inject constructor() :
    BasePresenter<RingSubscribeContract.View>(),
    RingSubscribeContract.Presenter {

    // 鉴权功能使用记录
    private fun uploadAuthFunctionLog(functionId: Long) {
        // Reached only from exchangeFunction's success callback, so a log entry is posted only
        // after the exchange request succeeded. resultFlag is always 1.
        RxHttp.postJson("/open/common/auth/function/log")
            .add("functionId", functionId)
            .add("resultFlag", 1)
            .toObservableResponse<String>()
            .subscribe()
    }

    /**
     * 上报彩铃事件
     */
    override fun reportRingEvent(type: String?, ringInfoBean: RingInfoBean, urlParam: String?) {
        // Gson's addProperty stores a null String or Number as JsonNull, so a null type, urlParam
        // or user field still appears in the payload as a null value.
        val data = JsonObject().apply {
            addProperty("event", type)
            addProperty("tenant_code", RxHttpHeaderManager.tenantCode)
            addProperty("product_id", RxHttpHeaderManager.productId)
            addProperty("application_id", RxHttpHeaderManager.applicationId)
            addProperty("user_id", UserInfoManager.userId)
            addProperty("channel", RxHttpHeaderManager.getChannel())
            addProperty("os", "android")
            // The event time is in milliseconds, while the signing timestamp below is in seconds:
            // 1700000000123 ms gives 1700000000.
            addProperty("event_timestamp", System.currentTimeMillis())
            addProperty("ring_isp", ringInfoBean.merchant)
            addProperty("goods_type", ringInfoBean.goodsType)
            addProperty("ring_province", ringInfoBean.belong)
            addProperty("url_param", urlParam)
            addProperty("mobile", UserInfoManager.mobile)
        }

        // A new UUID per call keeps two reports within the same second from producing identical
        // signed text.
        val nonce = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis() / 1000
        // The signature covers exactly this text, and the same text is reused as the query string,
        // so any change to its fields or order changes the signature.
        val senBuffer = StringBuilder()
            .append("app_id=").append("YOUR_APP_ID")
            .append("&nonce=").append(nonce)
            .append("&sign=").append("sha256")
            .append("&timestamp=").append(timestamp)
        // The HMAC-SHA256 of the query text comes back from EncryptUtils as a hex string and is
        // appended as the signature parameter.
        val signature = EncryptUtils.encryptHmacSHA256ToString(senBuffer.toString(), "YOUR_HMAC_KEY")
        val url = StringBuilder()
            .append("https://tracker.example/tracker/yys?")
            .append(senBuffer).append("&signature=").append(signature).toString()
        // The body is a JSON array that holds this single event object.
        RxHttp.postJsonArray(url)
            .add(data)
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe()
    }

    /**
     * 上报用户订购操作记录
     */
    override fun sendRingInfo(screenName: String?, functionId: String?) {
        // The name is null when the SDK bridge or its config is absent.
        var appName = AnalyticsHelper.getSdkBridge()?.config?.appName2
        RxHttp.postJson("/open/common/order/user/operator/record")
            .add("loginType", if (UserInfoManager.userLoginType == 2) 1 else 2)
            .add("mobile", UserInfoManager.mobile)
            .add("name", appName)
            .add("operatorType", 3)
            .add("subscribeAfterUseFunction", functionId)
            .add("subscribeBeforeFunction", functionId)
            .add("subscribeBeforePage", screenName ?: "我的")
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe()
    }

    /**
     * 完成订单通知
     */
    override fun completePackageOrder(type: Int, orderNo: String?) {
        // Both callbacks hide the dialog before echoing type back, so the view can tell which
        // completion finished.
        view.showLoadingDialog("请稍后", false)
        RxHttp.postJson("/open/common/order/read/package/complete")
            .add("type", type)
            .add("orderNo", orderNo)
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe({
                view.hideLoading()
                view.onPackageCompleted(type)
            }, {
                view.hideLoading()
                view.onPackageCompleteError(type, it)
            })
    }

    /**
     * 兑换功能权益
     */
    override fun exchangeFunction(functionId: Long) {
        // This method shows no loading indicator of its own, yet hides one on every path,
        // including this early return.
        var bizcode = AnalyticsHelper.getSdkBridge()?.config?.businessCode
        // For this business code no request is sent and success is reported at once, so no auth
        // log is posted.
        if ("1009001" == bizcode) {
            view.hideLoading()
            // 该业务码不走兑换功能权益接口
            view.onExchangeResult(true)
            return
        }

        RxHttp.postJson("/open/common/exchange/function")
            .add("functionId", functionId)
            .add("useType", "ads")
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe({
                view.hideLoading()
                uploadAuthFunctionLog(functionId)
                view.onExchangeResult(true)
            }, {
                view.hideLoading()
                view.onExchangeResult(false)
            })
    }

    /**
     * 彩铃签约状态查询
     */
    override fun loadRingOrderStatus() {
        view.showLoading("")
        RxHttp.get("/open/common/order/ring/sign/status")
            .toObservableResponse<RingOrderStatus>()
            .life(view.lifecycleOwner)
            .subscribe({
                // On any failure the view receives null, so showOrderStatus must accept null.
                view.showOrderStatus(it)
            }, {
                view.showOrderStatus(null)
            })
    }

    /**
     * 加载商品详情
     */
    override fun loadGoodsDetail(goodsId: String, showLoading: Boolean) {
        // The same flag gates the indicator and is passed to the view, so a silent reload can be
        // told apart from a visible one.
        if (showLoading) {
            view.showLoading("")
        }
        RxHttp.get("/open/common/member/goodsDetail")
            .add("id", goodsId)
            .add("type", 1)
            .toObservableResponse<GoodsListBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                if (showLoading) {
                    view.hideLoading()
                }
                view.showGoodsDetail(it, showLoading)
            }, {
                if (showLoading) {
                    view.hideLoading()
                }
                view.showGoodsDetail(null, showLoading)
            })
    }

    //加载功能权益弹窗
    override fun loadRingPopWindow(functionId: Long, businessType: String) {
        RxHttp.get("/open/common/auth/get/ringReport")
            .add("functionId", functionId)
            .add("businessType", businessType)
            .toObservableResponse<RingPopWindowBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                view.showPopWindow(it)
            }, {
                // A failed request yields null rather than an error, like the other loaders here.
                view.showPopWindow(null)
            })
    }

    /**
     * 加载彩铃卡包信息
     */
    override fun loadRingInfo(bizId: String?) {
        view.showLoading("")
        // The response is parsed as a list, but only its first element is used.
        RxHttp.get("/open/common/member/goodsListTone/2.0")
            .add("businessCode", bizId)
            .toObservableResponseList(RingInfoBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({
                view.hideLoading()
                // Both an empty list and a failed request reach the view as null, while a list of
                // three beans shows only the first.
                if (it.isEmpty()) {
                    view.showRingInfo(null)
                    return@subscribe
                }
                view.showRingInfo(it[0])
            }, {
                view.hideLoading()
                view.showRingInfo(null)
            })
    }

    /**
     * 增加业务窗口期
     */
    override fun addBusinessWindowPeriod(bizId: String?) {
        // Without life(), this request can still finish after the view is gone, and its result is
        // dropped.
        RxHttp.get("/open/common/member/add/business/window/period")
            .add("businessCode", bizId)
            .toObservableResponse<String>()
            .subscribe()
    }


    /**
     * 上报配置拉取埋点
     */
    override fun pullConfigTrack(bizId: String, eventType: String) {
        // This post is fire-and-forget: it is not tied to the view lifecycle, and its response is
        // ignored.
        RxHttp.postJson("/open/common/yys/pull/config/track")
            .add("bizId", bizId)
            .add("eventType", eventType)
            .add("userId", ServiceCenterApi.getServerTime())
            .add("mobile", ServiceCenterApi.getNickname())
            .add("appName", RxHttpHeaderManager.appName)
            .toObservableResponse<String>()
            .subscribe()
    }
}
