/*
 * Hosts a membership purchase web page in a WebView and connects it to native goods loading and
 * payment. The page asks for goods through the getGoodsList handler, which stores its callback and
 * starts the presenter; the presenter later calls showGoodsList, which answers that stored
 * callback with the goods as JSON. A purchase arrives as one JSON goods item on startPay, goes
 * through ServiceCenterApi.purchaseGoods, and then through requestPayment to payManager. Every
 * handler is registered in initView before the URL is built and loaded. The page can also read
 * request header values synchronously through the jsFunction interface.
 */
package com.elvivan.lib_vip.activity

import analytics.AnalyticsHelper
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.therouter.router.Autowired
import app.presenter.VipGoodsListPresenter
import app.vip.mvp.GoodsListContract
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.databinding.CsVipWebviewActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.startNavigationFromView
import me.charity.core.net.RxHttpHeaderManager
import servicecenter.api.ServiceCenterApi

@AndroidEntryPoint
class CSVipH5Activity : Hilt_CSVipH5Activity<CsVipWebviewActivityBinding, GoodsListContract.GoodsListView, VipGoodsListPresenter>(),
    GoodsListContract.GoodsListView {
    /**
     * Router-injected page address; when empty, initView builds it from the SDK config base URL.
     */
    @JvmField
    @Autowired
    var h5Url: String? = null

    /**
     * Router-injected membership id; when empty, initView falls back to UserInfoManager.memberId.
     */
    @JvmField
    @Autowired
    var memberShipId: String? = null

    /**
     * Callback from the most recent getGoodsList request; each request replaces it, and a list
     * delivered before any request is never sent to the page.
     */
    @JvmField
    var jsCallback: CallBackFunction? = null

    /**
     * Inverts the base class's immersion setting for this screen.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun initView() {
        super.initView()
        // DOM storage and JavaScript must both be on for the page scripts and the bridge handlers
        // to run.
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.addJavascriptInterface(
            HeaderInfoJsInterface(),
            "jsFunction"
        )
        mBinding.webView.registerHandler("getGoodsList") { data, function ->
            jsCallback = function
            presenter.start()
        }

        mBinding.webView.registerHandler(
            "startPay"
        ) { data, function ->
                try {
                    // The payload must be the JSON of a single GoodsListBean; any exception from
                    // parsing or from startPay shows an error message and logs the stack trace.
                    val vipPackage =
                        GsonUtils.fromJson(data, GoodsListBean::class.java)
                    startPay(vipPackage)
                } catch (e: Exception) {
                    showError("数据异常,请稍后再试")
                    e.printStackTrace()
                }
            }

        mBinding.webView.registerHandler("handleClosePage") { _, _ ->
            closePage(false)
        }

        // The payload string is parsed as an integer and passed as the "type" extra to the
        // agreement screen.
        mBinding.webView.registerHandler("handleJumpToAgreement") { s, callback ->
            mBinding.webView.startNavigationFromView("/servicecenter/entrance/AgreementActivity", bundleOf("type" to s.toInt()))
        }

        // For example, with no injected URL, a config base B, source S and member id M, the loaded
        // address is B + "#/member/entrance?memberEntrance=S&memberShipId=M".
        if (h5Url.isNullOrEmpty()) {
            val baseH5Url = AnalyticsHelper.getSdkBridge()?.config?.h5Url
            if (baseH5Url.isNullOrEmpty()) {
                showError("数据异常,请稍后再试")
                return
            }
            h5Url = baseH5Url + "#/member/entrance"
        }
        if (memberShipId.isNullOrEmpty()) {
            memberShipId = UserInfoManager.memberId
        }
        h5Url += "?memberEntrance=" + source+"&memberShipId="+ memberShipId
        LogUtils.d("viph5:$h5Url")
        // The concatenation above always yields a non-null String, so the assertion cannot fail
        // here.
        mBinding.webView.loadUrl(h5Url!!)
    }

    private fun startPay(vipPackage: GoodsListBean) {
        // The "vipcenter.order" event is reported only when a reporter is available.
        val eventTracker = AnalyticsHelper.getCustomEventReporter()
        if (eventTracker != null) {
            eventTracker.onEventObject(this@CSVipH5Activity, "vipcenter.order")
        }
        // true when the purchase is continued asynchronously through the callback
        val isOverSea = ServiceCenterApi.purchaseGoods(this@CSVipH5Activity, vipPackage) { ok->
            if(ok){
                requestPayment(vipPackage)
            }
        }
        // When purchaseGoods returns false, payment is requested right away; when it returns true,
        // payment waits for the callback to report success.
        if(!isOverSea){
            requestPayment(vipPackage)
        }
    }

    /**
     * A startPayType of "wechat" goes to createOrder, anything else goes to startPay. Both calls
     * use the "member" kind and the activity's source, but createOrder always passes false where
     * startPay passes isSubscribe.
     */
    private fun requestPayment(golds: GoodsListBean) {
        if ("wechat" == golds.startPayType) {
            payManager.createOrder(
                golds.realPrice,
                golds.id,
                golds.discountAmount,
                "member",
                golds.gType,
                false,
                golds.couponIds,
                source
            )
        } else {
            payManager.startPay(
                golds.realPrice,
                golds.id,
                golds.discountAmount,
                "member",
                golds.gType,
                golds.isSubscribe,
                golds.couponIds,
                source
            )
        }
    }

    /**
     * Back presses are not passed to super; the page is asked to run handleRetention and decides
     * itself whether to close.
     */
    override fun onBackPressed() {
        mBinding.webView.callHandler(
            "handleRetention",
            ""
        ) { }
    }

    override fun showGoodsList(vipCenterBean: List<GoodsListBean>) {
        val goodsJson = GsonUtils.toJson(vipCenterBean)
        jsCallback?.onCallBack(goodsJson)
    }

    class HeaderInfoJsInterface {
        @JavascriptInterface
        fun getHeaderInfo(): String {
            val json = JsonObject()
            json.addProperty(
                "token",
                RxHttpHeaderManager.getUserTokenEx()
            )
            json.addProperty("channel", RxHttpHeaderManager.getChannel())
            json.addProperty("os", "android")
            json.addProperty("versionCode", AppUtils.getAppVersionCode().toString())
            json.addProperty("version", AppUtils.getAppVersionName())
            json.addProperty("brandModel", Build.BRAND + "_" + Build.MODEL)
            json.addProperty("package", AppUtils.getAppPackageName())
            json.addProperty("tenantCode", RxHttpHeaderManager.tenantCode)
            json.addProperty("productId", RxHttpHeaderManager.productId)
            json.addProperty(
                "applicationId",
                RxHttpHeaderManager.applicationId
            )
            json.addProperty("country", RxHttpHeaderManager.country)
            json.addProperty("paySdkVersion", "400")
            return json.toString()
        }
    }

    /**
     * closeButtonView is the only one of these views that is non-null; all the others return null
     * because the web page draws that UI itself.
     */
    override val recordImageView: AppCompatImageView? get() = null

    override val recordNameView: TextView? get() = null

    override val recordContainerView: View? get() = null

    override val priceDescView: TextView? get() = null

    override val aliPayView: View? get() = null

    override val closeButtonView: View get() = mBinding.pageFinish

    override val agreementView: View? get() = null

    override val agreeCheckView: View? get() = null

    override val recordTimeView: TextView? get() = null

    override val doctrineView: TextView? get() = null

    override val packageListView: RecyclerView? get() = null

    override val wechatPayView: View? get() = null

    override val huaweiPayView: View? get() = null
    override val goodsIconView: AppCompatImageView? get() = null
    override val paymentGroupView: View? get() = null


}
