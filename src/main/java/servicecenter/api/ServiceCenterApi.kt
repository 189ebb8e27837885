/*
 * Gives the rest of the program one static entry point to account, payment, ad-config, analytics
 * and metadata services. Each call looks its service up fresh, either from AnalyticsHelper (login
 * facade, goods payment service, custom event reporter, metadata writer, SDK bridge) or from
 * AdRepository. Most methods pass their arguments unchanged to one service method and add only a
 * policy for a missing service. With `?.` plus `?: Unit` the call is silently skipped, `== true`
 * yields false, `?: ""` yields an empty string, and `!!` throws NullPointerException. Nothing is
 * cached here, so results always reflect what the helper returns at that moment.
 */
package servicecenter.api

import callback.IntentResultCallback
import adconfig.AdRepository
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import app.model.AuthFailedResultBean
import app.model.PayOrder
import app.model.SubscribeRuleBean
import callback.PayCallback
import callback.PlayerCallback
import launcher.StartActivityLauncher
import com.google.gson.JsonObject
import com.therouter.TheRouter
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.bean.AppVersionBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import analytics.AnalyticsHelper
import java.io.File
import java.math.BigDecimal

object ServiceCenterApi {
    @JvmStatic
    fun init(context: Context) {
        // A missing facade makes this a silent no-op, so no error surfaces here. Later calls
        // guarded by `!!` will still throw.
        AnalyticsHelper.getVipLoginFacade()?.initAccount(context)
    }

    @JvmStatic
    fun isAutoRenew(): Boolean {
        // The safe call is followed by `!!`, so this throws when the facade is absent and also
        // when isRealNameVerified yields null.
        return AnalyticsHelper.getVipLoginFacade()?.isRealNameVerified()!!
    }

    @JvmStatic
    fun getToken(): String {
        // Falls back to an empty string when the facade is absent or getAvatarUrl yields null.
        return AnalyticsHelper.getVipLoginFacade()?.getAvatarUrl() ?: ""
    }

    @JvmStatic
    fun isVipMember(): Boolean {
        // `!!` on the facade: throws NullPointerException if no login facade is registered.
        return AnalyticsHelper.getVipLoginFacade()!!.isLogin()
    }

    @JvmStatic
    fun isPremium(): Boolean {
        // Same contract as isVipMember: a missing facade throws rather than returning false.
        return AnalyticsHelper.getVipLoginFacade()!!.isNewUser()
    }

    @JvmStatic
    fun openMainPage(activity: Activity, isFinish: Boolean) {
        // The home page is the route the SDK bridge names as its app key.
        activity.startActivity(TheRouter.build(AnalyticsHelper.getSdkBridge()!!.appKey).createIntent(activity))
        // Finishing happens only after startActivity, so the new page is launched from a live
        // activity. When isFinish is false, the caller stays on the back stack.
        if (isFinish) activity.finish()
    }

    @JvmStatic
    fun openCheckout(activity: Activity) {
        // Returning the `?: Unit` expression is just the call's Unit result; when the facade is
        // null, nothing opens and the caller is not told.
        return AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(activity) ?: Unit
    }

    @JvmStatic
    fun resetSession() {
        // A no-op when the facade is missing.
        return AnalyticsHelper.getVipLoginFacade()?.refreshUserInfo() ?: Unit
    }

    @JvmStatic
    fun getChannelName(): String? {
        // Null here means either no facade or a null from getPhoneNumber; the two cases cannot be
        // told apart.
        return AnalyticsHelper.getVipLoginFacade()?.getPhoneNumber()
    }

    @JvmStatic
    fun getAccountId(): String {
        // Throws when the facade is absent; the result is whatever getAccountId returns, with no
        // fallback.
        return AnalyticsHelper.getVipLoginFacade()!!.getAccountId()
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        // Requires the facade; the result is the facade's isVip flag.
        return AnalyticsHelper.getVipLoginFacade()!!.isVip()
    }

    @JvmStatic
    fun isSupported(): Boolean {
        // `== true` maps both a missing facade and a false result to false.
        return AnalyticsHelper.getVipLoginFacade()?.isWechatBound() == true
    }

