package com.elvivan.module.common.utils

import analytics.AnalyticsHelper
import android.app.Activity
import androidx.core.os.bundleOf
import callback.PlayerCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.elvivan.module.common.bean.ADConfigBean
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorDataStr
import adconfig.AdRepository
import servicecenter.api.ServiceCenterApi

/**
 * 广告工具类
 * 封装 ServiceCenterApi 调用逻辑
 */
object AdHelper {

    /**
     * 请求广告权限/同意
     * @param activity 上下文
     * @param callback 结果回调
     */
    fun requestConsent(activity: Activity, callback: AdCallback) {
        // The callback receives the Boolean result exactly as the API delivers it.
        ServiceCenterApi.requestPermission(activity) { result ->
            callback.onResult(result)
        }
    }

    /**
     * 获取广告配置
     * @return 广告配置对象
     */
    fun getAdConfig(adType: String, adScene: String): ADConfigBean? {
        val config = AdRepository.getAdConfigJson(adType, adScene)
        LogUtils.d(config)
        // The config is reparsed from its string form; a null config or any parse exception yields
        // null instead of throwing.
        return config?.toString()?.let {
            try {
                GsonUtils.fromJson(it, ADConfigBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 获取广告ID
     * @return 广告ID
     */
    fun getAdAppId(): String {
        return "YOUR_APP_ID"
    }

    /**
     * 上报时长
     * @param duration 时长
     */
    fun reportElapsed(duration: Long) {
        // Dropped silently when no analytics service is available.
        AnalyticsHelper.getVipLoginFacade()?.reportStayDuration(duration)
    }

    /**
     * 展示功能广告
     * @param activity 上下文
     * @param expireTime 过期时间
     * @param functionPage 功能页面
     * @param function 功能
     * @param callback 结果回调
     */
    fun showFunctionAd(
        activity: Activity,
        expireTime: Long,
        functionPage: String,
        function: String,
        callback: PlayerCallback? = null
    ) {
        // Both values travel in a Bundle under the keys functionPage and function, the same keys
        // the reward and error calls use.
        ServiceCenterApi.startPayment(
            activity,
            expireTime,
            getAdAppId(),
            bundleOf(
                "functionPage" to functionPage,
                "function" to function
            ),
            callback
        )
    }

    /**
     * 播放激励广告
     * @param activity 上下文
     * @param totalTime 试用时长
     * @param adAppId 广告ID
     * @param expireTime 过期时间
     * @param functionPage 功能页面
     * @param function 功能
     * @param callback 结果回调
     */
    fun showRewardAd(
        activity: Activity,
        totalTime: Int,
        adAppId: String?,
        expireTime: Long,
        functionPage: String,
        function: String,
        callback: PlayerCallback? = null
    ) {
        // When no analytics service is available nothing plays and the callback is never invoked.
        // Both the fixed app id and the caller's possibly null adAppId are passed.
        AnalyticsHelper.getVipLoginFacade()?.startPayment(
            activity,
            totalTime,
            expireTime,
            getAdAppId(),
            adAppId,
            bundleOf(
                "functionPage" to functionPage,
                "function" to function
            ),
            callback
        )
    }

    /**
     * 上报广告错误
     * @param activity 上下文
     * @param authThrowable 授权异常/错误信息
     * @param expireTime 过期时间
     * @param functionPage 功能页面
     * @param function 功能
     * @param callback 结果回调
     */
    fun reportAdError(
        activity: Activity,
        authThrowable: Throwable,
        expireTime: Long,
        functionPage: String,
        function: String,
        callback: PlayerCallback? = null
    ) {
        // Error code and error data are both taken from the same throwable.
        ServiceCenterApi.startCustomerService(
            activity,
            authThrowable.getErrorCode(),
            expireTime,
            getAdAppId(),
            authThrowable.getErrorDataStr(),
            bundleOf(
                "functionPage" to functionPage,
                "function" to function
            ),
            callback
        )
    }

    /**
     * 广告回调接口
     */
    fun interface AdCallback {
        fun onResult(result: Boolean)
    }
}
