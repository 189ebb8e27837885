/*
 * Runs an auth flow for one function id. It looks for a cached ReloadingBean in AuthLocalManager
 * and, if none is cached, asks AuthMaterialLoader to fetch one; the loaded bean comes back through
 * onMaterialLoaded. With a bean it shows an auth-failed popup or routes to the bean's target;
 * without one it launches an activity for result. Callers set it up through the with* chain, then
 * call checkAndStart or submitAuth. A single shared bundle gathers the extras plus "functionId"
 * for every launch, and all results and reward events are forwarded to the SimpleResultCallback.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callback.SimpleResultCallback
import app.callback.AuthResultCallback
import app.callback.RewardCallback
import com.blankj.utilcode.util.GsonUtils
import launcher.StartActivityLauncher
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.AuthCommonBean
import com.elvivan.module.auth.impl.AuthMaterialLoader
import com.elvivan.module.auth.impl.AuthResultProcessor
import com.elvivan.module.auth.widget.dialog.CSAuthFailedXpopup
import material.AuthFlowHandler
import material.RequestSender
import java.lang.ref.WeakReference
import me.charity.core.base.activity.BaseBindingActivity
import me.charity.core.ext.startRouteActivityResult
import app.model.IntegralInfoBean
import com.lxj.xpopup.XPopup
import app.route.launchActivityForResult
import servicecenter.api.ServiceCenterApi

public class ProcessAuthResultUtil : RewardCallback,
    AuthFlowHandler {
    
    /**
     * Null until withActivityLauncher sets it or a BaseBindingActivity supplies it in onDismiss or
     * launchAuthProcess; jumpToRoute dereferences it with !!, so that path needs it set first.
     */
    private var activityLauncher: StartActivityLauncher? = null
    
    /**
     * Key into the AuthLocalManager cache and the "functionId" value put into every launch bundle;
     * 0 unless withFunctionId is called.
     */
    private var functionId: Long = 0L
    
    private var callback: SimpleResultCallback? = null
    
    private var toPage: String? = null
    private var fromPage: String? = null
    private var channel: String? = null
    private var tag: String? = null
    
    private var isHandled: Boolean = false
    
    /**
     * Weak so this helper does not hold the activity alive; getActivity throws once the referent
     * is gone.
     */
    private var activityRef: WeakReference<Activity?>? = null
    
    /**
     * Never cleared, so extras from withExtras and each "functionId" write build up across calls,
     * and later keys overwrite earlier ones.
     */
    private val bundle by lazy { bundleOf() }
    
    /**
     * Gets this as its AuthFlowHandler, so loaded material is reported back to onMaterialLoaded.
     */
    private val requestSender: RequestSender by lazy { AuthMaterialLoader(this) }
    
    private val stateManager: AuthResultCallback by lazy { AuthResultProcessor(this) }
    
    /**
     * requireActivity throws if the fragment is not attached, so build this only from an attached
     * fragment.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())
    
    constructor(activity: Activity) {
        activityRef = WeakReference(activity)
    }
    
    /**
     * JSON that fails to parse is logged and becomes a null bean, so submitAuth still runs with
     * null rather than aborting.
     */
    public fun submitWithJson(authType: Int, json: String? = null) {
        val bean = if (json != null) {
            try {
                GsonUtils.fromJson(json, AuthCommonBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        
        submitAuth(authType, bean)
    }
    
    /**
     * A cache miss starts an async load whose result reaches onMaterialLoaded, which caches it and
     * then calls launchAuthProcess; a hit launches at once.
     */
    public fun checkAndStart() {
        val bean = AuthLocalManager.getFunctionBean(functionId)
        if (bean == null) {
            requestSender.loadMaterials(1058, functionId)
        } else {
            launchAuthProcess()
        }
    }
    
    /**
     * Merges into the existing bundle rather than replacing it; a null argument leaves it
     * unchanged.
     */
    public fun withExtras(bundle: Bundle?): ProcessAuthResultUtil = apply {
        if (bundle != null)
            this.bundle.putAll(bundle)
    }
    
    public fun withTag(tag: String?): ProcessAuthResultUtil = apply {
        this.tag = tag
    }
    
    
    public fun withFunctionId(functionId: Long): ProcessAuthResultUtil = apply {
        this.functionId = functionId
    }
    
    fun withCallback(callback: SimpleResultCallback?): ProcessAuthResultUtil = apply {
        this.callback = callback
    }
    
    public fun withToPage(toPage: String?): ProcessAuthResultUtil = apply {
        this.toPage = toPage
    }
    
    public fun withFromPage(fromPage: String?): ProcessAuthResultUtil = apply {
        this.fromPage = fromPage
    }
    
    public fun withActivityLauncher(startActivityLauncher: StartActivityLauncher): ProcessAuthResultUtil {
        this.activityLauncher = startActivityLauncher
        return this
    }
    
    public fun withChannel(channel: String?): ProcessAuthResultUtil = apply {
        this.channel = channel
    }
    
    /**
     * Hands the bean and all configured routing fields to AuthResultProcessor, which reports back
     * through the callbacks below.
     */
    fun submitAuth(authType: Int, bean: AuthCommonBean?) {
        stateManager.onAuthBeanResult(
            functionId,
            authType,
            bean,
            fromPage,
            toPage,
            channel,
            tag, bundle
        )
    }
    
    /**
     * Does nothing when the route has no jumpRoutePath parameter or it is empty. Otherwise the
     * launch result gets the bean's params attached before reaching the callback.
     */
    public fun jumpToRoute(bean: ReloadingBean) {
        val routePath = Uri.parse(bean.routePath)
        
        routePath?.getQueryParameter("jumpRoutePath")?.takeIf { it.isNotEmpty() }?.let { path ->
            bundle.putAll(bundleOf("functionId" to functionId))
            getActivity().startRouteActivityResult(
                path,
                activityLauncher!!,
                { code, data ->
                    callback?.handleActivityResult(
                        ActivityResult(code, data).attachRouteParams(
                            bean
                        )
                    )
                },
                bundle
            )
        }
        
    }
    
    override fun onShow() {
        callback?.onShow()
    }
    
    override fun onError(it: Throwable) {
        callback?.onError(it)
    }
    
    override fun onSuccess(info: IntegralInfoBean) {
        callback?.onSuccess(info)
    }
    
    /**
     * After the callback is notified, the whole check-and-launch runs again. The cast throws if
     * the host activity is not a BaseBindingActivity.
     */
    override fun onDismiss() {
        callback?.onDismiss()
        if (activityLauncher == null) {
            activityLauncher = (getActivity() as BaseBindingActivity<*>).startActivityLauncher
        }
        checkAndStart()
    }
    
    override fun onFail(it: Throwable) {
        callback?.onFail(it)
    }
    
    /**
     * With no callback set, the flow is never intercepted.
     */
    override fun shouldIntercept(): Boolean {
        return callback?.shouldIntercept() ?: false
    }
    
    /**
     * A null bean is cached as null, so launchAuthProcess then takes its no-bean branch.
     */
    override fun onMaterialLoaded(bean: ReloadingBean?) {
        
        AuthLocalManager.putFunctionBean(functionId, bean)
        launchAuthProcess()
    }
    
    /**
     * Throws NullPointerException if no reference was set or the activity has been collected.
     */
    override fun getActivity(): Activity {
        return (activityRef ?: throw NullPointerException("activity can't be null")).get()!!
    }
    
    override fun onPause() {
        callback?.onPause()
    }
    
    override fun onResume() {
        callback?.onResume()
    }
    
    /**
     * With true, the service center page opens; a non-OK result cancels the flow and an OK result
     * goes to the callback. With false, the cached bean is removed before navigating, so the next
     * checkAndStart loads it again.
     */
    override fun rewardNotPopWindow(channelIsCsj: Boolean) {
        if (channelIsCsj) {
            bundle.putAll(bundleOf("functionId" to functionId))
            ServiceCenterApi.openPageWithResult(getActivity(), bundle) { result ->
                if (result.resultCode != Activity.RESULT_OK) {
                    stateManager.onCancel()
                } else {
                    callback?.handleActivityResult(result)
                }
            }
        } else {
            val bean = AuthLocalManager.functionBeans.remove(functionId)
            navigateTo(bean)
        }
    }
    
    /**
     * Three outcomes: no cached bean starts a plain launch with the bundle, an "/auth/authfailed"
     * route shows the popup, and any other route navigates to the bean.
     */
    private fun launchAuthProcess() {
        val bean = AuthLocalManager.getFunctionBean(functionId)
        if (bean == null) {
            bundle.putAll(bundleOf("functionId" to functionId))
            
            if (activityLauncher == null) {
                activityLauncher = (getActivity() as BaseBindingActivity<*>).startActivityLauncher
            }
            
            getActivity().launchActivityForResult(activityLauncher!!, {
                callback?.handleActivityResult(it)
            }, bundle)
        } else {
            if ("/auth/authfailed" == bean.getRealRoutePath()) {
                val xPopup = CSAuthFailedXpopup(getActivity())
                // The cache is read again when the jump is tapped, and !! throws if the entry was
                // removed in the meantime.
                xPopup.setJumpBlock { jumpToRoute(AuthLocalManager.getFunctionBean(functionId)!!) }
                val bgUrl = Uri.parse(AuthLocalManager.getFunctionBean(functionId)!!
                    .routePath)?.getQueryParameter("bg_image")
                
                // The popup needs a background image, so a missing or empty bg_image parameter
                // stops the flow with an exception.
                if (bgUrl.isNullOrEmpty()) {
                    throw NullPointerException("auth failed xpopup bg image url can't be null")
                }
                
                xPopup.setImageUrl(bgUrl)
                // Neither back press nor an outside touch dismisses it, so only the popup's own
                // controls close it.
                XPopup.Builder(getActivity())
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(xPopup).show()
            } else {
                val bean = AuthLocalManager.getFunctionBean(functionId)
                navigateTo(bean)
            }
            
        }
    }
    
    /**
     * A null bean launches nothing, and the callback is never called.
     */
    private fun navigateTo(bean: ReloadingBean?) {
        bundle.putAll(bundleOf("functionId" to functionId))
        bean?.jumpToAnyWhereWithRoute(
            getActivity(),
            bundle, false
        ) { code, data -> callback?.handleActivityResult(ActivityResult(code, data).attachRouteParams(bean)) }
    }
    
    // Copies the bean's JSON params into the result intent.
    private fun ActivityResult.attachRouteParams(bean: ReloadingBean?): ActivityResult = run {
        if (bean == null) {
            this
        } else {
            val jsonParams = bean.getJsonParams()
            // The returned data intent is reused when there is one, so the new extra sits beside
            // its existing extras; otherwise a fresh intent carries it.
            val intent = this.data ?: Intent()
            
            if (null != jsonParams) {
                intent.putExtra("RoutePathInfo", jsonParams)
            }
            
            // A new result is built with the original result code, because the intent may have
            // been replaced.
            ActivityResult(this.resultCode, intent)
        }
        
    }
    
}
