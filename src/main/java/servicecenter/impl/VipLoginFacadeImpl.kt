/*
 * Answers login and membership questions synchronously from UserInfoManager and turns page flows
 * into callbacks. openLogin and openVip start the login page or member centre through
 * RouteLauncher.openForResult, and when the page closes they reread the stored state instead of
 * trusting the page's result. RouteLauncher delivers results only for a ComponentActivity, so a
 * callback that waits for a page never fires from a plain Activity. makeAuthBeforeUse chooses
 * between a reward ad and the member centre. Services that are not available answer at once with
 * onError, false or a fixed value, and the observe methods answer once instead of observing.
 */
package servicecenter.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import adcallback.AdRewardCallback
import adconfig.AdRepository
import ads.loader.AdLoader
import analytics.AnalyticsHelper
import app.ads.spi.VipLoginFacade
import app.constants.ServiceRoutes
import app.constants2.RoutePaths
import app.model.AuthFailedResultBean
import app.model.PayOrder
import app.model.SubscribeRuleBean
import app.route2.VipRoutes
import callback.BooleanCallback
import callback.IntentResultCallback
import callback.PayCallback
import callback.PlayerCallback
import com.blankj.utilcode.util.LogUtils
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import launcher.StartActivityLauncher
import me.charity.core.net.RxHttpHeaderManager

/**
 * 登录与会员服务：所有登录、会员答案都取自 UserInfoManager 中保存的账号状态。
 * 会员只由应用自己的支付流程或服务端的用户信息（已支付的订单）写入，这里没有任何地方把用户设为会员；
 * 需要付费或看广告才能继续的入口，在非会员时打开会员中心，页面关闭后按当时的会员状态回答。
 */
class VipLoginFacadeImpl : VipLoginFacade {

    /**
     * Every login-page route in this class comes from this one path, so changing the header
     * manager's path moves them all.
     */
    private fun loginRoute(): String = RxHttpHeaderManager.loginActivityRoutePath

    /** Opens the login page and answers with the login state once it closes. */
    private fun openLogin(activity: Activity, bundle: Bundle?, callBack: ((Boolean) -> Unit)?) {
        // A logged-in user gets true at once and no page opens.
        if (UserInfoManager.isLogin) {
            callBack?.invoke(true)
            return
        }
        // The ActivityResult is ignored, and only isLogin read after the page closes decides true
        // or false.
        RouteLauncher.openForResult(activity, loginRoute(), bundle) { callBack?.invoke(UserInfoManager.isLogin) }
    }

    /** Opens the member centre and answers with the member state once it closes. */
    private fun openVip(activity: Activity, bundle: Bundle?, onResult: (ActivityResult) -> Unit) {
        // Unlike openLogin there is no short-cut, so the centre opens even for members, and each
        // caller reads isVip from inside onResult.
        RouteLauncher.openForResult(activity, VipRoutes.VIP_CENTER_PATH, bundle, onResult)
    }

    /**
     * The duration is only logged; nothing is sent.
     */
    override fun reportStayDuration(stayDuration: Long) {
        LogUtils.d("stayDuration", stayDuration)
    }

    /**
     * A logged-out user causes nothing, and the returned token is discarded.
     */
    override fun initAccount(context: Context) {
        // The header token is read back from its store so requests carry the saved login.
        if (UserInfoManager.isLogin) RxHttpHeaderManager.getUserTokenEx()
    }

    /**
     * Answers synchronously with the stored flag, without a request; activity is unused.
     */
    override fun checkLoginStatus(activity: FragmentActivity, callback: PayCallback<Boolean>) {
        callback.onSuccess(UserInfoManager.isLogin)
    }

    override fun refreshUserInfo() {
        // The stored user info is what the last login or user-info request saved; nothing to redo.
        LogUtils.d("refreshUserInfo", UserInfoManager.userId)
    }

    /**
     * Both flags are cleared, so isVip and getVipLevel answer as a non-member at once; logout
     * relies on this.
     */
    override fun clearLoginState() {
        UserInfoManager.updateLoginState(false, null)
        UserInfoManager.isMember = false
    }

    override fun unLockMaterialWithIntegral(
        activity: Activity, id: Long, materialName: String?, coin: String?, action: String?,
        callBack: PayCallback<String>?
    ) {
        // No points service: the material stays locked.
        callBack?.onError(UnsupportedOperationException("积分解锁不可用"))
    }

    /**
     * Logout is only this local clear; no server call is made.
     */
    override fun logout() {
        clearLoginState()
    }