    @JvmStatic
    fun getServerTime(): Long {
        // Requires the facade; no local clock fallback is used.
        return AnalyticsHelper.getVipLoginFacade()!!.getServerTime()
    }

    @JvmStatic
    fun openSetting(activity: Activity, callback: ((Boolean) -> Unit)?) {
        // If the facade is missing, the call is skipped, so the callback is never invoked and the
        // caller must not wait on it.
        return AnalyticsHelper.getVipLoginFacade()?.startToSetting(activity, callback) ?: Unit
    }

    @JvmStatic
    fun getNickname(): String {
        return AnalyticsHelper.getVipLoginFacade()?.getNickname() ?: ""
    }

    @JvmStatic
    fun startActivityForResult(
        activity: Activity,
        bundle: Bundle? = null,
        callback: IntentResultCallback<in Int, in Intent>
    ) {
        // The `in` projections accept callbacks typed on supertypes, e.g. an
        // IntentResultCallback<Number, Any>. bundle defaults to null only for Kotlin callers.
        return AnalyticsHelper.getVipLoginFacade()?.toAuthFailedPage(
            activity,
            bundle,
            callback
        ) ?: Unit
    }

    @JvmStatic
    fun openUserCenter(activity: Activity) {
        // Skipped silently without a facade.
        return AnalyticsHelper.getVipLoginFacade()?.showAgreement(activity) ?: Unit
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // False when the facade is missing.
        return AnalyticsHelper.getVipLoginFacade()?.isBindPhone() == true
    }

    @JvmStatic
    fun verifyCode(activity: Activity, code: String, callback: PayCallback<PayOrder>) {
        // The PayCallback receives a PayOrder; it is never invoked if the facade is absent.
        return AnalyticsHelper.getVipLoginFacade()?.loadUserInfo(activity, code, callback) ?: Unit
    }

    @JvmStatic
    fun checkOrder(
        activity: Activity,
        id: Long,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // callback defaults to null, so Kotlin callers may fire and forget.
        return AnalyticsHelper.getVipLoginFacade()?.exChangeFunction(activity, id, callback) ?: Unit
    }

    @JvmStatic
    fun hasAgreed(): Boolean {
        // Throws without a facade.
        return AnalyticsHelper.getVipLoginFacade()!!.isAutoLoginEnabled()
    }

    @JvmStatic
    fun hasNotificationPermission(): Boolean {
        // Throws without a facade; the value pairs with setPrivacyEnabled, which writes
        // setAgreementAccepted.
        return AnalyticsHelper.getVipLoginFacade()!!.isAgreementAccepted()
    }

    @JvmStatic
    fun logout() {
        return AnalyticsHelper.getVipLoginFacade()?.logout() ?: Unit
    }

    @JvmStatic
    fun observeMessages(lifecycleOwner: LifecycleOwner, callback: PayCallback<String>) {
        // The facade receives the LifecycleOwner, so it can tie delivery of String values to that
        // owner.
        return AnalyticsHelper.getVipLoginFacade()
            ?.observeUserId(lifecycleOwner, callback) ?: Unit
    }

    @JvmStatic
    fun checkAppVersion(activity: Activity, callback: PayCallback<AppVersionBean>) {
        // Never called back when the facade is missing.
        return AnalyticsHelper.getVipLoginFacade()
            ?.checkAppVersion(activity, callback) ?: Unit
    }

    @JvmStatic
    fun cancelOrder(id: Long) {
        // Passes only the id; no result is returned to the caller.
        return AnalyticsHelper.getVipLoginFacade()?.reportStayDuration(id) ?: Unit
    }

    @JvmStatic
    fun showCustomerService(activity: Activity) {
        return AnalyticsHelper.getVipLoginFacade()?.startToChangePhone(activity) ?: Unit
    }

    @JvmStatic
    fun clearData() {
        // A no-op without a facade, so any stored login state stays untouched.
        return AnalyticsHelper.getVipLoginFacade()?.clearLoginState() ?: Unit
    }

