/*
 * Runs the splash screen's startup sequence of HTTP requests and stores their results in shared
 * singletons such as RxHttpHeaderManager, SwitchConfigManager, CSLocalFlagMMKVUtil and
 * ShortcutHelper. It reports progress to the view only through callbacks like onAdSkipped,
 * onAdFailed, onAdShown and onAdClicked. Control starts in start(), which either fetches a device
 * number and then calls reportActive, or goes on to loadUserInfo. loadUserInfo leads to
 * initRequests, then loadAppConfig, storeGlobalConfig and finally loadAdConfig. The
 * canOpenScreenPay and canUninstallRetain flags that initRequests and refreshShortcutList read are
 * set by assessRisk, so those branches follow whatever assessRisk last stored.
 */
package com.elvivan.module.basepage.presenter

import android.os.Build
import androidx.annotation.RequiresApi
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import app.bean.FileFormatBean
import bean.GlobalConfigBean
import app.bean.RiskBean
import app.bean.TouristInfoBean
import activation.ChannelBean
import ads.loader.AdSdkInitializer
import analytics.AnalyticsHelper
import contract.SplashAiticiContract
import com.rxjava.rxlife.life
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.getService
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorMessage
import me.charity.core.net.isAuthFailure
import rxhttp.wrapper.param.toObservableResponse
import rxhttp.wrapper.param.ObservableCall
import rxhttp.wrapper.param.RxHttp
import javax.inject.Inject

/**
 * The presenter is created through an injected constructor, and its view, mView, comes from
 * BasePresenter. Most requests are bound to the view's lifecycle owner through life(), so their
 * callbacks belong to that view's lifetime.
 */
