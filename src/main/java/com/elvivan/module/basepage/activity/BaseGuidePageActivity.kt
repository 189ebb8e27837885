/*
 * Runs the guide pager shown before the app's next screen. onCreate reads the page list from the
 * intent; if it is empty it navigates away, otherwise initView hooks the pager. On each page
 * change the pager callback reports analytics and restarts an auto-advance countdown. Leaving
 * happens through startNextActivity: a swipe past the last page, a back press, or the timer
 * expiring on the last page. startNextActivity stores the chosen bean, then either finishes or
 * asks the server for scene material that decides the next screen.
 */
package com.elvivan.module.basepage.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.rxjava.rxlife.life
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromActivity
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseBindingActivity
import app.route.openActivity
import analytics.AnalyticsHelper
import rxhttp.wrapper.param.RxHttp

abstract class BaseGuidePageActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Lazy, so it is only built on first use. The duration is guideAutoSkipSec seconds converted
     * to milliseconds, with 1000 ms ticks; for example, 5 gives 5000 ms. Each finish moves one
     * page forward.
     */
    private val timer: CountDownTimer by lazy {
        CountDownTimer(
            lifecycle,
            SwitchConfigManager.guideAutoSkipSec * 1000L,
            1000
        ).apply {
            listener = object : CountDownTimer.TickListener {
                override fun onFinish() {
                    advancePage()
                }
            }
        }
    }
    /**
     * Filled in onCreate. initView and advancePage read it with !!, and they only run once
     * onCreate has found it non-empty.
     */
    var pages: List<ReloadingBean>? = null

    abstract fun getPager(): ViewPager2?

    open fun getSceneId(): String? {
        return null
    }

    @SingleClick
    fun startNextActivity(bean: ReloadingBean? = null) {
        // Swipe, back press and timer all pass no argument, so they store null here.
        CSLocalFlagMMKVUtil.guideFunctionBean = bean
        loadGuidePages()
    }

    private fun loadGuidePages() {
        if (!SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(this)
        }
        val isInterceptor = AnalyticsHelper.getInterceptor()?.isLoginRequired()
        // Because && binds tighter than ||, this finishes when canOpenScreenPay is false. It also
        // finishes when the interceptor reports that login is not required and appLanuchTimes is
        // at most 1; for example, true, false and 1 finish. A missing interceptor leaves only the
        // first check.
        if (!SwitchConfigManager.canOpenScreenPay
            || isInterceptor != null
            && isInterceptor == false
            && CSLocalFlagMMKVUtil.appLanuchTimes <= 1) {
            finish()
            return
        }
        ShortcutHelper.publishShortcuts(this, ShortcutHelper.dynamicShortcuts)
        // Uses the fixed scene id when the subclass gives none.
        val sceneId = getSceneId() ?: "1028"
        // life(this) ties the request to this activity's lifecycle. Only the first item of the
        // result is used.
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", sceneId)
            .toObservableResponseList(ReloadingBean::class.java)
            .life(this)
            .subscribe({ list ->
                if (list.isNotEmpty()) {
                    val bean = list[0]
                    if (!bean.routePath.isNullOrEmpty()) {
                        // When a route exists, only logged-out users follow it; logged-in users
                        // just finish. An empty list or a request error also finishes.
                        if (!UserInfoManager.isLogin) {
                            list[0].jumpToAnyWhereWithRoute(this, bundleOf(
                                "orderFrom" to "guide_page",
                                "isStartFromGuide" to true
                            ), true)
                        } else {
                            finish()
                        }
                    } else {
                        openActivity(bundleOf(
                            "orderFrom" to "guide_page",
                            "isStartFromGuide" to true
                        ), true)
                    }
                } else {
                    finish()
                }
            }, {
                finish()
            })
    }

    open fun onGuidePageSelected(position: Int) {
        reportPageShow(position)
    }

    fun reportPageShow(position: Int) {
        // Position 0 maps to page_1 and 1 to page_2; every later position maps to page_3. The
        // second event uses a 1-based number, so position 2 reports page 3.
        val eventName: String = if (position == 0) {
            "show_guide_page_1"
        } else if (position == 1) {
            "show_guide_page_2"
        } else {
            "show_guide_page_3"
        }
        CSCustomEventBean().apply {
            this.eventName = eventName
            AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this@BaseGuidePageActivity, this)
        }
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(
            this,
            "guide_page.show",
            mutableMapOf("page" to position + 1)
        )
    }

    open fun initView() {
        getPager()?.let { viewPager ->
            viewPager.isSaveEnabled = false
            // 禁用ViewPager2的状态保存
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Set when a drag begins on the last page and cleared when the pager settles.
                // Reaching idle with it still set means the drag moved nowhere, which is treated
                // as swiping past the end.
                private var draggingFromLast: Boolean = false

                override fun onPageScrollStateChanged(state: Int) {
                    getPager()?.let { viewPager ->
                        if (viewPager.currentItem == pages!!.size - 1) {
                            when (state) {
                                ViewPager2.SCROLL_STATE_IDLE ->
                                    if (draggingFromLast) startNextActivity()
                                ViewPager2.SCROLL_STATE_DRAGGING ->  {
                                    draggingFromLast = true
                                }
                                ViewPager2.SCROLL_STATE_SETTLING -> {
                                    draggingFromLast = false
                                }
                            }
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    onGuidePageSelected(position)
                    // Cancelling and then starting gives each newly selected page the full
                    // countdown. A value of zero or less disables auto-advance.
                    if (SwitchConfigManager.guideAutoSkipSec > 0) {
                        timer.cancel()
                        timer.start()
                    }
                }
            })
        }
    }

    /**
     * Back moves forward through the same exit path instead of closing the guide.
     */
    override fun onBackPressed() {
        startNextActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and recording unless either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        immersionBar { statusBarDarkFont(false) }
        pages = intent.getSerializableExtra("guidePageList") as List<ReloadingBean>?

        if (pages.isNullOrEmpty()) {
            // Neither initView nor the timer runs on this path.
            navigateFromActivity(
                AnalyticsHelper.getSdkBridge()?.getAppKey()!!,
                finishCurrent = true
            )
        } else {
            initView()
        }
    }

    private fun advancePage() {
        getPager()?.let { pager ->
            if (pager.currentItem == pages!!.size - 1) {
                // On the last page the timer only leaves when guideLastPageAutoSkipSec is set.
                // Otherwise the guide stays there.
                if (SwitchConfigManager.guideLastPageAutoSkipSec) {
                    startNextActivity()
                }
            } else {
                pager.currentItem = pager.currentItem + 1
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
