/*
 * Adds the ring-subscription action view to an MVP-based activity, with the same behavior as the
 * view-binding variant. A cached local flag decides the view's first visibility in onCreate. Every
 * onResume reloads the status through CSBaseSetUpApiManager, and its listener hands the result to
 * applySubscribeInfo. That method updates the cache, the view's visibility, and the unsubscribe
 * URL and goods type that the click handler bundles for the unsubscribe page.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.basepage.util.CSBaseSetUpApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import analytics.AnalyticsHelper
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setGone

abstract class BaseSetUpMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {

    /**
     * Stays null until the first status arrives, and is then passed as-is in the bundle.
     */
    private var ringUnsubscribeUrl: String? = null

    private val apiManager: CSBaseSetUpApiManager by lazy {
        // Lazy, so the manager and its listener exist only once onResume first touches it.
        CSBaseSetUpApiManager(this).apply { setListener(SubscribeListener(this@BaseSetUpMvpActivity)) }
    }

    private class SubscribeListener internal constructor(private val activity: BaseSetUpMvpActivity<*, *, *>) : CSBaseSetUpApiManager.SetUpApiListener {
        override fun onSubscribeInfo(subscribeInfo: SubscribeInfo) {
            activity.applySubscribeInfo(subscribeInfo)
        }
    }

    /**
     * Defaults to 0 until a status arrives.
     */
    private var goodsType = 0

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    abstract fun getActionView(): View?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActionView()?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToRingUnSubscribePage(this, bundleOf("unSubscribe_Url" to ringUnsubscribeUrl, "goodsType" to goodsType))
        }
        // Hidden when the cached flag is false or the switch is on; for example, flag true with
        // switch on still hides it.
        getActionView()?.setGone(!CSLocalFlagMMKVUtil.isSubscribeRing || SwitchConfigManager.isSubscribeSwitchPosition)
    }

    override fun onResume() {
        super.onResume()
        apiManager.loadSubscribeStatus()
    }

    /**
     * The view uses the same rule as onCreate, but with the fresh status in place of the cached
     * one.
     */
    fun applySubscribeInfo(subscribeInfo: SubscribeInfo) {
        CSLocalFlagMMKVUtil.isSubscribeRing = subscribeInfo.userRingStatus
        getActionView()?.setGone(!subscribeInfo.userRingStatus || SwitchConfigManager.isSubscribeSwitchPosition)
        ringUnsubscribeUrl = subscribeInfo.ringUnsubscribeUrl
        goodsType = subscribeInfo.goodsType
    }
}