class BaseSplashAiticiPresenter @Inject constructor() :
    BasePresenter<SplashAiticiContract.PresenterView>(), SplashAiticiContract.Presenter {

    override fun loadGoodsList() {
        RxHttp.get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe {
                CSVIPLocalMMKVUtil.buildMemberGroups(mView.getContext2(), it)
            }
    }

    /**
     * Only the first format entry is passed on. A failed request explicitly resets the video
     * extension config with null.
     */
    override fun loadVideoFormat() {
        RxHttp.get("/open/common/file/format")
            .add("fileType", "video")
            .toObservableResponseList(FileFormatBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer {
                SwitchConfigManager.setVideoExtFromConfig(it[0])
            }, Consumer {
                SwitchConfigManager.setVideoExtFromConfig(null)
            })
    }

    /**
     * mView.onAdClosed() is signalled first, and loadEncryptList runs in parallel with the rest of
     * the chain.
     */
    override fun start() {
        mView.onAdClosed()
        //获取需要加密的接口列表
        loadEncryptList()

        // An empty device number means none has been obtained yet. The device request continues to
        // reportActive on both success and failure, so a failed fetch does not stall the splash
        // flow.
        if (RxHttpHeaderManager.deviceNO.isEmpty()) {
            AnalyticsHelper.getContextInitializer()?.init(mView.getContext2())
            //获取设备号
            RxHttp.postJson("/open/common/user/device")
                .toObservableResponse<String>()
                .life(mView.getLifecycleOwner()).subscribe({
                    RxHttpHeaderManager.deviceNO = it
                    reportActive()
                }, {
                    reportActive()
                })
        } else {
            // The token itself is never logged; only whether it is empty is reflected.
            LogUtils.d("userToken : " + if (RxHttpHeaderManager.getUserTokenEx().isEmpty()) "" else "******")
            if (RxHttpHeaderManager.getUserTokenEx().isEmpty()) {
                mView.onAdFailed()
            } else {
                loadUserInfo()
            }
        }
    }

    /**
     * Both branches run the same sequence of calls and end in mView.onAdSkipped(). The only
     * difference is that success passes the returned channel and may update packageChannel. The
     * 3-second timeouts bound how long the splash waits on this call.
     */
    fun reportActive() {
        // Report active device
        RxHttp.get("/open/common/action/report/active")
            .connectTimeout(3000L)
            .readTimeout(3000L)
            .writeTimeout(3000L)
            .toObservableResponse<ChannelBean>()
            .life(mView.getLifecycleOwner()).subscribe({
                // reportChannelInfo is called before packageChannel is overwritten just below. The
                // user_source it sends therefore holds the previous packageChannel value, not the
                // new channel.
                reportChannelInfo(it.channel)
                //channel 用于存储设备渠道号，为空时不更新
                it.channel?.run {
                    RxHttpHeaderManager.packageChannel = this
                }
                AnalyticsHelper.getSdkBridge()?.onForeground(mView.getContext2())
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                    mView.getContext2(), "AccreditPopuagree.button.click"
                )
                mView.onAdSkipped()
            }, {
                reportChannelInfo(null)
                AnalyticsHelper.getSdkBridge()?.onForeground(mView.getContext2())
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                    mView.getContext2(), "AccreditPopuagree.button.click"
                )
                mView.onAdSkipped()
            })
    }

    /**
     * The returned list is handed to RxHttpHeaderManager.setInterfaces, and no error consumer is
     * given.
     */
    fun loadEncryptList() {
        RxHttp.get("/auth/open/data/encrypt/get/getEncList")
            .toObservableResponseList(String::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer {
                RxHttpHeaderManager.setInterfaces(it)
            })
    }

    /**
     * user_source is always set, while channel is added only when it is non-null and non-empty.
     * For example, channel "" gives a map with just user_source. When no AdSdkInitializer service
     * is found, nothing is initialised.
     */
    fun reportChannelInfo(channel: String?) {
        val map = hashMapOf<String, String>()
        map["user_source"] = RxHttpHeaderManager.packageChannel
        channel?.run {
            if (isNotEmpty()) {
                map["channel"] = this
            }
        }
        getService(AdSdkInitializer::class.java)?.run {
            initWithConfig(map)
        }
    }

    override fun loadVipRoute() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1006")
            .toObservableResponseList(ReloadingBean::class.java)
            .subscribe(Consumer {
                LogUtils.d("vipJumpRoutePathBean:$it")
                // An empty list, or a null first element, falls back to a default ReloadingBean,
                // so vipJumpRoutePathBean is never set to null here.
                SwitchConfigManager.vipJumpRoutePathBean = (if (it.isEmpty()) ReloadingBean() else it[0]?:ReloadingBean())
            })
    }

    /**
     * This loads scene 1028 and stores only the first entry, or null when the list is empty.
     */
    fun loadSplashMaterials() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1028")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer {
                CSLocalFlagMMKVUtil.reloadingBean = if (it.isEmpty()) null else it[0]
            })
    }

    /**
     * The sceneId comes from the SDK bridge config's sourceId, falling back to "1003" when the
     * bridge or the config is absent.
     */
    fun loadSceneConfig() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", AnalyticsHelper.getSdkBridge()?.config?.sourceId ?: "1003")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer {
                CSLocalFlagMMKVUtil.reloadingList = it
                mView.onAdSkipped()
            }, Consumer {
                mView.onAdFailed()
            })
    }

    /**
     * On an auth failure the chain stops here with no view callback. Any other error still
     * continues to initRequests.
     */
    fun loadUserInfo() {
        RxHttp.get("/open/common/user/getUserInfo")
            .add("type", "wx")
            .toObservableResponse<UserInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.saveUserInfo(it)
                // The user id, converted to a string, is what is passed to setPhoneNumber.
                AnalyticsHelper.getVipLoginFacade()?.setPhoneNumber(it.id.toString())
                initRequests()
            }, {
                if (!it.isAuthFailure()) {
                    initRequests()
                }
            })
    }

    fun initRequests() {
        loadGoodsList()
        // Dynamic app shortcuts need API 25 (N_MR1), which is why loadSceneMaterials carries
        // @RequiresApi and is guarded here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            loadSceneMaterials()
        }
        // canOpenScreenPay is only ever set to true by assessRisk, so splash materials load only
        // after a successful assessment.
        if (SwitchConfigManager.canOpenScreenPay) {
            loadSplashMaterials()
        }
        loadAppConfig()
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun loadSceneMaterials() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe {
                cacheShowImages(it)
            }
    }

    /**
     * userIdentity is sent as 1 when isMemberNotWechat() is true and as 0 otherwise.
     * mView.onAdShown() fires whether or not the config arrives.
     */
    fun loadAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberNotWechat()) 1 else 0)
            .toObservableResponse<JsonObject>()
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer<JsonObject> {
                SwitchConfigManager.saveAdConfig(it)
                mView.onAdShown()
            }, Consumer<Throwable> {
                mView.onAdShown()
            })
    }

    /**
     * Both module names are sent as one comma-joined parameter. Success and failure both reach
     * storeGlobalConfig, with failure passing null.
     */
    fun loadAppConfig() {
        RxHttp.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse<GlobalConfigBean>()
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer<GlobalConfigBean> {
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(mView.getContext2(), "global_config_request_success")
                storeGlobalConfig(it)
            }, Consumer<Throwable> {
                storeGlobalConfig(null)
            })
    }

    /**
     * loadAdConfig always follows applying the config, including the null case, so the chain
     * always reaches onAdShown.
     */
    fun storeGlobalConfig(config: GlobalConfigBean?) {
        SwitchConfigManager.applyRemoteConfig(config)
        loadAdConfig()
    }

    /**
     * A flag becomes true only when its result is exactly "SUCCESS". A code missing from the
     * response leaves its flag unchanged. mView.onAdClicked() is signalled on both success and
     * error.
     */
    override fun assessRisk() {
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain,openScreenPay")
            .toObservableResponseList(RiskBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe(Consumer<List<RiskBean>> {
                it.forEach { bean ->
                    when (bean.code) {
                        "uninstallRetain" -> SwitchConfigManager.canUninstallRetain = bean.result == "SUCCESS"
                        "openScreenPay" -> SwitchConfigManager.canOpenScreenPay = bean.result == "SUCCESS"
                    }
                }
                mView.onAdClicked()
            }, {
                mView.onAdClicked()
            })
    }

    /**
     * Success sets isOnAppStore to true. An error sets it to false only when its code is neither 0
     * nor 200; otherwise the flag keeps its previous value.
     */
    override fun checkAppStoreStatus() {
        RxHttp.get("/open/common/auth/get/check")
            .toObservableResponse<String>()
            .subscribe(SetAgreedTrueConsumer, NetErrorFlagConsumer)
    }

    /**
     * The request is sent only while isPostSplashADECPM is set and ecpm is non-empty. Success
     * clears the flag through UsageFlagResetConsumer, so one value is reported per flag setting,
     * while a failure leaves the flag set for a later call.
     */
    override fun reportEcpm(ecpm: String?) {
        if (CSLocalFlagMMKVUtil.isPostSplashADECPM && ecpm.isNullOrEmpty().not()) {
            RxHttp.postJson("/open/common/action/report/ecpm")
                .add("ecpm", ecpm)
                .toObservableResponse<String>()
                .life(mView.getLifecycleOwner())
                .subscribe(UsageFlagResetConsumer)
        }
    }

    override fun reportUserActive() {
        RxHttp.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>()
            .life(mView.getLifecycleOwner())
            .subscribe()
    }

    /**
     * On success the tourist info is stored with a login state of false before user info is
     * loaded. A failure ends the flow with onAdFailed and shows the error message.
     */
    fun deviceLogin() {
        RxHttp.postJson("/open/common/user/deviceLogin")
            .connectTimeout(3000L)
            .readTimeout(3000L)
            .writeTimeout(3000L)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.updateLoginState(false, it)
                loadUserInfo()
            }, {
                mView.onAdFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * Inside the subscribe lambdas below, it refers to this parameter, the full bean list, and not
     * to a single download.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun cacheShowImages(it: List<ReloadingBean>) {
        val downUrls = mutableListOf<ObservableCall<String>>()
        // Prepare doc path
        it.forEach {
            // A bean without a show image gets no download, but it is still included when the
            // shortcuts are rebuilt.
            if (it.getShowImage().isNotEmpty()) {
                val path = StoragePaths.getShortCutDir() + StoragePaths.getUrlFileName(it.getShowImage())
                // Any existing file at the target path is deleted before the new download to that
                // path.
                FileUtils.delete(path)
                it.imageDesPath = path
                downUrls.add(RxHttp.get(it.getShowImage()).toDownloadObservable(path))
            }
        }
        // Start batch down
        Observable.mergeDelayError(downUrls).life(mView.getLifecycleOwner())
            .subscribe({}, { _ ->
                refreshShortcutList(it)
            }, {
                // Add shortcuts once all downloads are complete
                refreshShortcutList(it)
            })
    }

    /**
     * The shared dynamicShortcuts list is rebuilt from scratch with one shortcut per bean. It is
     * published, after all existing shortcuts are removed, only when canUninstallRetain is true;
     * otherwise it is built but not published.
     */
    private fun refreshShortcutList(list: List<ReloadingBean>) {
        // Reset shortcut
        if (ShortcutHelper.dynamicShortcuts.isNotEmpty()) {
            ShortcutHelper.dynamicShortcuts.clear()
        }
        // Add by scene
        list.forEach {
            ShortcutHelper.dynamicShortcuts.add(ShortcutHelper.buildShortcut(mView.getContext2(), it))
        }

        if (SwitchConfigManager.canUninstallRetain) {
            ShortcutHelper.removeAllShortcuts(mView.getContext2())
            ShortcutHelper.publishShortcuts(
                mView.getContext2().applicationContext, ShortcutHelper.dynamicShortcuts
            )
        }
    }

    /**
     * Error codes 0 and 200 leave isOnAppStore untouched.
     */
    object NetErrorFlagConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            if (it.getErrorCode() != 0 && it.getErrorCode() != 200) {
                SwitchConfigManager.isOnAppStore = false
            }
        }
    }

    /**
     * This stateless singleton consumer is reused as checkAppStoreStatus's success handler.
     */
    object SetAgreedTrueConsumer : Consumer<String> {
        override fun accept(it: String) {
            SwitchConfigManager.isOnAppStore = true
        }
    }

    /**
     * Clearing this flag makes reportEcpm skip any further reports until the flag is set again
     * elsewhere.
     */
    object UsageFlagResetConsumer : Consumer<String> {
        override fun accept(it: String) {
            CSLocalFlagMMKVUtil.isPostSplashADECPM = false
        }
    }

}
