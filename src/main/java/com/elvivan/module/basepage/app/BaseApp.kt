/*
 * Sets app-wide defaults when BaseApp is first initialized and starts services when the app is
 * created. Loading the companion registers global SmartRefreshLayout factories for the header, the
 * footer and per-layout settings, and it records a start timestamp. onCreate resolves the channel
 * through getChannel, then passes it to the analytics SDK bridge. Only in the main process does it
 * then bump a persisted launch counter.
 */
package com.elvivan.module.basepage.app

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.bytedance.hume.readapk.HumeSDK
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.vasdolly.helper.ChannelReaderUtil
import analytics.AnalyticsHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.elvivan.module.common_new.R
import me.charity.core.app.BaseApplication
import me.charity.core.ext.contextColor

/**
 * 公共模块application，可自行实例化
 */
open class BaseApp : BaseApplication() {

    companion object {

        /**
         * Stays 0 until the companion init below runs, then holds the wall-clock millis at class
         * initialization.
         */
        var startTime: Long = 0

        /**
         * Runs once per process, when BaseApp is first initialized, so the factories are
         * registered before any SmartRefreshLayout asks for its header, footer or initializer.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, adRequest: RefreshLayout ->
                createRefreshHeader(context, adRequest)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, adRequest: RefreshLayout ->
                createRefreshFooter(context, adRequest)
            }
            SmartRefreshLayout.setDefaultRefreshInitializer { context: Context, adRequest: RefreshLayout ->
                initRefreshLayout(context, adRequest)
            }
            startTime = System.currentTimeMillis()
        }

        private fun createRefreshHeader(
            context: Context, adRequest: RefreshLayout
        ): RefreshHeader {
            // The spinner uses the theme color on a white disc, with the bezier wave disabled.
            val mo = MaterialHeader(context)
            mo.setColorSchemeResources(R.color.cs_theme_color)
            mo.setProgressBackgroundColorSchemeResource(R.color.white)
            mo.setShowBezierWave(false)
            return mo
        }

        private fun createRefreshFooter(
            context: Context,
            adRequest: RefreshLayout
        ): RefreshFooter {
            val mf = ClassicsFooter(context)
            mf.setSpinnerStyle(SpinnerStyle.Translate)
            // 设置刷新成功，失败、正在刷新、释放刷新的文本字体颜色
            mf.setAccentColor(context.contextColor(com.elvivan.module.common_new.R.color.c_181818))
            mf.setPrimaryColorId(R.color.white)
            return mf
        }

        private fun initRefreshLayout(context: Context, layout: RefreshLayout) {
            layout.setEnableAutoLoadMore(true) // 是否启用列表惯性滑动到底部时自动加载更多
            layout.setEnableOverScrollBounce(false) // 是否启用越界回弹
            layout.setEnableOverScrollDrag(false) // 是否启用越界拖动（仿苹果效果）
            layout.layout.setTag("close egg")
        }

        @JvmStatic
        fun getChannel(application: Application): String {
            // Manifest meta-data is checked first, and the literal string "null" counts as missing
            // there, as it does for an empty value. Only then is the channel reader tried.
            var channel: String? = MetaDataUtils.getMetaDataInApp("CHANNEL")
            if (channel.isNullOrEmpty() || channel == "null") {
                channel = ChannelReaderUtil.getChannel(application)
            }
            val channel2 = HumeSDK.getChannel(application)
            // HumeSDK overrides only the "douyin_new" channel. For example, "douyin_new" with a
            // HumeSDK value of "abc" gives "abc", while an empty HumeSDK value keeps "douyin_new".
            channel = if (channel == "douyin_new" && !channel2.isNullOrEmpty()) {
                channel2
            } else {
                channel
            }
            // As a last fallback the result becomes "default", so the method never returns null or
            // empty.
            if (channel.isNullOrEmpty() || channel == "null") {
                channel = "default"
            }
            return channel
        }

    }

    override fun onCreate() {
        super.onCreate()
        //SDK初始化
        AnalyticsHelper.getSdkBridge()?.initSdkWithKey(this, getChannel(this))

        // 标记app启动次数
        if (ProcessUtils.isMainProcess())
            // Counting only in the main process keeps the app's other processes from adding to the
            // launch count.
            CSLocalFlagMMKVUtil.appLanuchTimes = CSLocalFlagMMKVUtil.appLanuchTimes + 1
    }
}