    override fun isLogin(): Boolean = UserInfoManager.isLogin

    override fun getLoginType(): Int = UserInfoManager.userLoginType

    /**
     * userId is a Long turned into text, so 42 becomes "42".
     */
    override fun getAccountId(): String = UserInfoManager.userId.toString()

    // Its callers (ServiceCenterApi.getNickname) send this as the "mobile" field.
    override fun getNickname(): String? = UserInfoManager.mobile

    /**
     * This gives the WeChat open id, not the numeric id that getAccountId and observeUserId
     * return.
     */
    override fun getUserId(): String = UserInfoManager.wxOpenId

    override fun isWechatBound(): Boolean = UserInfoManager.isBindWechat

    /**
     * Membership counts only while logged in, so isMember true with isLogin false answers false;
     * getVipLevel and every member gate below go through here.
     */
    override fun isVip(): Boolean = UserInfoManager.isLogin && UserInfoManager.isMember

    /**
     * Answers once and synchronously with the stored user info JSON or an error; later changes are
     * not delivered, and lifecycleOwner is unused.
     */
    override fun observeToken(lifecycleOwner: LifecycleOwner, callback: PayCallback<String>) {
        if (UserInfoManager.isLogin) callback.onSuccess(UserInfoManager.userInfoJsonStr)
        else callback.onError(IllegalStateException("未登录"))
    }

    /**
     * Update observers get the same single answer as observeToken, the user info JSON.
     */
    override fun observeUpdate(lifecycleOwner: LifecycleOwner, callback: PayCallback<String>) {
        observeToken(lifecycleOwner, callback)
    }

    /**
     * The numeric id is sent once as text, or an error while logged out.
     */
    override fun observeUserId(lifecycleOwner: LifecycleOwner, callback: PayCallback<String>) {
        if (UserInfoManager.isLogin) callback.onSuccess(UserInfoManager.userId.toString())
        else callback.onError(IllegalStateException("未登录"))
    }

    override fun checkVipStatus(mContext: FragmentActivity, callBack: PayCallback<Boolean>) {
        callBack.onSuccess(isVip())
    }

    /**
     * A non-member or logged-out user gets level 0 whatever memberWeight holds.
     */
    override fun getVipLevel(): Int = if (isVip()) UserInfoManager.memberWeight else 0

    /**
     * A null avatar or mobile becomes an empty string here and in getPhoneNumber.
     */
    override fun getAvatarUrl(): String = UserInfoManager.avatar.orEmpty()

    override fun getPhoneNumber(): String = UserInfoManager.mobile.orEmpty()

    override fun setPhoneNumber(phoneNumber: String) {
        // Callers hand the account id here after a login; it is kept as the push alias.
        UserInfoManager.userPushAlias = phoneNumber
    }

    /**
     * The header token store is read on each call; nothing is cached here.
     */
    override fun getToken(): String = RxHttpHeaderManager.getUserTokenEx()

    /**
     * Any non-empty mobile counts as bound; isNeedToBindPhone and startToBindPhone decide with
     * this.
     */
    override fun isBindPhone(): Boolean = !UserInfoManager.mobile.isNullOrEmpty()

    /**
     * Always false, and startToVerifyIdentity answers the same.
     */
    override fun isRealNameVerified(): Boolean = false

    /**
     * A tourist account counts as a new user.
     */
    override fun isNewUser(): Boolean = UserInfoManager.isTourist

    /**
     * Like loadUserInfo, checkAppVersion and startToPayOrder, this gives onError at once and never
     * onSuccess, so callers must end their wait on the error path.
     */
    override fun loadGoodsList(activity: Activity, callBack: PayCallback<List<GoodsListBean>>) {
        callBack.onError(UnsupportedOperationException("商品列表由会员中心加载"))
    }

    override fun loadUserInfo(activity: Activity, source: String, callBack: PayCallback<PayOrder>) {
        callBack.onError(UnsupportedOperationException("没有可查询的订单"))
    }

    /**
     * CSLocalFlagMMKVUtil keeps the flag that isAgreementAccepted reads back.
     */
    override fun setAgreementAccepted(isAccepted: Boolean) {
        CSLocalFlagMMKVUtil.isAcceptAgreement = isAccepted
    }

    override fun checkAppVersion(activity: Activity, callBack: PayCallback<AppVersionBean>) {
        callBack.onError(UnsupportedOperationException("没有版本检查服务"))
    }

