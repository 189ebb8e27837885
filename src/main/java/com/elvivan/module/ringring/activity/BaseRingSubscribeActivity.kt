/*
 * Base for ring-tone subscription screens that show a subscription page in a BridgeWebView.
 * onCreate copies the intent extras into public fields and only then calls the subclass's
 * initView, so set-up code can read them. RingSubscribePresenter reports back through the
 * RingSubscribeView callbacks. Ring info runs through two overridable hooks. A benefit popup
 * either asks the presenter to exchange a function or falls back to loadWebView. A successful
 * exchange or a completed package ends the screen with RESULT_OK. payOrder is the state these
 * callbacks share and the first source for the page URL.
 */
package com.elvivan.module.ringring.activity

import analytics.AnalyticsHelper
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import app.bean.RingInfoBean
import app.constants.PageConfig
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.bean.RingPopWindowBean
import com.elvivan.module.ringring.widget.dialog.CSRingXpopup
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.lxj.xpopup.XPopup
import contract.RingSubscribeContract
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.setGone
import media.RingSubscribePresenter
import permission.PermissionHelper
import toast.ToastUtil

/**
 * 彩铃订阅页基类：登录检查、铃音信息、订单、权益弹窗，订阅页在 WebView 中打开
 *
 * 页面参数（intent extras）：url、subscribeType（1 时直接打开 encryptedUrl）、encryptedUrl、
 * mixMemberStartType、functionId、cs_event_data
 */
abstract class BaseRingSubscribeActivity<VB : ViewBinding> :
    BaseMutableMvpActivity<VB, RingSubscribeContract.View>(), RingSubscribeContract.RingSubscribeView {

    /**
     * Subclasses supply these from their own layout; every use here goes through ?., so a null
     * view is skipped rather than failing.
     */
    abstract val webView: BridgeWebView?
    abstract val loadingView: View?
    abstract val progressBar: ProgressBar?
    open val emptyView: View? = null
    /**
     * errorView, netErrorView, retryView and contentView are not read anywhere in this class; only
     * emptyView is used, by loadWebView.
     */
    open val errorView: View? = null
    open val netErrorView: View? = null
    open val retryView: View? = null
    open val contentView: View? = null

    var url: String? = null
    var subscribeType: Int = 0
    var encryptedUrl: String? = null
    var mixMemberStartType: String? = null
    /**
     * Stays 0 when the extra is absent, and trackVipCenterVisit then sends "0".
     */
    var functionId: Long = 0L
    var eventBean: CSCustomEventBean? = null

    /** 当前订购的铃音（setPayOrder 记下，订单完成时用它的订单号） */
    var payOrder: RingInfoBean? = null
        /**
         * The JVM name is changed because the generated setter would otherwise have the same
         * signature as the public setPayOrder function below, which outside code must use instead.
         */
        @JvmName("assignPayOrder") private set

    abstract fun initView()

    override fun useTitleBarLayout(): Boolean = false

    override fun createPresenters(): List<BasePresenter<RingSubscribeContract.View>> = listOf(RingSubscribePresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate and before initView, so initView can rely on these fields;
        // string extras that are absent stay null.
        url = intent.getStringExtra("url")
        subscribeType = intent.getIntExtra("subscribeType", 0)
        encryptedUrl = intent.getStringExtra("encryptedUrl")
        mixMemberStartType = intent.getStringExtra("mixMemberStartType")
        functionId = intent.getLongExtra("functionId", 0L)
        @Suppress("DEPRECATION")
        eventBean = intent.getParcelableExtra(PageConfig.csEventData)
        initView()
    }

    /**
     * 未登录时先打开登录页，登录成功后重新走 initView
     */
    fun checkLoginAndProceed() {
        // onCreate has already called initView, so when PermissionHelper runs this callback
        // initView runs a second time and should be safe to repeat.
        PermissionHelper.checkLogin(this) { initView() }
    }

    fun finishWithResult() {
        // Cancelled rather than OK, so the caller can tell a plain exit from the success paths in
        // onExchangeResult and onPackageCompleted.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * 上报进入订购页（用户订购操作记录）
     */
    fun trackVipCenterVisit() {
        // javaClass.simpleName is the concrete subclass's name, so each screen reports itself;
        // with no presenter attached nothing is sent.
        getPresenter<RingSubscribePresenter>()?.sendRingInfo(javaClass.simpleName, functionId.toString())
    }

    fun setPayOrder(ringInfo: RingInfoBean) {
        payOrder = ringInfo
    }

    /**
     * 打开订阅页：有铃音信息时用它的订阅地址，否则用 encryptedUrl
     */
    fun loadWebView(ringInfo: RingInfoBean?) {
        // A ring's subscribeUrl wins over encryptedUrl; for example, a null ringInfo with a null
        // or empty encryptedUrl gives emptyView setGone(false) and an early return with nothing
        // loaded.
        val pageUrl = ringInfo?.subscribeUrl ?: encryptedUrl
        LogUtils.d("BaseRingSubscribeActivity", "loadWebView", pageUrl)
        loadingView?.setGone(true)
        emptyView?.setGone(!pageUrl.isNullOrEmpty())
        if (pageUrl.isNullOrEmpty()) return
        webView?.loadUrl(pageUrl)
    }

    override fun showRingInfo(ringInfo: RingInfoBean?) {
        // Passes through onRingInfoLoaded to onMusicReady; an override of onRingInfoLoaded that
        // skips super stops onMusicReady from running.
        onRingInfoLoaded(ringInfo)
    }

    open fun onRingInfoLoaded(ringInfo: RingInfoBean?) {
        onMusicReady(ringInfo)
    }

    open fun onMusicReady(ringInfo: RingInfoBean?) {
    }

    /**
     * 权益弹窗：点图片开通（兑换功能权益），关闭时仍打开订阅页
     */
    override fun showPopWindow(popWindow: RingPopWindowBean?) {
        // A null popWindow also takes this branch, since its popupImage reads as null, which is
        // why the !! below cannot throw.
        if (popWindow?.popupImage.isNullOrEmpty()) {
            loadWebView(payOrder)
            return
        }
        val popup = CSRingXpopup(this)
        popup.setImageUrl(popWindow!!.popupImage)
        // On true the presenter's answer arrives later in onExchangeResult; on false the page
        // opens at once, and a null payOrder falls back to encryptedUrl.
        popup.setRingOpenBlock { opened ->
            if (opened) getPresenter<RingSubscribePresenter>()?.exchangeFunction(popWindow.functionId)
            else loadWebView(payOrder)
        }
        XPopup.Builder(this).asCustom(popup).show()
    }

    override fun onExchangeResult(success: Boolean) {
        if (success) {
            ToastUtil.show("权益已开通")
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // A failed exchange still leaves the user the web subscription page.
            loadWebView(payOrder)
        }
    }

    /**
     * type is not inspected; every completed package closes the screen with RESULT_OK.
     */
    override fun onPackageCompleted(type: Int) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPackageCompleteError(type: Int, error: Throwable) {
        // The screen stays open; only a toast is shown.
        ToastUtil.show("订单处理失败")
    }

    override fun showOrderStatus(status: RingOrderStatus?) {
        // Only logged; the status changes nothing on screen here.
        LogUtils.d("BaseRingSubscribeActivity", "signStatus", status?.signStatus)
    }

    override fun showGoodsDetail(goods: GoodsListBean?, showLoading: Boolean) {
    }
}
