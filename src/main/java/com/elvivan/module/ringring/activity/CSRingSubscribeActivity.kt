/*
 * Decides how a ring subscription screen proceeds after it opens. A null or empty stored mobile
 * hands off to checkLoginAndProceed, and subscribeType 1 loads the web view straight from
 * encryptedUrl. Any other case asks RingSubscribePresenter for ring info using the SDK business
 * code, and the result arrives in onRingInfoLoaded. A null result either finishes the screen or
 * routes to another activity, depending on mixMemberStartType. Otherwise the screen records the
 * visit, stores the pay order, and then requests a pop window or loads the web view. The
 * overridden view getters hand the binding's views to the base class.
 */
package com.elvivan.module.ringring.activity

import android.view.View
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import analytics.AnalyticsHelper
import app.bean.RingInfoBean
import com.blankj.utilcode.util.LogUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.ringring.databinding.CsActivityRingBinding
import contract.RingSubscribeContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.startRouteActivityResult
import media.RingSubscribePresenter
import toast.ToastUtil

@AndroidEntryPoint
class CSRingSubscribeActivity : BaseRingSubscribeActivity<CsActivityRingBinding>(),
    RingSubscribeContract.RingSubscribeView {
    override val webView: BridgeWebView?
        get() = mBinding.webView

    override val loadingView: View?
        get() = mBinding.loadingView

    override val errorView: View?
        get() = mBinding.errorView

    override val emptyView: View?
        get() = mBinding.emptyView

    override val netErrorView: View?
        get() = mBinding.netErrorView

    override val progressBar: ProgressBar?
        get() = mBinding.progressBar

    /**
     * Set when initView starts and read in onRingInfoLoaded, so the log there shows how many
     * milliseconds passed before ring info came back.
     */
    private var startTime: Long = 0L
    override fun initView() {
        startTime = System.currentTimeMillis()
        // When this branch runs, no ring info is requested here.
        if (UserInfoManager.mobile.isNullOrEmpty()) {
            checkLoginAndProceed()

        } else {
            // For subscribeType 1 the presenter request is skipped. A non-empty encryptedUrl loads
            // the web view with null ring info, and an empty one shows a toast and ends with a
            // result. Both returns keep the presenter call below from running.
            if (subscribeType == 1) {
                if (encryptedUrl.isNullOrEmpty()) {
                    // 数据异常
                    ToastUtil.show("数据异常")
                    finishWithResult()
                    return
                } else {
                    // 直接加载
                    loadWebView(null)
                    return
                }
            }
            // 请求铃音信息，结果回调到 onRingInfoLoaded
            getPresenter<RingSubscribePresenter>()?.let { presenter ->
                presenter.loadRingInfo(AnalyticsHelper.getSdkBridge()?.config?.businessCode)
            }
        }
    }

    override fun onRingInfoLoaded(ringInfo: RingInfoBean?) {
        LogUtils.d("splash time loginSuccess requestRingInfoCallback:${System.currentTimeMillis() - startTime}")
        // 获取铃音信息
        if (ringInfo == null) {

            // 当前结合付费是先跳转收银台，再跳转yys
            if (mixMemberStartType == "2") {
                LogUtils.d("BaseRingSubscribeActivity", "当前结合付费是先跳转收银台，再跳转yys，所以直接返回")
                finish()
            } else {
                LogUtils.d("BaseRingSubscribeActivity", "当前结合付费为空或先跳转yys，再跳转收银台")
                // The routed activity's resultCode is passed on through setResult before this
                // screen finishes.
                startRouteActivityResult(
                    AnalyticsHelper.getSdkBridge()!!.getDeviceId(),
                    startActivityLauncher, { resultCode, _ ->
                        setResult(resultCode)
                        finish()
                    },
                    bundleOf(
                        "cs_event_data" to eventBean
                    ).also {
                        // Bundle.putAll overwrites matching keys, so a "cs_event_data" extra in
                        // the launching intent replaces eventBean.
                        it.putAll(intent.extras)
                    }
                )
            }
        } else {
            try {
                trackVipCenterVisit()
                setPayOrder(ringInfo)
                val isCache = AnalyticsHelper.getSdkBridge()?.config?.isShowPopWindow() == true
                // The pop-window request needs both a nonzero functionId and the config flag. For
                // example, functionId 0 with the flag true still loads the web view directly.
                if (functionId != 0L && isCache) {
                    val presenter = getPresenter<RingSubscribePresenter>() ?: return
                    presenter.loadRingPopWindow(functionId, ringInfo.bizType)
                } else {
                    loadWebView(ringInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