    /**
     * Without an app that handles the market scheme, startActivity throws
     * ActivityNotFoundException, which is logged; callBack runs after the attempt either way.
     */
    override fun gotoMarketComment(activity: Activity, callBack: (() -> Unit)?) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
            )
        } catch (e: Exception) {
            LogUtils.e("gotoMarketComment", e)
        }
        callBack?.invoke()
    }

    override fun isAgreementAccepted(): Boolean = CSLocalFlagMMKVUtil.isAcceptAgreement

    /**
     * Every feature key is off, and isAutoLoginEnabled is also false.
     */
    override fun isFeatureEnabled(featureKey: String): Boolean = false

    override fun isAutoLoginEnabled(): Boolean = false

    override fun showAgreement(activity: Activity) {
        RouteLauncher.open(activity, ServiceRoutes.agreementActivity)
    }

    /**
     * Nothing is registered per activity.
     */
    override fun registerActivity(activity: FragmentActivity) {
    }

    override fun makeAuthBeforeUse(
        activity: Activity, videoCode: Long, inComeSource: String?, bundle: Bundle?,
        playerCallback: PlayerCallback?, source: String?, queue: String?, exit: String?, extra: String?
    ) {
        // Members use the feature at once. Others are offered the reward ad that the function's
        // scene names; only an earned reward opens the feature, a closed ad just ends the flow.
        // With no slot or no fill they get the member centre; the feature opens only if they are
        // members when it closes.
        if (isVip()) {
            playerCallback?.onResume()
            return
        }
        // videoCode is passed as text, so 12 asks for scene "12" of the gromoreRewardVideo config.
        val spaceId = AdRepository.getAdSenceConfig("gromoreRewardVideo", videoCode.toString())?.spaceId
        // An empty or missing space id, an activity that is not a FragmentActivity, or a null from
        // loadFullScreenAd leaves ad null and leads to the member gate.
        val ad = if (spaceId.isNullOrEmpty()) null else (activity as? FragmentActivity)?.let { AdLoader.loadFullScreenAd(it) }
        if (ad != null) {
            ad.setCallback(object : AdRewardCallback {
                // The flag lives in this one callback object, so each call starts unrewarded.
                private var rewarded = false
                override fun onRewardVerify(verified: Boolean) { rewarded = verified }
                // A load or play error goes to the member gate, as if no ad were available.
                override fun onError(code: Int, msg: String) = openVipGate(activity, bundle, playerCallback)
                override fun onAdClose() {
                    // Only the last onRewardVerify value counts, so true then false ends without
                    // the feature; a close without reward calls onCompleted and no onError.
                    if (rewarded) playerCallback?.onResume() else playerCallback?.onCompleted()
                }
            })
            // spaceId cannot be null or empty here, because ad is non-null only after that check
            // passed.
            ad.loadAd(spaceId!!)
            return
        }
        openVipGate(activity, bundle, playerCallback)
    }

    /**
     * A non-member after the centre closes gets onError then onCompleted, in that order; a member
     * gets only onResume.
     */
    private fun openVipGate(activity: Activity, bundle: Bundle?, playerCallback: PlayerCallback?) {
        openVip(activity, bundle) {
            if (isVip()) {
                playerCallback?.onResume()
            } else {
                playerCallback?.onError(IllegalStateException("未开通会员"))
                playerCallback?.onCompleted()
            }
        }
    }

    /**
     * Without an unSubscribe_Url entry nothing opens; a non-http value goes through openUrl to the
     * customer service page.
     */
    override fun startToRingUnSubscribePage(activity: Activity, mLastData: Bundle?) {
        val url = mLastData?.getString("unSubscribe_Url")
        if (!url.isNullOrEmpty()) openUrl(activity, url)
    }

    /**
     * This uses the RoutePaths member centre route, not VIP_CENTER_PATH used by openVip.
     */
    override fun startToUserCenter(activity: Activity) {
        RouteLauncher.open(activity, RoutePaths.MEMBER_CENTER_ACTIVITY)
    }

    override fun forceToAutoLogin(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        openLogin(activity, null, callBack)
    }

    /**
     * statusBarFilled is unused, and this is the same login flow as forceToAutoLogin.
     */
    override fun startToAutoLogin(activity: Activity, statusBarFilled: Boolean, callBack: ((Boolean) -> Unit)?) {
        openLogin(activity, null, callBack)
    }

    /**
     * A logged-out user gets false, and the callback and the return value always carry the same
     * answer.
     */
    override fun isNeedToBindPhone(activity: Activity, callback: ((Boolean) -> Unit)?): Boolean {
        val need = UserInfoManager.isLogin && !isBindPhone()
        callback?.invoke(need)
        return need
    }

    /**
     * This overload reports only isVip after the centre closes, not the page's result code.
     */
    @Deprecated("已弃用-20240611")
    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callBack: BooleanCallback<Boolean>) {
        openVip(activity, bundle) { callBack.onResult(isVip()) }
    }

    /**
     * mSuccessType is 1 for a member and 0 otherwise, whatever resultCode the page set; a member
     * who backs out gets RESULT_CANCELED with mSuccessType 1.
     */
    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callBack: (AuthFailedResultBean) -> Unit) {
        openVip(activity, bundle) {
            callBack(AuthFailedResultBean(resultCode = it.resultCode, mSuccessType = if (isVip()) 1 else 0))
        }
    }

    override fun toAuthFailedPage(activity: Activity, bundle: Bundle?, callBack: IntentResultCallback<Int, Intent>) {
        // A result without data gets an empty Intent, so the callback never receives null.
        openVip(activity, bundle) { callBack.onResult(it.resultCode, it.data ?: Intent()) }
    }

    override fun startForResult(activity: Activity, callBack: IntentResultCallback<Int, Intent>) {
        // Called after the app's own pay flow finished; there is no further page to show.
        callBack.onResult(Activity.RESULT_OK, Intent())
    }

    override fun startToVerifyIdentity(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // No identity service: not verified.
        callBack?.invoke(false)
    }

    override fun startToAccountCancel(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // ServiceCenterApi.ensureLogin comes here: the login page unless already logged in.
        openLogin(activity, null, callBack)
    }

    /**
     * Opens the login page without a logged-in short-cut and without waiting for a result.
     */
    override fun startToLoginPage(activity: Activity) {
        RouteLauncher.open(activity, loginRoute())
    }

    override fun startToOnlyLogin(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        openLogin(activity, null, callBack)
    }

    override fun startToLoginDialog(activity: Activity, fromHistory: Boolean, callBack: ((Boolean) -> Unit)?) {
        // fromHistory reaches the login page as an extra of the same name.
        openLogin(activity, bundleOf("fromHistory" to fromHistory), callBack)
    }

    override fun startToLoginWithType(activity: Activity, type: Int) {
        // type is passed as an extra; startToBindPhone and startToChangePhone open the same page
        // with type 1.
        RouteLauncher.open(activity, loginRoute(), bundleOf("type" to type))
    }

    override fun startToBindWechat(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // No binding page opens; the current WeChat bind flag is reported.
        callBack?.invoke(UserInfoManager.isBindWechat)
    }

    override fun startToBindPhone(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        if (isBindPhone()) {
            callBack?.invoke(true)
            return
        }
        // After the page closes the answer is whether a mobile is now stored, not the page's
        // result code.
        RouteLauncher.openForResult(activity, loginRoute(), bundleOf("type" to 1)) { callBack?.invoke(isBindPhone()) }
    }

    override fun startToChangePhone(activity: Activity) {
        RouteLauncher.open(activity, loginRoute(), bundleOf("type" to 1))
    }

    override fun getPaymentTextSpan(
        activity: Activity, goodsListBean: GoodsListBean, subscribeRule: SubscribeRuleBean,
        textView: AppCompatTextView, mode: Int, mBuyButtonTextColor: Int, mPriceTextColor: Int,
        paymentStatusTextView: View?, callBack: ((Int, String) -> Unit)?
    ) {
        // toPlainString avoids exponent form, so realPrice 9.90 with afterText "/月" shows
        // "¥9.90/月", and a null afterText adds nothing.
        val text = "¥" + goodsListBean.realPrice.toPlainString() + (subscribeRule.afterText ?: "")
        textView.text = text
        // mPriceTextColor must be a colour resource id, because it goes through getColor;
        // mBuyButtonTextColor and paymentStatusTextView are unused.
        textView.setTextColor(activity.getColor(mPriceTextColor))
        // The mode comes back unchanged together with the shown text.
        callBack?.invoke(mode, text)
    }

    override fun startPayment(
        activity: Activity, goodsId: Int, videoCode: Long, mPayChannel: String?, mPromoCodeID: String?,
        mVipActivityDetails: Bundle?, callback: PlayerCallback?
    ) {
        // A reward ad is asked for here; no ad SDK is present, so nothing plays and nothing is earned.
        callback?.onError(IllegalStateException("广告未就绪"))
        // onError is always followed by onCompleted, so the caller's flow ends.
        callback?.onCompleted()
    }

    override fun startToVip(activity: Activity, mVipActivityDetails: Bundle?, callBack: ((Boolean, String) -> Unit)?) {
        // The message is always empty, and the boolean is the member state after the centre
        // closes.
        openVip(activity, mVipActivityDetails) { callBack?.invoke(isVip(), "") }
    }

    override fun startToVipEx(
        activity: Activity, launcher: StartActivityLauncher, mVipActivityDetails: Bundle?,
        callBack: ((Boolean, String) -> Unit)?
    ) {
        // The caller's own launcher starts the page; its result code and data are ignored, and
        // only isVip is answered.
        launcher.launch(RouteLauncher.intentOf(activity, VipRoutes.VIP_CENTER_PATH, mVipActivityDetails)) { _, _ ->
            callBack?.invoke(isVip(), "")
        }
    }

    override fun startToVipResult(activity: Activity, mVipActivityDetails: Bundle?, callBack: ((ActivityResult) -> Unit)?) {
        // The raw ActivityResult is passed on, so the caller reads resultCode and data itself.
        openVip(activity, mVipActivityDetails) { callBack?.invoke(it) }
    }

    override fun startToPayOrder(
        activity: Activity, mActivityCode: String, mPayChannel: String, mGoodsCode: String,
        callBack: PayCallback<SubscribeRuleBean>
    ) {
        callBack.onError(UnsupportedOperationException("没有订阅规则"))
    }

    override fun openUrl(context: Context, url: String?) {
        // A null or empty url does nothing.
        if (url.isNullOrEmpty()) return
        // Web addresses open in the web page; the callers' other value is the user's mobile, which
        // goes to the customer service page.
        if (url.startsWith("http")) {
            // The http prefix test also takes https addresses.
            RouteLauncher.open(context, "/common/webViewActivity", bundleOf("webUrl" to url))
        } else {
            RouteLauncher.open(context, ServiceRoutes.serviceImActivity, bundleOf("mobile" to url))
        }
    }

    override fun startToWebViewPage(context: Context, typeUrl: Int, mVipPromoCodeIDs: Bundle?) {
        val bundle = bundleOf("type" to typeUrl)
        // The promo bundle is merged after type is set, so a type entry inside it overrides
        // typeUrl.
        mVipPromoCodeIDs?.let(bundle::putAll)
        RouteLauncher.open(context, ServiceRoutes.agreementActivity, bundle)
    }

    override fun startToSubscribe(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // This and startWithCallback both answer the member state after the centre closes.
        openVip(activity, null) { callback?.invoke(isVip()) }
    }

    override fun startWithCallback(activity: Activity, callback: ((Boolean) -> Unit)?) {
        openVip(activity, null) { callback?.invoke(isVip()) }
    }

    // Its callers (ServiceCenterApi.getServerTime, MiraRix history and scores) use it as the user id.
    override fun getServerTime(): Long = UserInfoManager.userId

    override fun exChangeFunction(activity: Activity, functionId: Long, callBack: ((Boolean) -> Unit)?) {
        // No points service: nothing is exchanged.
        callBack?.invoke(false)
    }

    override fun startToSetting(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // The silent login step of the splash: no silent sign-in exists, so it answers the saved
        // login state.
        callBack?.invoke(UserInfoManager.isLogin)
    }

    override fun startToLogout(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // ServiceCenterApi.requestPermission comes here: the @IsMember check and the ad consent
        // go on only for members.
        callBack?.invoke(isVip())
    }

    /**
     * Null when AnalyticsHelper has no SdkBridge registered.
     */
    override fun getChannelId(): String? = AnalyticsHelper.getSdkBridge()?.channel

    override fun showVipDialog(activity: FragmentActivity) {
        // Opens the centre without waiting for a result.
        RouteLauncher.open(activity, VipRoutes.VIP_CENTER_PATH)
    }

    override fun showPage(activity: Activity, callBack: (() -> Unit)?) {
        // callBack runs after the centre closes, without a member check.
        openVip(activity, null) { callBack?.invoke() }
    }
    override fun requestNotificationPermission(activity: Activity, callBack: ((Boolean) -> Unit)?) {
        // When notifications are off, the settings page opens, but the callback gets the state
        // from before it, false; a change made there is not reported back.
        val enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        if (!enabled) {
            activity.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
        callBack?.invoke(enabled)
    }
}
