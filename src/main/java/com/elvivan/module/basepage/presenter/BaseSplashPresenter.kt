/*
 * Drives the splash screen's startup as a chain of network calls whose results are written into
 * shared singletons rather than returned. start picks an entry point from stored header state. A
 * new device goes through device registration, then the active report, then tourist login, then
 * user info, while a device that already has a token goes straight to user info. Loaded user info,
 * or any failure other than an auth failure, starts a batch of independent fetches, and of these
 * only the global-config branch goes on to ad config and the view's next step. Results are kept in
 * SwitchConfigManager, RxHttpHeaderManager, UserInfoManager and the MMKV helpers, and most
 * requests are tied to the view's lifecycle owner.
 */
package com.elvivan.module.basepage.presenter

import android.os.Build
import androidx.annotation.RequiresApi
import activation.ChannelBean
import ads.loader.AdSdkInitializer
import analytics.AnalyticsHelper
import com.rxjava.rxlife.life
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.CSCCRConfigBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import contract.SplashContract
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.getService
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorMessage
import me.charity.core.net.isAuthFailure
import app.bean.FileFormatBean
import bean.GlobalConfigBean
import app.bean.RiskBean
import app.bean.TouristInfoBean
import servicecenter.api.ServiceCenterApi
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse

/**
 * Each method reads view for its lifecycle owner, context or activity, so the presenter is used
 * only while a view is attached.
 */
class BaseSplashPresenter @Inject constructor() : BasePresenter<SplashContract.View>(), SplashContract.Presenter {
    /**
     * Three paths follow. With no device number, the device is registered first. With a device
     * number but no user token, the view gets onSplashFailed. With both, user info is fetched at
     * once. The encrypt list is fetched on every path.
     */
    override fun start() {
        view.onSplashClosed()
        fetchEncryptList()
        if (RxHttpHeaderManager.deviceNO.isEmpty()) {
            // The analytics context is initialised only on this first-run path, where no device
            // number has been stored yet.
            AnalyticsHelper.getContextInitializer()?.init(view.context2)
            RxHttp.postJson("/open/common/user/device")
                .toObservableResponse<String>()
                .life(view.lifecycleOwner)
                .subscribe({
                    RxHttpHeaderManager.deviceNO = it
                    reportActive()
                }, {
                    reportActive()
                })
        } else if (RxHttpHeaderManager.getUserTokenEx().isEmpty()) {
            view.onSplashFailed()
        } else {
            fetchUserInfo()
        }
    }

    /**
     * The returned list goes to RxHttpHeaderManager.setInterfaces through InterfacesConsumer, and
     * no error consumer is given.
     */
    private fun fetchEncryptList() {
        RxHttp.get("/auth/open/data/encrypt/get/getEncList")
            .toObservableResponseList(String::class.java)
            .life(view.lifecycleOwner)
            .subscribe(InterfacesConsumer)
    }

    /**
     * user_source always carries the current packageChannel, and channel is added only when
     * non-empty. For example, "abc" gives two entries, while null or "" gives only user_source.
     */
    private fun reportChannel(channel: String?) {
        val params = HashMap<String, String>()
        params["user_source"] = RxHttpHeaderManager.packageChannel
        if (!channel.isNullOrEmpty()) {
            params["channel"] = channel
        }
        getService(AdSdkInitializer::class.java)?.initWithConfig(params)
    }

