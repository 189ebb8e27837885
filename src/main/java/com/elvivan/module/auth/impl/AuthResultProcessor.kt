/*
 * Turns an auth result code into an action on the reward callback: showing, pausing or dismissing
 * it, or trying an exchange by integral points or by a rewarded video. onAuthResult parses JSON
 * into an AuthCommonBean and passes it to onAuthBeanResult. That method stores the function,
 * space, material, template and extend values in fields, which the later exchange,
 * material-loading and ad steps read, so it must run before them. The ad path first makes sure a
 * secondary function bean is cached for the function, loading material for scene 1055 if there is
 * none. It then chooses a reward popup, a direct reward signal or dismissal, based on the ad
 * config and that bean's route.
 */
package com.elvivan.module.auth.impl

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import adcallback.AdRewardCallback
import ads.loader.AdLoader
import com.rxjava.rxlife.life
import app.callback.AuthResultCallback
import app.callback.RewardCallback
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.util.AuthLocalManager
import com.elvivan.module.auth.widget.dialog.CSVIPOpenRewardAdvXPopup
import com.lxj.xpopup.XPopup
import app.model.IntegralInfoBean
import material.AuthFlowHandler
import me.charity.core.base.activity.BaseBindingActivity
import admodel.FullScreenAd
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil
import vippay.showVipIntegralPay

class AuthResultProcessor(private val callback: RewardCallback) : AuthResultCallback {

    /**
     * These fields hold the values from the latest onAuthBeanResult call; the network and ad steps
     * read them later, so a newer result replaces what those steps will use.
     */
    private var functionId: Long = 0
    private var spaceId: String? = null
    private var authBean: AuthCommonBean? = null
    private var pending: Boolean = false
    private var materialId: String? = null
    private var templateId: String? = null
    private var extendData: String? = null
    /**
     * Popup images taken from the secondary bean's route query in routeAuthFailure and applied in
     * onCancel; they stay null until a route has been parsed.
     */
    var bgImage: String? = null
    var leftButtonImage: String? = null
    var rightButtonImage: String? = null

    /**
     * Built on first use from the callback's activity, cast to FragmentActivity; lazy evaluates
     * only once, even to null, so the RewardAdCallback is attached at most once and a null loader
     * stays null.
     */
    private val adLoader by lazy {
        AdLoader.loadFullScreenAd(this@AuthResultProcessor.callback.getActivity() as androidx.fragment.app.FragmentActivity)?.apply {
            setCallback(RewardAdCallback(this@AuthResultProcessor))
        }
    }

