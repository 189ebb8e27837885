/*
 * Drives every login, binding and account-closing flow for a LoginView by validating input,
 * calling the server through RxHttp and reporting progress, errors and success back to the view.
 * Each login route stores the returned session with UserInfoManager.updateLoginState and then
 * enters one shared chain: fetchUserInfo, then loadAppConfig, then fetchAdConfig, and optionally
 * loadReloadingMaterials and downloadShortcutImages. Only the last step reached calls hideLoading
 * and onLoginSucceeded. The SMS send time and request uuid kept in fields are reused by the later
 * login calls, so sendSmsCode is normally called first. Every request is tied to the view's
 * lifecycle owner through life().
 */
package app.login

import analytics.AnalyticsHelper
import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import bean.GlobalConfigBean
import app.bean.RiskBean
import app.bean.TouristInfoBean
import auth.LoginCallback
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.Md5Util
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.StoragePaths
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import com.rxjava.rxlife.life
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.getErrorCode
import me.charity.core.net.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import app.wechat.login.WeChatLogin
import wechat.WeChatLoginRequest
import java.util.UUID

/**
 * 登录相关接口
 */
open class BaseLoginPresenter<V : LoginView> @Inject constructor() : BasePresenter<V>(),
    LoginPresenter<V> {

    /**
     * Starts at construction time and is replaced only after a successful sendSmsCode. If no code
     * was ever sent, the login requests report the presenter's creation time instead.
     */
    private var sendCodeTime: Long = System.currentTimeMillis() // 发送验证码的时间戳

    private val signKey = "YOUR_SIGN_KEY"

    /**
     * Holds the uuid from the last sendSmsCode call. The SMS-based logins fall back to it when
     * their own uuid argument is null, so the same uuid ties the code request and the login
     * request together.
     */
    private var mUUid: String? = null

    // 微信登录各阶段的计时起点
    private var wechatLoginStart: Long = 0

    /**
     * 发送短信验证码
     */
    override fun sendSmsCode(mobile: String?, requestUuid: String?) {
        // Each validation failure shows its message and returns before any request or loading
        // indicator is started.
        if (mobile.isNullOrEmpty()) {
            mView.showError("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showError("请输入正确的手机号")
            return
        }
        // A caller-supplied uuid wins; otherwise a new random one is made for every send, which
        // overwrites the value earlier login calls would fall back to.
        mUUid = requestUuid ?: UUID.randomUUID().toString()
        // The signature is an MD5 hex digest of the device number, the mobile, the uuid and
        // signKey joined in that order, so the server must concatenate the same values in the same
        // order to verify it.
        val sign = Md5Util.md5Hex(RxHttpHeaderManager.deviceNO + mobile + mUUid + signKey)
        mView.showInfo("请稍后")
        RxHttp.postJson("/open/common/user/message")
            .add("mobile", mobile)
            .add("uuid", mUUid)
            .add("sign", sign)
            .toObservableResponse<String>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                // The timestamp is only refreshed on success, so a failed send leaves the previous
                // value for the next login call.
                sendCodeTime = System.currentTimeMillis()
                mView.hideLoading()
                mView.showToast("验证码发送成功")
                mView.onCodeSent()
            }, {
                mView.hideLoading()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 短信登录
     */
    override fun loginBySms(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showError("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showError("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showError("请输入验证码")
            return
        }
        // From here the view is in loading state, and both callbacks below must end it, either
        // through the success chain or through onRequestFailed.
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/smsLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("sendCodeTime", TimeUtils.getString(sendCodeTime, 8L, 1))
            .add("uuid", uuid ?: mUUid)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                // The login type numbers set across this presenter are 1 for the tourist login, 2
                // for the SMS and ring-mobile routes, 3 for the one-click routes, 4 for WeChat
                // login and 5 for WeChat binding.
                UserInfoManager.userLoginType = 2
                UserInfoManager.updateLoginState(true, it)
                // Loading stays visible here because fetchUserInfo continues the chain, and only a
                // later step finishes the login.
                fetchUserInfo()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 短信登录绑定手机号
     */
    override fun loginByBoundMobile(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showError("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showError("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showError("请输入验证码")
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/boundLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("uuid", uuid ?: mUUid)
            .add("sendCodeTime", TimeUtils.getString(sendCodeTime, 8L, 1))
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                // This value equals BIND_REQUIRED_CODE. In that case the view is sent to its bind
                // step, and neither the error message nor onRequestFailed is shown.
                if (it.getErrorCode() == 810100011) {
                    mView.onBindRequired()
                    return@subscribe
                }
                mView.showError(it.getErrorMessage())
                mView.onRequestFailed()
            })
    }

    /**
     * 自动取号登录
     */
    override fun loginByAutoRing(mobile: String?) {
        // There is no separate empty check here. This regex check on its own decides whether a
        // missing or malformed number is rejected.
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showError("请输入正确的手机号")
            return
        }
        // This route signs with the current time in place of a uuid, so the digest is device
        // number, mobile, timestamp and signKey, and the same timestamp is sent alongside it.
        val timestamp = System.currentTimeMillis()
        val sign = Md5Util.md5Hex(RxHttpHeaderManager.deviceNO + mobile + timestamp + signKey)
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/ringLogin/2.0")
            .add("mobile", mobile)
            .add("sign", sign)
            .add("timestamp", timestamp)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 取号登录
     */
    override fun loginByRingMobile(mobile: String?, smsCode: String?, uuid: String?) {
        if (mobile.isNullOrEmpty()) {
            mView.showError("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileSimple(mobile)) {
            mView.showError("请输入正确的手机号")
            return
        }
        if (smsCode.isNullOrEmpty()) {
            mView.showError("请输入验证码")
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/ringLogin")
            .add("mobile", mobile)
            .add("smsCode", smsCode)
            .add("sendCodeTime", TimeUtils.getString(sendCodeTime, 8L, 1))
            .add("uuid", uuid ?: mUUid)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 2
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 一键登录
     */
    override fun loginByOneClick(loginToken: String?, type: Int) {
        // The one-click routes clear loading on failure with clearLoading rather than
        // onRequestFailed, unlike the SMS routes.
        if (loginToken.isNullOrEmpty()) {
            mView.showError("token获取异常")
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/oneClickLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.clearLoading()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 一键登录绑定手机号
     */
    override fun loginByOneClickBound(loginToken: String?, type: Int) {
        if (loginToken.isNullOrEmpty()) {
            mView.showError("token获取异常")
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/oneClickBoundLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.clearLoading()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 一键取号登录
     */
    override fun loginByOneClickRing(loginToken: String?, type: Int, isShowErrorMsg: Boolean) {
        // In silent mode (isShowErrorMsg false) a missing token only clears loading, the request
        // carries silenceFlag 1, and server errors are never shown to the user.
        if (loginToken.isNullOrEmpty()) {
            if (isShowErrorMsg) mView.showError("token获取异常")
            else mView.clearLoading()
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/oneClickRingLogin")
            .add("loginToken", loginToken)
            .add("type", type)
            .add("silenceFlag", if (isShowErrorMsg) 0 else 1)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 3
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.clearLoading()
                if (isShowErrorMsg) {
                    mView.showError(it.getErrorMessage())
                }
            })
    }

    /**
     * 游客登录
     */
    override fun loginAsTourist() {
        // Sends no credentials in the body; any device identity comes from the shared RxHttp
        // headers.
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/deviceLogin")
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                UserInfoManager.userLoginType = 1
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * Runs the WeChat authorization flow, then either binds the account or logs in with the
     * returned token, depending on isBind. The app id comes from the SDK bridge config and may be
     * null if that bridge is absent.
     */
    override fun loginWithThirdParty(activity: Activity, isBind: Boolean) {
        WeChatLogin.login(activity, WeChatLoginRequest().apply {
            wechatAppId = AnalyticsHelper.getSdkBridge()?.config?.wechatAppId
        }, object : LoginCallback {

            override fun onSuccess(token: String?) {
                // The token from WeChat is passed on as the code parameter. On this path
                // loginWechat runs with its default isBind of false.
                if (isBind) bindWechat(token)
                else loginWechat(token)
            }

            override fun onError(code: Int, msg: String?) {
                mView.onRequestFailed()
                mView.showError(msg ?: if (isBind) "绑定失败" else "登录失败")
            }

            override fun onCancel() {
                mView.onRequestFailed()
                mView.showError(if (isBind) "绑定取消" else "登录取消")
            }
        })
    }

    /**
     * 获取用户信息，成功后加载配置
     */
    open fun fetchUserInfo() {
        // User info is saved before the config chain starts, because fetchAdConfig reads
        // UserInfoManager.isMemberNotWechat().
        RxHttp.get("/open/common/user/getUserInfo")
            .add("type", "wx")
            .toObservableResponse<UserInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                // User info is saved first. checkUninstallRetain then runs as a separate request,
                // and loadAppConfig continues the login chain without waiting for it.
                UserInfoManager.saveUserInfo(it)
                checkUninstallRetain()
                // The user's numeric id, not a phone number, is what reaches setPhoneNumber.
                AnalyticsHelper.getVipLoginFacade()?.setPhoneNumber(it.id.toString())
                // Called without an argument, so isGlobal takes its declared default, and that
                // default decides whether the ad-config step follows.
                loadAppConfig()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 微信一键登录
     * @param code
     */
    fun loginWechat(code: String?, isBind: Boolean = false) {
        if (code.isNullOrEmpty()) {
            mView.onRequestFailed()
            mView.showError(if (isBind) "绑定失败" else "登录失败")
            return
        }

        // Marks the start for the two timing logs. The first is written after this request
        // succeeds, and the second after the ad config loads.
        wechatLoginStart = System.currentTimeMillis()

        mView.showRequestLoading()

        RxHttp.postJson("/open/common/user/wxSingleAuth")
            .add("code", code)
            .add("type", 3)
            .toObservableResponse<TouristInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                LogUtils.d("wechat login time 1:" + (System.currentTimeMillis() - wechatLoginStart))
                // The timer is reset here, so the second log measures only the user-info, config
                // and ad-config steps.
                wechatLoginStart = System.currentTimeMillis()

                UserInfoManager.userLoginType = 4
                UserInfoManager.updateLoginState(true, it)
                fetchUserInfo()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    /**
     * 绑定微信
     * @param code
     */
    private fun bindWechat(code: String?) {
        if (code.isNullOrEmpty()) {
            mView.onRequestFailed()
            mView.showError("绑定失败")
            return
        }
        mView.showRequestLoading()
        RxHttp.postJson("/open/common/user/wxBind")
            .add("code", code)
            .add("type", 3)
            .toObservableResponse<UserInfoBean>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                // Binding skips updateLoginState and the config chain. It saves the returned user
                // info and finishes the flow right away.
                UserInfoManager.userLoginType = 5
                UserInfoManager.saveUserInfo(it)

                mView.hideLoading()
                mView.onLoginSucceeded()
            }, {
                mView.onRequestFailed()
                mView.showError(it.getErrorMessage())
            })
    }

    override fun loadAppConfig(isGlobal: Boolean) {
        // The global branch only applies the remote switches and ends there. It never calls
        // fetchAdConfig, so it does not finish a login by itself.
        if(isGlobal){
            // The digest input is application id, product id, channel, the literal "android",
            // country, the literal "common" and the app version name, joined with no separators.
            val md5Str =
                "${RxHttpHeaderManager.applicationId}${RxHttpHeaderManager.productId}${RxHttpHeaderManager.getChannel()}android${RxHttpHeaderManager.country}common${AppUtils.getAppVersionName()}"
            RxHttp.get("/open/common/config/list/white")
                .add("moduleName", "common")
                .add("md5Str", Md5Util.md5Hex(md5Str))
                .toObservableResponse<GlobalConfigBean>()
                .life(mView.getLifecycleOwner())
                .subscribe({
                    SwitchConfigManager.applyRemoteConfig(it)
                }, {
                    LogUtils.e(it.getErrorMessage())
                })
        }else{
            RxHttp.get("/open/common/config/list")
                .add("moduleName", "common,facechange")
                .toObservableResponse<GlobalConfigBean>()
                .life(mView.getLifecycleOwner())
                .subscribe({
                    SwitchConfigManager.applyRemoteConfig(it)
                    fetchAdConfig()
                }, {
                    // A failed config request still applies null and moves on to the ad config, so
                    // a config outage does not block login.
                    SwitchConfigManager.applyRemoteConfig(null)
                    fetchAdConfig()
                })
        }
    }

    /**
     * 加载广告配置
     */
    fun fetchAdConfig() {
        // userIdentity is 1 only when UserInfoManager.isMemberNotWechat() is true. That is why
        // fetchUserInfo saves user info before this request can run.
        RxHttp.postJson("/open/common/advertise/config")
            .add("userIdentity", if (UserInfoManager.isMemberNotWechat()) 1 else 0)
            .toObservableResponse<JsonObject>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                SwitchConfigManager.saveAdConfig(it)
                LogUtils.d("wechat login time 2:" + (System.currentTimeMillis() - wechatLoginStart))

                // The shortcut step runs only when all three hold: the view asks for reloading
                // mode 1, the device is on API 25 (N_MR1) or higher, and the risk check has set
                // canUninstallRetain. Otherwise login finishes here. The error branch makes the
                // same choice, so a failed ad config does not skip it.
                if (mView.getReloadingMode() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                        && SwitchConfigManager.canUninstallRetain) {
                    loadReloadingMaterials()
                    return@subscribe
                }

                mView.hideLoading()
                mView.onLoginSucceeded()
            }, {
                if (mView.getReloadingMode() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                        && SwitchConfigManager.canUninstallRetain) {
                    loadReloadingMaterials()
                    return@subscribe
                }

                mView.hideLoading()
                mView.onLoginSucceeded()
            })
    }

    /**
     * 加载桌面快捷方式素材
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun loadReloadingMaterials() {
        // If the material list fails to load, login still finishes, just without shortcuts.
        RxHttp.get("/open/common/scene/material/list")
            .add("sceneId", "1029")
            .toObservableResponseList(ReloadingBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe({
                downloadShortcutImages(it)
            }, {
                mView.hideLoading()
                mView.onLoginSucceeded()
            })
    }

    /**
     * 下载桌面快捷方式图片资源
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun downloadShortcutImages(shortCutInfoBeanList: List<ReloadingBean>) {
        // One download observable is collected per entry with a non-empty image URL. Entries
        // without an image are left out of the downloads but still used when the shortcuts are
        // built.
        val list = mutableListOf<Observable<String>>()
        for (entity in shortCutInfoBeanList) {
            if (entity.getShowImage().isEmpty()) {
                continue
            }
            val url = entity.getShowImage()
            // The target file name is taken from the URL, so two entries with the same URL file
            // name write to the same path.
            val filePath = StoragePaths.getShortCutDir() + StoragePaths.getUrlFileName(url)
            // Any previous file at the path is removed before downloading, so a stale image is
            // never reused.
            FileUtils.delete(filePath)
            // The local path is stored on the bean before the download finishes, so buildShortcut
            // can read it later in the completion callback.
            entity.imageDesPath = filePath
            val api = RxHttp.get(url).toDownloadObservable(filePath)
            list.add(api)
        }
        // Shortcuts are rebuilt and login is finished in the completion callback. A failed download
        // ends the stream without reaching it, so the error callback finishes login without them.
        Observable.merge(list)
            .life(mView.getLifecycleOwner())
            .subscribe({}, {
                mView.hideLoading()
                mView.onLoginSucceeded()
            }, {
                // The shared shortcut list is cleared and refilled from every fetched entry, so
                // shortcuts from an earlier run do not remain.
                if (ShortcutHelper.dynamicShortcuts.isNotEmpty()) {
                    ShortcutHelper.dynamicShortcuts.clear()
                }

                shortCutInfoBeanList.forEach { item ->
                    ShortcutHelper.dynamicShortcuts.add(ShortcutHelper.buildShortcut(mView.getContext2(), item))
                }
                // The application context is passed for publishing, while buildShortcut gets the
                // view's own context.
                ShortcutHelper.publishShortcuts(mView.getContext2().applicationContext, ShortcutHelper.dynamicShortcuts)

                mView.hideLoading()
                mView.onLoginSucceeded()
            })
    }

    /**
     * 评估卸载挽留风险，更新是否可以展示挽留
     */
    fun checkUninstallRetain() {
        RxHttp.postJson("/open/common/risk/assess")
            .add("code", "uninstallRetain")
            .toObservableResponseList(RiskBean::class.java)
            .life(mView.getLifecycleOwner())
            .subscribe({
                // An empty risk result leaves canUninstallRetain unchanged, and only the first
                // entry is considered. A result of exactly "SUCCESS" enables it, and any other
                // value disables it.
                if (it.isEmpty()) return@subscribe
                SwitchConfigManager.canUninstallRetain = it[0].result == "SUCCESS"
            }, {
                // A failed risk check is only logged and leaves the current flag in place.
                LogUtils.e(it.getErrorMessage())
            })
    }

    /**
     * 注销登录
     */
    override fun logOffAccount() {
        // The second argument is false here. Loading is hidden in both callbacks.
        mView.showLoading("正在注销中", false)
        RxHttp.postJson("/open/common/user/close")
            .toObservableResponse<String>()
            .life(mView.getLifecycleOwner())
            .subscribe({
                mView.hideLoading()
                // The VIP facade is told about the logout only after the server confirms the
                // account was closed.
                AnalyticsHelper.getVipLoginFacade()?.logout()
                mView.onAccountLoggedOut()
            }, {
                mView.hideLoading()
                mView.showError(it.getErrorMessage())
            })
    }

    companion object {

        /**
         * Matches the literal error code checked in loginByBoundMobile.
         */
        const val BIND_REQUIRED_CODE = 810100011

        const val RELOGIN_CODE = 810100002
    }
}