    @JvmStatic
    fun loadGoodsList(
        activity: Activity,
        callback: PayCallback<List<GoodsListBean>>
    ) {
        // The callback gets the goods list; it is not invoked when the facade is absent.
        return AnalyticsHelper.getVipLoginFacade()?.loadGoodsList(activity, callback) ?: Unit
    }

    @JvmStatic
    fun reportCustomEvent(
        activity: Activity, bean: CSCustomEventBean,
        needCalculateTime: Boolean = false
    ) {
        // Goes to the custom event reporter, not the login facade. needCalculateTime defaults to
        // false.
        return AnalyticsHelper.getCustomEventReporter()
            ?.onCustomEventUpload(activity, bean, needCalculateTime) ?: Unit
    }

    @JvmStatic
    fun getFreeCount(): Int {
        // Throws without a facade; the Int comes from getVipLevel.
        return AnalyticsHelper.getVipLoginFacade()!!.getVipLevel()
    }

    @JvmStatic
    fun purchaseGoods(activity: Activity, bean: GoodsListBean, handleCallback: ((Boolean) -> Unit)?): Boolean {
        // False covers both a missing payment service and a refusal from canBuyGoods, so callers
        // cannot distinguish them.
        return AnalyticsHelper.getGoodsPaymentService()
            ?.canBuyGoods(activity, bean, handleCallback) == true
    }

    @JvmStatic
    fun requestPayment(
        activity: Activity,
        id: Long,
        payType: String?,
        goodsId: String?,
        extra: String?,
        callback: PayCallback<String>? = null
    ) {
        // Forwards all six arguments in order; payType, goodsId, extra and callback may each be
        // null.
        return AnalyticsHelper.getVipLoginFacade()?.unLockMaterialWithIntegral(
            activity,
            id,
            payType,
            goodsId,
            extra,
            callback
        ) ?: Unit
    }

    @JvmStatic
    fun observeSession(lifecycleOwner: LifecycleOwner, callback: PayCallback<String>) {
        // Like observeMessages, but observes the facade's token stream.
        return AnalyticsHelper.getVipLoginFacade()?.observeToken(lifecycleOwner, callback) ?: Unit
    }

    @JvmStatic
    fun getOpenId(): String? {
        // Null when the facade is absent or has no user id.
        return AnalyticsHelper.getVipLoginFacade()?.getUserId()
    }

    @JvmStatic
    fun isAgreementChecked(activity: Activity,callback: ((Boolean) -> Unit)? = null): Boolean {
        // Unlike most methods, a missing facade throws here instead of returning false.
        return AnalyticsHelper.getVipLoginFacade()!!.isNeedToBindPhone(activity,callback)
    }

    @JvmStatic
    fun getVersionCode(): Int {
        // Throws without a facade.
        return AnalyticsHelper.getVipLoginFacade()!!.getLoginType()
    }

    @JvmStatic
    fun openWebPage(activity: Activity, bundle: Bundle? = null,callback: ((Boolean, String) -> Unit)?=null) {
        // The callback carries a Boolean and a String; it is skipped entirely without a facade.
        return AnalyticsHelper.getVipLoginFacade()?.startToVip(activity, bundle,callback) ?: Unit
    }

    @JvmStatic
    fun getChannelId(): String? {
        return AnalyticsHelper.getVipLoginFacade()?.getChannelId()
    }

    @JvmStatic
    fun requestCameraPermission(
        activity: Activity,
        callback: ((Boolean) -> Unit)?
    ) {
        // Callback not invoked if the facade is absent.
        return AnalyticsHelper.getVipLoginFacade()?.startToBindWechat(activity, callback) ?: Unit
    }

    @JvmStatic
    fun openPage(context: Context, value: String?) {
        // value may be null; handling of null is left to the facade.
        return AnalyticsHelper.getVipLoginFacade()?.openUrl(context, value) ?: Unit
    }

    @JvmStatic
    fun rechargeGoods(activity: Activity, bean: GoodsListBean, callback: ((Boolean) -> Unit)?): Boolean {
        // Same false-on-missing-service rule as purchaseGoods, but delegates to canPurchaseGoods.
        return AnalyticsHelper.getGoodsPaymentService()
            ?.canPurchaseGoods(activity, bean, callback) == true
    }