    /**
     * The 3-second connect, read and write timeouts keep a slow server from holding the splash for
     * long. Both outcomes report foreground, send the same event and continue to touristLogin.
     */
    private fun reportActive() {
        RxHttp.get("/open/common/action/report/active")
            .connectTimeout(3000L)
            .readTimeout(3000L)
            .writeTimeout(3000L)
            .toObservableResponse<ChannelBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                // reportChannel runs before packageChannel is overwritten, so its user_source is
                // the previous channel value.
                reportChannel(it.channel)
                it.channel?.let {
                    RxHttpHeaderManager.packageChannel = it
                }
                AnalyticsHelper.getSdkBridge()?.onForeground(view.context2)
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(view.context2, "AccreditPopuagree.button.click")
                touristLogin()
            }, {
                reportChannel(null)
                AnalyticsHelper.getSdkBridge()?.onForeground(view.context2)
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(view.context2, "AccreditPopuagree.button.click")
                touristLogin()
            })
    }

    /**
     * On success the login state is updated with the tourist info before user info is fetched. On
     * failure the chain stops here, with loading hidden and the error message shown.
     */
    fun touristLogin() {
        RxHttp.postJson("/open/common/user/deviceLogin")
            .connectTimeout(3000L).readTimeout(3000L).writeTimeout(3000L)
            .toObservableResponse<TouristInfoBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                UserInfoManager.updateLoginState(false, it)
                fetchUserInfo()
            }, {
                view.hideLoading()
                view.showError(it.getErrorMessage())
            })
    }

    /**
     * Any non-auth failure still continues to loadStartupData. An auth failure ends the chain
     * without any view callback from this method.
     */
    fun fetchUserInfo() {
        RxHttp.get("/open/common/user/getUserInfo").add("type", "wx")
            .toObservableResponse<UserInfoBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                UserInfoManager.saveUserInfo(it)
                AnalyticsHelper.getVipLoginFacade()?.setPhoneNumber(it.id.toString())
                loadStartupData()
            }, {
                if (!it.isAuthFailure()) {
                    loadStartupData()
                }
            })
    }

    /**
     * Each request is fired independently and none waits for another. canOpenScreenPay is written
     * by assessRisk, so its value here depends on whether that call has already completed.
     */
    private fun loadStartupData() {
        // # 商品列表
        fetchGoodsList()
        /**
         * 本接口用户更新素材图标，需要适配安卓7.1及以上，低于7.1不需要调
         * 该接口核心功能更新快捷方式图标
         */
        if (Build.VERSION.SDK_INT >= 25) {
            // API 25 equals N_MR1, so this check satisfies the RequiresApi annotations on
            // fetchSplashMaterials and downloadMaterials.
            fetchSplashMaterials()
        }

        // # 强制购买页相关
        if (SwitchConfigManager.isStartGuideVIPActivity) {
            fetchSceneMaterialFromConfig()
        }

        if (SwitchConfigManager.canOpenScreenPay) {
            fetchSceneMaterial1028()
        }

        // CCR参数
        fetchCcrConfig()

        // 全局开关参数配置
        fetchAppConfig()
    }

    /**
     * Scene 1029 materials feed downloadMaterials. A failed request has no error consumer, so no
     * shortcuts are built.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun fetchSplashMaterials() {
        RxHttp.get("/open/common/scene/material/list").add("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe{ downloadMaterials(it) }
    }

    /**
     * Stores the first element, falling back to an empty ReloadingBean for an empty list or a null
     * first element, so vipJumpRoutePathBean is never set to null here.
     */
    private object VipJumpRouteConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(it: List<ReloadingBean>) {
            LogUtils.d("vipJumpRoutePathBean:$it")
            val tempVipJumpRoutePathBean = if (it.isEmpty()) {
                ReloadingBean()
            } else {
                it[0] ?: ReloadingBean()
            }
            SwitchConfigManager.vipJumpRoutePathBean = tempVipJumpRoutePathBean
        }
    }

    /**
     * Scene 1006 is requested without life(), so the result is still stored after the view's
     * lifecycle ends.
     */
    override fun fetchVipJumpRoute() {
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1006")
            .toObservableResponseList(ReloadingBean::class.java)
            .subscribe(VipJumpRouteConsumer)
    }

    /**
     * Both outcomes reach handleGlobalConfig, with null on failure, so the splash flow continues
     * even when the config request fails. The success event is sent only on success.
     */
    private fun fetchAppConfig() {
        RxHttp.get("/open/common/config/list")
            .add("moduleName", "common,facechange")
            .toObservableResponse<GlobalConfigBean>()
            .life(view.lifecycleOwner)
            .subscribe({
                AnalyticsHelper.getCustomEventReporter()?.onEventObject(
                    view.context2,
                    "global_config_request_success"
                )
                handleGlobalConfig(it)
            }, {
                handleGlobalConfig(null)
            })
    }

    /**
     * The order of checks matters. Tourist login method 4 with no stored mobile shows the privacy
     * path, even when first-splash login is enabled. Otherwise first-splash login opens checkout
     * once: the flag is set before opening, so a later call skips that branch. Only when neither
     * applies is the ad config fetched.
     */
    private fun handleGlobalConfig(startOptBean: GlobalConfigBean?) {
        SwitchConfigManager.applyRemoteConfig(startOptBean)
        if ((SwitchConfigManager.touristLoginMethod == 4) && UserInfoManager.mobile.isNullOrEmpty()) {
            SwitchConfigManager.isShowYYSFirstSplashLogin = true
            showPrivacyDialog()
            return
        }
        if (SwitchConfigManager.isOpenYYSFirstSplashLogin && !SwitchConfigManager.isShowYYSFirstSplashLogin) {
            SwitchConfigManager.isShowYYSFirstSplashLogin = true
            ServiceCenterApi.openCheckout(view.activity2)
            return
        }
        fetchAdConfig()
    }

    /**
     * userIdentity is 1 for isMemberNotWechat users and 0 otherwise. The ad config is saved only
     * on success, but the view is told onSplashShown either way.
     */
    private fun fetchAdConfig() {
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberNotWechat()) 1 else 0)
            .toObservableResponse<JsonObject>()
            .life(view.lifecycleOwner)
            .subscribe({
                SwitchConfigManager.saveAdConfig(it)
                view.onSplashShown()
            }, {
                view.onSplashShown()
            })
    }

    /**
     * Paired with NoopErrorConsumer, it lets the download merge ignore items and errors, so only
     * completion matters.
     */
    private object NoopStringConsumer : Consumer<String> {
        override fun accept(t: String) {}
    }

    private object NoopErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {}
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadMaterials(reloadingBeans: List<ReloadingBean>) {
        val requests = mutableListOf<Observable<String>>()
        for (item in reloadingBeans) {
            if (item.getShowImage().isEmpty()) {
                continue
            }
            val savePath = StoragePaths.getShortCutDir() + StoragePaths.getUrlFileName(item.getShowImage())
            FileUtils.delete(savePath)
            item.imageDesPath = savePath
            requests.add(RxHttp.get(item.getShowImage()).toDownloadObservable(savePath))
        }

        // mergeDelayError runs all downloads together and holds errors until every one ends, and
        // onErrorComplete turns any error into completion, so the block below runs after success
        // or failure. An empty request list completes at once.
        Observable.mergeDelayError(requests).onErrorComplete().life(view.lifecycleOwner).subscribe(
            NoopStringConsumer,
            NoopErrorConsumer
        ) {
            // The shared list is cleared before rebuilding so shortcuts from an earlier run are
            // not duplicated.
            if (ShortcutHelper.dynamicShortcuts.isNotEmpty()) {
                ShortcutHelper.dynamicShortcuts.clear()
            }
            // A shortcut is built for every bean, including those skipped above for an empty
            // image.
            for (reloadingBean in reloadingBeans) {
                // 构建动态快捷方式
                val shortcut = ShortcutHelper.buildShortcut(
                    view.context2,
                    reloadingBean
                )
                ShortcutHelper.dynamicShortcuts.add(shortcut)
            }

            // The list is always rebuilt, but shortcuts are replaced on the device only when
            // uninstall retention is enabled.
            if (SwitchConfigManager.canUninstallRetain) {
                ShortcutHelper.removeAllShortcuts(view.context2)
                ShortcutHelper.publishShortcuts(
                    view.context2.applicationContext,
                    ShortcutHelper.dynamicShortcuts
                )
            }
        }
    }

    /**
     * Reports only while the local flag is set and ecpm is non-empty. The flag is cleared on
     * success, so after one successful report later calls send nothing.
     */
    override fun reportEcpm(ecpm: String?) {
        if (CSLocalFlagMMKVUtil.isPostSplashADECPM && !ecpm.isNullOrEmpty()) {
            RxHttp.postJson("/open/common/action/report/ecpm")
                .add("ecpm", ecpm)
                .toObservableResponse<String>()
                .life(view.lifecycleOwner)
                .subscribe(ReportEcpmConsumer)
        }
    }

    private object ReportEcpmConsumer : Consumer<String> {
        override fun accept(it: String) {
            CSLocalFlagMMKVUtil.isPostSplashADECPM = false
        }
    }

    /**
     * Success stores the first returned format, and failure stores null.
     */
    override fun fetchVideoFormat() {
        RxHttp.get("/open/common/file/format").add("fileType", "video")
            .toObservableResponseList(FileFormatBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe(VideoFormatConsumer, VideoFormatErrorConsumer)
    }

    /**
     * With silence login, the settings screen's callback decides the next step: true shows the
     * splash, false opens the main page. Without it, the main page opens directly.
     */
    fun showPrivacyDialog() {
        if (SwitchConfigManager.silenceLoginFlag) {
            ServiceCenterApi.openSetting(view.activity2) {
                if (it) {
                    view.onSplashShown()
                } else {
                    ServiceCenterApi.openMainPage(view.activity2, false)
                }
            }
            return
        }
        ServiceCenterApi.openMainPage(view.activity2, false)
    }

    /**
     * Not tied to the lifecycle. Success marks the app as on the store, and errors may mark it as
     * off.
     */
    override fun checkAppStoreStatus() {
        RxHttp.get("/open/common/auth/get/check")
            .toObservableResponse<String>()
            .subscribe(EnableOnSuccess, DisableOnError)
    }

    /**
     * Fire-and-forget with no consumers, so the outcome is ignored.
     */
    override fun reportUserActive() {
        RxHttp.postJson("/open/common/user/activeLog")
            .add("userId", UserInfoManager.userId)
            .toObservableResponse<String>()
            .life(view.lifecycleOwner)
            .subscribe()
    }

    /**
     * Both codes go in one request. Each matching result sets its flag to whether the result is
     * exactly "SUCCESS", and codes missing from the response keep their previous flags. The view
     * gets onSplashClicked after success or failure.
     */
    override fun assessRisk() {
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain,openScreenPay")
            .toObservableResponseList(RiskBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({ riskBeans ->
                riskBeans.forEach { bean ->
                    when (bean.code) {
                        "uninstallRetain" -> SwitchConfigManager.canUninstallRetain = "SUCCESS" == bean.result
                        "openScreenPay" -> SwitchConfigManager.canOpenScreenPay = "SUCCESS" == bean.result
                    }
                }
                view.onSplashClicked()
            }, {
                view.onSplashClicked()
            })
    }

    /**
     * The CCR config is stored only on success.
     */
    fun fetchCcrConfig() {
        RxHttp.get("/open/common/ccr/config/get")
            .toObservableResponse<CSCCRConfigBean>()
            .life(view.lifecycleOwner)
            .subscribe(CcrConfigConsumer)
    }

    /**
     * Stores the first scene 1028 material, or null when the list is empty.
     */
    fun fetchSceneMaterial1028() {
        RxHttp.get("/open/common/scene/material/list").add("sceneId", "1028")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe(FirstMaterialConsumer)
    }

    fun fetchSceneMaterialFromConfig() {
        // Falls back to "1003" when the bridge, its config or its sourceId is null.
        val sourceId = AnalyticsHelper.getSdkBridge()?.config?.sourceId ?: "1003"
        RxHttp.get("/open/common/scene/material/list").add("sceneId", sourceId)
            .toObservableResponseList(ReloadingBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe(MaterialListConsumer)
    }

    private object VideoFormatErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            SwitchConfigManager.setVideoExtFromConfig(null)
        }
    }

    private object VideoFormatConsumer : Consumer<List<FileFormatBean>> {
        override fun accept(it: List<FileFormatBean>) {
            SwitchConfigManager.setVideoExtFromConfig(it[0])
        }
    }

    private object EnableOnSuccess : Consumer<String> {
        override fun accept(t: String) {
            SwitchConfigManager.isOnAppStore = true
        }
    }

    private object DisableOnError : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // Error codes 0 and 200 leave isOnAppStore unchanged; any other code sets it to false.
            if (t.getErrorCode() == 0 || t.getErrorCode() == 200) {
                return
            }
            SwitchConfigManager.isOnAppStore = false
        }
    }

    private object CcrConfigConsumer : Consumer<CSCCRConfigBean> {
        override fun accept(t: CSCCRConfigBean) {
            SwitchConfigManager.ccrConfigBeanData = t
        }
    }

    /**
     * 素材列表
     */
    private object MaterialListConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(t: List<ReloadingBean>) {
            CSLocalFlagMMKVUtil.reloadingList = t
        }
    }

    /**
     * 获取素材 1028
     */
    private object FirstMaterialConsumer : Consumer<List<ReloadingBean>> {
        override fun accept(t: List<ReloadingBean>) {
            CSLocalFlagMMKVUtil.reloadingBean = if (t.isEmpty()) null else t[0]
        }
    }

    private object InterfacesConsumer : Consumer<List<String>> {
        override fun accept(t: List<String>) {
            RxHttpHeaderManager.setInterfaces(t)
        }
    }

    /**
     * Each bean parses its extended field with the view's context before the whole list is saved
     * as a mutable copy. On failure nothing is stored.
     */
    private fun fetchGoodsList() {
        RxHttp.get("/open/common/member/goodsList")
            .toObservableResponseList(GoodsListBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe {
                for (bean in it) {
                    bean.parseExtendFeild(view.context2)
                }
                CSVIPLocalMMKVUtil.goodsList = it.toMutableList()
            }
    }
}