    /**
     * On the routeAuthFailure path spaceId is non-empty when this runs, which the left button's
     * loadAd relies on.
     */
    override fun onCancel() {
        val popup = CSVIPOpenRewardAdvXPopup(callback.getActivity())
        popup.updateImages(bgImage, leftButtonImage, rightButtonImage)
        popup.setListener(object : CSVIPOpenRewardAdvXPopup.RewardAdvListener {
            override fun onLeftClick() {
                // The loading dialog opened here is closed by RewardAdCallback when the ad state
                // changes or loading or playback fails.
                getBindingActivity()?.showLoadingDialog("")
                if (getAdLoaderInstance() == null) {
                    callback.onDismiss()
                } else {
                    getAdLoaderInstance()?.loadAd(spaceId!!)
                }
            }

            override fun onRightClick() {
                callback.onDismiss()
            }
        })
        // Back presses and outside taps are disabled, so the user has to pick one of the two
        // buttons.
        XPopup.Builder(callback.getActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    override fun onAuthResult(
        functionId: Long, code: Int, json: String?, spaceId: String?,
        materialId: String?, templateId: String?, extendData: String?, bundle: Bundle?
    ) {
        // Null or unparseable JSON leaves bean null, which later makes handleExchange dismiss.
        var bean: AuthCommonBean? = null
        if (json != null) {
            try {
                bean = GsonUtils.fromJson(json, AuthCommonBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        onAuthBeanResult(functionId, code, bean, spaceId, materialId, templateId, extendData, bundle)
    }

    override fun onAuthBeanResult(
        functionId: Long, code: Int, authBean: AuthCommonBean?, spaceId: String?,
        materialId: String?, templateId: String?, extendData: String?, bundle: Bundle?
    ) {
        this.functionId = functionId
        this.spaceId = spaceId
        this.authBean = authBean
        this.materialId = materialId
        this.templateId = templateId
        this.extendData = extendData

        // A missing bundle counts as failed code 0, so code 1010600008 then takes the dialog
        // exchange; values other than 0 and 1 do nothing.
        val authFailedCode = bundle?.getInt("cs_auth_failed_code") ?: 0

        // Example: code 1010600009 with a bean where useAds is false and useIntegral and
        // integralEnough are true posts an integral function exchange; any code not listed shows
        // the callback.
        when (code) {
            0 -> callback.onPause()
            1010600001, 1010600002, 1010600003, 1010600004,
            1010600005, 1010600006, 1010600007 -> callback.onDismiss()
            1010600008 -> {
                when (authFailedCode) {
                    0 -> exchangeWithDialog()
                    1 -> callback.onDismiss()
                }
            }
            1010600009 -> exchangeSilently()
            1010600010 -> showRetryPrompt()
            else -> callback.onShow()
        }
    }

    private fun showRetryPrompt() {
        // Does nothing when the callback intercepts; otherwise opens the VIP integral pay screen
        // with an empty completion block.
        if (callback.shouldIntercept()) return
        callback.getActivity().showVipIntegralPay { }
    }

    private fun exchangeWithDialog() = handleExchange(true)
    private fun exchangeSilently() = handleExchange(false)

    /**
     * useMaterial chooses the material exchange (dialog path) over the plain function exchange;
     * ads take priority over integral, and a short integral balance fetches recommended integral
     * info instead.
     */
    private fun handleExchange(useMaterial: Boolean) {
        val authBean = this.authBean
        if (authBean == null) {
            callback.onDismiss()
            return
        }
        when {
            authBean.useAds -> loadRewardVideo()
            authBean.useIntegral -> {
                if (authBean.integralEnough) {
                    if (useMaterial) {
                        exchangeMaterial(functionId, "integral", materialId, templateId, extendData)
                    } else {
                        exchangeFunction(functionId, "integral")
                    }
                } else {
                    fetchRecommendedIntegral()
                }
            }
            else -> callback.onDismiss()
        }
    }

    /**
     * Shows a loading dialog around the post; success resumes the callback, while failure only
     * shows a toast and leaves the callback as it is. Integral exchanges and verified reward ads
     * both end here.
     */
    private fun exchangeFunction(functionId: Long, useType: String) {
        getBindingActivity()?.showLoadingDialog("")
        RxHttp.postJson("/open/common/exchange/function")
            .add("functionId", functionId)
            .add("useType", useType)
            .toObservableResponse<String>()
            .life(callback.getActivity() as androidx.lifecycle.LifecycleOwner)
            .subscribe({
                getBindingActivity()?.dismissLoading()
                callback.onResume()
            }, {
                getBindingActivity()?.dismissLoading()
                ToastUtil.showToast("兑换失败，请稍后重试")
            })
    }

    /**
     * The cast is to a nullable type, so a null activity gives null and callers use safe calls.
     */
    private fun getBindingActivity(): BaseBindingActivity<*>? {
        return callback.getActivity() as BaseBindingActivity<*>?
    }

    private fun getAdLoaderInstance(): FullScreenAd? = adLoader

    /**
     * Unlike exchangeFunction, this shows no loading dialog; success pauses the callback and the
     * error goes to onFail.
     */
    private fun exchangeMaterial(functionId: Long, useType: String, materialId: String?, templateId: String?, extend: String?) {
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", materialId)
            .add("useType", useType)
            .add("functionId", functionId)
            .add("templateId", templateId)
            .add("extend", extend)
            .toObservableResponse<String>()
            .life(callback.getActivity() as androidx.lifecycle.LifecycleOwner)
            .subscribe({ callback.onPause() }, { callback.onFail(it) })
    }

    /**
     * authBean is non-null here because handleExchange checked it first; the result goes to
     * onSuccess and any error to onError.
     */
    private fun fetchRecommendedIntegral() {
        RxHttp.get("/open/common/integral/get/recommend")
            .add("num", authBean!!.integralAmount)
            .toObservableResponse<IntegralInfoBean>()
            .life(callback.getActivity() as androidx.lifecycle.LifecycleOwner)
            .subscribe({ callback.onSuccess(it) }, { callback.onError(it) })
    }

    private fun routeAuthFailure() {
        // Dismisses when no secondary bean is cached, when the authFailedRewardVideo config is
        // missing or its status is not 1, or when no ad loader exists.
        if (AuthLocalManager.getSecondaryFunctionBean(functionId) == null) {
            callback.onDismiss()
            return
        }
        val adConfig = ServiceCenterApi.getAdSenceConfig("gromoreRewardVideo", "authFailedRewardVideo")
        val adSpaceId = adConfig?.spaceId
        val adConfig2 = ServiceCenterApi.getAdSenceConfig("gromoreRewardVideo", "authFailedRewardVideo")
        val adStatus = adConfig2?.status

        if (adStatus == null || 1 != adStatus) {
            callback.onDismiss()
        } else if (getAdLoaderInstance() == null) {
            callback.onDismiss()
        } else {
            val bean = AuthLocalManager.getSecondaryFunctionBean(functionId)
            val uri = Uri.parse(bean!!.routePath)
            if (uri != null) {
                // Query parameters missing from the route leave the matching image null.
                bgImage = uri.getQueryParameter("bg_image")
                leftButtonImage = uri.getQueryParameter("left_button_image")
                rightButtonImage = uri.getQueryParameter("right_button_image")
            }
            // A spaceId from the auth result is kept; only a null or empty one is replaced by the
            // configured space id, which may itself be null.
            if (spaceId.isNullOrEmpty()) spaceId = adSpaceId

            val currentBean = AuthLocalManager.getSecondaryFunctionBean(functionId)!!
            // Route /auth/reward_xpopup with a space shows the popup, and /auth/vip_to_reward with
            // a space signals rewardNotPopWindow(true); every other case, an empty space included,
            // signals false.
            if ("/auth/reward_xpopup" == currentBean.getRealRoutePath() && !spaceId.isNullOrEmpty()) {
                onCancel()
                return
            }

            if (!spaceId.isNullOrEmpty()) {
                val currentBean2 = AuthLocalManager.getSecondaryFunctionBean(functionId)!!
                if ("/auth/vip_to_reward" == currentBean2.getRealRoutePath()) {
                    callback.rewardNotPopWindow(true)
                    return
                }
            }
            callback.rewardNotPopWindow(false)
        }
    }

    private fun loadRewardVideo() {
        // With a bean already cached, routing starts at once; otherwise materials for scene 1055
        // are loaded, the result is cached even when null, and then routing runs.
        if (AuthLocalManager.getSecondaryFunctionBean(functionId) != null) {
            routeAuthFailure()
            return
        }
        AuthMaterialLoader(object : AuthFlowHandler {
            override fun getActivity(): Activity = callback.getActivity()
            override fun onMaterialLoaded(bean: ReloadingBean?) {
                AuthLocalManager.putSecondaryFunctionBean(functionId, bean)
                routeAuthFailure()
            }
        }).loadMaterials(1055, functionId)
    }

    // Exchanges the function with "ads" only once the reward video was watched to the end.
    private class RewardAdCallback(private val processor: AuthResultProcessor) : AdRewardCallback {
        /**
         * Holds the latest verification result, which onAdClose reads to choose between the ads
         * exchange and a toast.
         */
        private var rewarded: Boolean = false

        override fun onError(code: Int, errorMsg: String) {
            processor.getBindingActivity()?.dismissLoading()
            ToastUtil.showToast("视频加载失败，请稍后重试！")
        }

        override fun onAdClose() {
            // No exchange happens unless onRewardVerify last reported true.
            if (rewarded) {
                processor.exchangeFunction(processor.functionId, "ads")
            } else {
                ToastUtil.showToast("亲~完整观看视频才能使用哦！")
            }
        }

        override fun onPlayError(error: String) {
            processor.getBindingActivity()?.dismissLoading()
            ToastUtil.showToast("视频加载失败，请稍后重试！")
        }

        override fun onRewardVerify(verified: Boolean) {
            rewarded = verified
        }

        // shown
        override fun onAdStateChanged() {
            // Closes the loading dialog that onLeftClick opened before loading the ad.
            processor.getBindingActivity()?.dismissLoading()
        }

    }
}