    @JvmStatic
    fun setAgreeState(activity: Activity, agree: Boolean = true,callback: ((Boolean) -> Unit)? = null) {
        // agree defaults to true, so omitting it requests the agreeing path.
        return AnalyticsHelper.getVipLoginFacade()
            ?.startToAutoLogin(activity,agree,callback) ?: Unit
    }

    @JvmStatic
    fun getAdVersion(): Int {
        // AdRepository is referenced directly with no null guard, so this never takes the
        // missing-service path.
        return AdRepository.getAdVersion()
    }

    @JvmStatic
    fun getGoodsIds(list: List<GoodsListBean>?): List<String>? {
        // Null when the payment service is missing, distinct from an empty list returned by
        // filterGoodsList.
        return AnalyticsHelper.getGoodsPaymentService()
            ?.filterGoodsList(list)
    }

    @JvmStatic
    fun openModule(context: Context, module: Int, bundle: Bundle? = null) {
        // module is an Int selector passed through untouched.
        return AnalyticsHelper.getVipLoginFacade()
            ?.startToWebViewPage(context, module, bundle)
            ?: Unit
    }

    @JvmStatic
    fun writeMetaData(file: File, producerName: String, userId: String, path3: String? = null) {
        // Checked explicitly so a missing writer fails with a descriptive NullPointerException
        // instead of silently skipping the write.
        if (AnalyticsHelper.getMetaDataWriter() == null) {
            throw NullPointerException("\u8bf7\u5728app\u4e2d\u4f9d\u8d56:lib-cs:lib-meta-pic\u6216:lib-cs:lib-meta-video")
        }
        // The writer is fetched a second time; the `?: Unit` only matters if that second lookup
        // returns null.
        return AnalyticsHelper.getMetaDataWriter()?.writeMetaData(file, producerName, userId, path3) ?: Unit
    }

    @JvmStatic
    fun requestNotificationPermission(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        // Skipped without a facade, leaving the callback uncalled.
        return AnalyticsHelper.getVipLoginFacade()
            ?.requestNotificationPermission(activity, callback) ?: Unit
    }

    @JvmStatic
    fun checkPermission(activity: Activity,callback: ((Boolean) -> Unit)?) {
        return AnalyticsHelper.getVipLoginFacade()?.startToBindPhone(activity,callback) ?: Unit
    }

    @JvmStatic
    fun getAdConfigJson(adType: String, sences: String): JsonObject? {
        // Delegates to AdRepository keyed by ad type and scene string.
        return AdRepository.getAdConfigJson(adType, sences)
    }

    @JvmStatic
    fun startPayment(
        activity: Activity,
        id: Long,
        payType: String?,
        bundle: Bundle? = null,
        callback: PlayerCallback?,
        type2: String? = null,
        courseId1: String? = null,
        courseId2: String? = null,
        courseId3: String? = null
    ) {
        // Passes all nine arguments positionally, so their order must match makeAuthBeforeUse
        // exactly.
        return AnalyticsHelper.getVipLoginFacade()?.makeAuthBeforeUse(
            activity, id, payType,
            bundle, callback, type2, courseId1, courseId2, courseId3
        ) ?: Unit
    }

    @JvmStatic
    fun getAdConfigValue(adType: String): String? {
        return AdRepository.getAdConfigValue(adType)
    }

    @JvmStatic
    fun launchForResult(activity: Activity, activityResult: IntentResultCallback<in Int, in Intent>) {
        return AnalyticsHelper.getVipLoginFacade()
            ?.startForResult(activity, activityResult) ?: Unit
    }

    @JvmStatic
    fun getAdSenceConfig(adType: String, sences: String): ADSenceConfigBean? {
        // Same key pair as getAdConfigJson, returned as a typed bean instead of raw JSON.
        return AdRepository.getAdSenceConfig(adType, sences)
    }

    @JvmStatic
    fun payWithAmount(activity: Activity, amount: BigDecimal, id: Long, payType: String, callback: ((Boolean) -> Unit)?) {
        // amount stays a BigDecimal end to end, so no floating-point rounding happens here.
        return AnalyticsHelper.getGoodsPaymentService()
            ?.payWithAmount(activity, amount, id, payType, callback) ?: Unit
    }

    @JvmStatic
    fun startSettings(activity: Activity, bundle: Bundle? = null) {
        return AnalyticsHelper.getVipLoginFacade()
            ?.startToRingUnSubscribePage(activity, bundle) ?: Unit
    }

    @JvmStatic
    fun showPolicy(activity: FragmentActivity) {
        // Requires a FragmentActivity, unlike the Activity-based methods.
        return AnalyticsHelper.getVipLoginFacade()?.showVipDialog(activity) ?: Unit
    }

    @JvmStatic
    fun requestPermission(activity: Activity, callback: ((Boolean) -> Unit)?) {
        return AnalyticsHelper.getVipLoginFacade()?.startToLogout(activity,callback) ?: Unit
    }

    @JvmStatic
    fun resolveVideoUrl(videoPath: String, producerName: String, userId: String, path4: String? = null): String {
        // Same guard as writeMetaData; a missing writer throws before any path is produced.
        if (AnalyticsHelper.getMetaDataWriter() == null) {
            throw NullPointerException("\u8bf7\u5728app\u4e2d\u4f9d\u8d56:lib-cs:lib-meta-video")
        }
        // If writeVideoMetaData yields null, the original path is returned; e.g. "a.mp4" comes
        // back as "a.mp4".
        return AnalyticsHelper.getMetaDataWriter()?.writeVideoMetaData(videoPath, producerName, userId, path4)
            ?: videoPath
    }

    @JvmStatic
    fun startCustomerService(
        activity: Activity,
        id: Int,
        courseId: Long,
        courseSource: String?,
        courseSessionId: String?,
        bundle: Bundle?,
        callback: PlayerCallback?
    ) {
        // id is an Int and courseId a Long here; both are passed through in that order.
        return AnalyticsHelper.getVipLoginFacade()?.startPayment(
            activity, id, courseId, courseSource,
            courseSessionId, bundle, callback
        ) ?: Unit
    }

    @JvmStatic
    fun setPrivacyEnabled(enabled: Boolean) {
        return AnalyticsHelper.getVipLoginFacade()?.setAgreementAccepted(enabled) ?: Unit
    }

    @JvmStatic
    fun isAdTypeEnabled(type: String): Boolean {
        // False when the facade is missing or the feature check fails.
        return AnalyticsHelper.getVipLoginFacade()?.isFeatureEnabled(type) == true
    }

    @JvmStatic
    fun ensureLogin(activity: Activity, callback: ((Boolean) -> Unit)?) {
        return AnalyticsHelper.getVipLoginFacade()?.startToAccountCancel(activity, callback) ?: Unit
    }

    @JvmStatic
    fun checkRealName(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        return AnalyticsHelper.getVipLoginFacade()?.startToSubscribe(activity,callback) ?: Unit
    }

    @JvmStatic
    fun checkPermissions(activity: FragmentActivity, callback: PayCallback<Boolean>) {
        // The PayCallback<Boolean> is never invoked without a facade.
        return AnalyticsHelper.getVipLoginFacade()?.checkVipStatus(activity, callback) ?: Unit
    }

    @JvmStatic
    fun launchActivity(activity: Activity,startActivityLauncher: StartActivityLauncher, bundle: Bundle? = null,callback: ((Boolean, String) -> Unit)? = null) {
        // Also hands over the caller-supplied StartActivityLauncher for the facade to launch with.
        return AnalyticsHelper.getVipLoginFacade()
            ?.startToVipEx(activity,startActivityLauncher, bundle, callback) ?: Unit
    }

    @JvmStatic
    fun setConfig(config: AppConfig) {
        // Goes to the SDK bridge; a missing bridge drops the config silently.
        return AnalyticsHelper.getSdkBridge()?.setConfig(config) ?: Unit
    }

    @JvmStatic
    fun bindGoodsPrice(
        activity: Activity, goodsListBean: GoodsListBean,
        rule: SubscribeRuleBean, textView: AppCompatTextView,
        index: Int, @ColorRes color1: Int, @ColorRes color2: Int,
        view: View? = null,
        callback: ((Int, String) -> Unit)? = null
    ) {
        // The facade writes the price text into the given textView using the two color resources;
        // without a facade the view is left unchanged.
        return AnalyticsHelper.getVipLoginFacade()?.getPaymentTextSpan(
            activity, goodsListBean, rule, textView,
            index, color1, color2, view, callback
        ) ?: Unit
    }

    @JvmStatic
    fun showPage(activity: Activity, callback: (() -> Unit)? = null) {
        // callback takes no arguments and is skipped without a facade.
        return AnalyticsHelper.getVipLoginFacade()?.showPage(activity, callback) ?: Unit
    }

    @JvmStatic
    fun startTracking(activity: Activity, needCalculateTime: Boolean, callback: ((Boolean) -> Unit)?) {
        return AnalyticsHelper.getVipLoginFacade()?.startToLoginDialog(activity, needCalculateTime, callback) ?: Unit
    }

    @JvmStatic
    fun openPageWithResult(activity: Activity,bundle: Bundle? = null,callback: ((ActivityResult) -> Unit)? = null) {
        // The callback receives the raw ActivityResult rather than a Boolean.
        return AnalyticsHelper.getVipLoginFacade()?.startToVipResult(activity, bundle, callback) ?: Unit
    }

    @JvmStatic
    fun requestStoragePermission(activity: FragmentActivity, callback: PayCallback<Boolean>) {
        return AnalyticsHelper.getVipLoginFacade()?.checkLoginStatus(activity, callback) ?: Unit
    }

    @JvmStatic
    fun openPrivacyPolicy(activity: Activity, callback: ((Boolean) -> Unit)? = null) {
        return AnalyticsHelper.getVipLoginFacade()?.startToOnlyLogin(activity, callback) ?: Unit
    }

    @JvmStatic
    fun getAdConfigJsonByType(adType: String): JsonObject? {
        // Looks up by ad type alone, with no scene key.
        return AdRepository.getAdConfigJsonByType(adType)
    }

    @JvmStatic
    fun trackEvent(context: Context, eventID: String, attributes: Map<String, Any?>? = null) {
        // attributes defaults to null; the event goes to the custom event reporter.
        return AnalyticsHelper.getCustomEventReporter()?.onEventObject(context, eventID, attributes) ?: Unit
    }

    @JvmStatic
    fun openBusinessPage(activity: Activity, bundle: Bundle? = null, callback: (AuthFailedResultBean) -> Unit) {
        // Reuses the facade's toAuthFailedPage name but with an AuthFailedResultBean callback, so
        // the callback's type selects the overload.
        return AnalyticsHelper.getVipLoginFacade()?.toAuthFailedPage(activity, bundle, callback) ?: Unit
    }

    @JvmStatic
    fun payOrder(activity: Activity, id: Long, payType: String, sourceType: String, callback: ((Boolean) -> Unit)?) {
        // Routes through payWithCoupon on the payment service and is skipped when that service is
        // missing.
        return AnalyticsHelper.getGoodsPaymentService()
            ?.payWithCoupon(activity, id, payType, sourceType, callback) ?: Unit
    }

    @JvmStatic
    fun finishFlow(activity: Activity) {
        return AnalyticsHelper.getVipLoginFacade()?.startToUserCenter(activity) ?: Unit
    }

    @JvmStatic
    fun setAlias(alias: String) {
        // alias goes to setPhoneNumber.
        return AnalyticsHelper.getVipLoginFacade()?.setPhoneNumber(alias) ?: Unit
    }

    @JvmStatic
    fun getSubscribeRule(
        activity: Activity,
        payType: String,
        goodsId: String,
        goodsType: String,
        callback: PayCallback<SubscribeRuleBean>
    ) {
        // The SubscribeRuleBean it delivers is the type bindGoodsPrice expects as its rule.
        return AnalyticsHelper.getVipLoginFacade()?.startToPayOrder(activity, payType, goodsId, goodsType, callback) ?: Unit
    }
}
