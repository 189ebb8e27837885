/*
 * Drives what happens after an unlock check for a queue of function ids: requestFirstLockInfo asks
 * AuthAfterImplement about the head id, and the AuthFlowHandler callbacks then either report to
 * the AuthAfterCallback listener, launch a pay activity, or move on to the next queued id.
 * Material for the head id is cached in AuthLocalManager. When it is missing, AuthMaterialLoader
 * loads it first, and then it is opened by route. The route's result is handled by flowType, which
 * picks a VIP remind popup, the forced-pay popup or a VIP remind page. Setters return this for
 * chaining, and requestFirstLockInfo needs a non-empty id queue.
 */
package com.elvivan.module.auth.util

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callback.ActivityCallback
import callback.AuthAfterCallback
import launcher.StartActivityLauncher
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import me.charity.core.ext.startNavigationActivityFinish
import com.elvivan.module.auth.activity.CSSetCallShowPayActivity
import com.elvivan.module.auth.activity.CSSetWallPagerPayActivity
import com.elvivan.module.auth.impl.AuthAfterImplement
import com.elvivan.module.auth.impl.AuthMaterialLoader
import com.elvivan.module.auth.widget.dialog.CSIAAVIPOpenRemindXPopup
import com.elvivan.module.auth.widget.dialog.CSRetainFaceVideoXPopup
import com.elvivan.module.auth.widget.dialog.CSVIPOpenRemindXPopup
import com.elvivan.module.common_new.R
import com.lxj.xpopup.core.BasePopupView
import material.AuthFlowHandler
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import popup.PopupEventAdapter
import app.model.IntegralInfoBean

class AuthAfterUtil(activity: Activity) : ActivityCallback, AuthFlowHandler {

    private var listener: AuthAfterCallback? = null
    // 1、2 弹出提示弹窗，3、4 跳转提示页面
    private var flowType: Int = 0
    private var extras: Bundle? = null
    private var startActivityLauncher: StartActivityLauncher? = null
    private var reloadingBean: ReloadingBean? = null
    /**
     * Held weakly so this helper does not keep the activity alive; getActivity throws once the
     * activity has been collected.
     */
    private var activityRef : WeakReference<Activity>? = null

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    constructor(fragment: Fragment) : this(fragment.requireActivity())

    init {
        activityRef = WeakReference(activity)
    }




    fun setFlowType(flowType: Int) = apply { this.flowType = flowType }


    fun setStartActivityLauncher(startActivityLauncher: StartActivityLauncher) = apply {
        this.startActivityLauncher = startActivityLauncher
    }

    /**
     * Both popups are created on their first show and reused afterwards, so their click listeners
     * are wired only once.
     */
    private var vipRemindPopup: CSVIPOpenRemindXPopup? = null
    private var retainPopup: CSRetainFaceVideoXPopup? = null

    fun showVipRemindPopup() {
        // Skips a second show while the popup is on screen, so onPopupShown is not reported twice.
        if (vipRemindPopup?.isShow() == true) return

        listener?.onPopupShown()

        if (vipRemindPopup == null) {
            vipRemindPopup = CSVIPOpenRemindXPopup(getActivity()).apply {
                if (SwitchConfigManager.isSpecialChannel) {
                    setFreeContent("观看视频免费保存")
                    setShowFree(true)
                }

                setOnVIPRemindClickListener(object : CSVIPOpenRemindXPopup.VipRemindClickListener {
                    // Closing runs the unlock route for the head id, loading material first if
                    // none is cached.
                    override fun onClose(): Boolean {
                        checkReloadingBean()
                        return true
                    }

                    override fun onFreeTrial() = false

                    // Opening VIP switches to the retain popup instead of paying here.
                    override fun onOpenVip(): Boolean {
                        showRetainFacePopup()
                        return true
                    }
                })
            }
        }

        // A new XPopup wrapper is built around the reused view on each show; back press and
        // outside taps do not close it.
        XPopup.Builder(getActivity())
            .hasShadowBg(false)
            .isViewMode(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onDismiss(popupView: BasePopupView) {
                    listener?.onVipRemindDismissed()
                }
            })
            .asCustom(vipRemindPopup)
            .show()
    }

    fun showRetainFacePopup() {
        if (retainPopup?.isShow() == true) return

        listener?.onPopupShown()

        if (retainPopup == null) {
            retainPopup = CSRetainFaceVideoXPopup(getActivity()).apply {
                setOnRetainViewClickListener(object : CSRetainFaceVideoXPopup.RetainClickListener {
                    override fun onCancel(): Boolean {
                        checkReloadingBean()
                        return true
                    }

                    override fun onConfirm(): Boolean {
                        listener?.onRetainConfirmed()
                        return true
                    }
                })
            }
        }

        // Video data is set on every show, not only at creation, so a bean set after the first
        // show is still used; with no bean both values are null.
        retainPopup!!.apply {
            setVideoData(reloadingBean?.materialCoverImage, reloadingBean?.userReloadingVideoUrl)
        }

        XPopup.Builder(getActivity())
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : PopupEventAdapter() {
                override fun onDismiss(popupView: BasePopupView) {
                    listener?.onRetainDismissed()
                    // Pauses playback of the reused view while it is hidden.
                    retainPopup?.pauseVideo()
                }
            })
            .asCustom(retainPopup)
            .show()
    }

    fun showForcedPayPopup() {
        // forcedPayPopup is built lazily on this first access, using getActivity at that moment.
        if (forcedPayPopup.isShow()) {
            return
        }
        XPopup.Builder(getActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(forcedPayPopup)
            .show()
    }

    fun jumpToVipRemindActivity() {
        // flowType 3 opens the call-show remind page and any other value the wallpaper one; extras
        // are added after "data", so an extras key named "data" replaces the bean.
        getActivity().startNavigationActivityFinish(
            if (flowType == 3) "/auth/SetCallShowVIPRemindActivity" else "/auth/SetWallPagerVIPRemindActivity",
            bundleOf(
                "data" to reloadingBean
            ).apply {
                extras?.let { putAll(it) }
            }
        )
    }

    // region auto lock
    private var pendingFunctionIds: MutableList<Long> = mutableListOf()

    /**
     * Reports back through onMaterialLoaded, which caches the bean and jumps.
     */
    private val materialLoader by lazy { AuthMaterialLoader(this) }

    private val forcedPayPopup by lazy {
        CSIAAVIPOpenRemindXPopup(this.getActivity()).apply {
            setForcedPayment(true)
            // The second option calls checkReloadingBean, the same route the VIP remind popup's
            // close button takes.
            setOnVIPRemindClickListener(ForcedPayRemindClickListener(this@AuthAfterUtil))
        }
    }

    private val authAfterImplement by lazy {
        AuthAfterImplement(this)
    }

    override fun onLoadStart(functionId: Long) {
        listener?.onAuthProceed(functionId, reloadingBean)
    }

    override fun onBack() {
        listener?.onError("解锁素材失败,请稍后重试")
    }

    override fun onAuthSuccess(functionId: Long, bean: ReloadingBean?) {
        listener?.onError("获取积分信息失败,请稍后重试")
    }

    /**
     * Without a launcher, require throws IllegalArgumentException before anything starts. Id 1014
     * opens the call-show pay page, 1017 the wallpaper pay page, and any other id falls back to
     * call-show. The page gets this callback's bean as "data" and the points info as "integral".
     */
    override fun onAuthFailure(functionId: Long, info: IntegralInfoBean, bean: ReloadingBean?) {
        require(startActivityLauncher != null) {
            "startActivityLauncher can't be null"
        }

        val clazz = when (functionId) {
            1014L -> {
                CSSetCallShowPayActivity::class.java
            }

            1017L -> {
                CSSetWallPagerPayActivity::class.java
            }

            else -> CSSetCallShowPayActivity::class.java
        }
        val intent = Intent(getActivity(), clazz).apply {
            putExtras(bundleOf("data" to bean, "integral" to info))
        }

        // On RESULT_OK the listener proceeds with the stored reloadingBean, not the bean given to
        // this callback; any other code is reported as an error with no message.
        startActivityLauncher?.launch(intent) { resultCode, _ ->
            if (resultCode == RESULT_OK) {
                listener?.onAuthProceed(functionId, reloadingBean)
            } else {
                listener?.onError(null)
            }
        }


    }

    override fun onReloadSuccess(functionId: Long, bean: ReloadingBean?) {
        // onError(null) is reported before the launcher check, so it reaches the listener even
        // when require then throws.
        listener?.onError(null)
        require(startActivityLauncher != null) {
            "startActivityLauncher can't be null"
        }
        checkReloadingBean()
    }

    /**
     * Walks the queue: each failure drops the head and retries with the next queued id, and once
     * only the failed id remains it proceeds with that id.
     */
    override fun onReloadFailure(functionId: Long, bean: ReloadingBean?) {
        // Example: queue [a, b]. a fails, so a is dropped and b is requested. b then fails with
        // one id left, so the listener proceeds with b.
        if (pendingFunctionIds.size <= 1) {
            listener?.onAuthProceed(functionId, bean)
        } else {
            pendingFunctionIds.removeAt(0)
            // The retry sends the stored reloadingBean, not the bean from this failure.
            authAfterImplement.makeAuthAfter(pendingFunctionIds.first(), reloadingBean)
        }
    }

    override fun onMaterialLoaded(bean: ReloadingBean?) {
        // Caching under the head id lets later checkReloadingBean calls jump directly instead of
        // loading again.
        AuthLocalManager.putFunctionBean(pendingFunctionIds.first(), bean)
        jumpToTarget()
    }

    private fun jumpToTarget() {
        // With null extras the function id is not added, and the route receives null extras.
        extras?.putAll(bundleOf("functionId" to pendingFunctionIds.first()))

        // If no bean is cached for the head id, nothing is launched, but the transition below
        // still runs.
        AuthLocalManager.getFunctionBean(pendingFunctionIds.first())?.jumpToAnyWhereWithRoute(
            getActivity(),
            extras,
            isFinishActivity = false
        ) { resultCode, data ->

            when (flowType) {
                // Flow 1 shows the VIP remind popup again after each non-OK result and dismisses
                // it once the route answers RESULT_OK.
                1 -> {
                    if (resultCode == RESULT_OK) {
                        vipRemindPopup?.dismiss()
                    } else {
                        showVipRemindPopup()
                    }
                }

                2 -> {
                    if (resultCode == RESULT_OK) {
                        forcedPayPopup.dismiss()
                    } else {
                        showForcedPayPopup()
                    }
                }

                // Flows 3 and 4 open a remind page only on a non-OK result; other flowType values,
                // including the default 0, add nothing here.
                3 -> {
                    if (resultCode != RESULT_OK) {
                        // 来电秀和壁纸更换VIP开通提示页面
                        jumpToVipRemindActivity()
                    }
                }

                4 -> {
                    if (resultCode != RESULT_OK) {
                        jumpToVipRemindActivity()
                    }
                }
            }

            // Every result reaches the listener after the flow-specific handling.
            listener?.onActivityResult(ActivityResult(resultCode, data))
        }
        getActivity().overridePendingTransition(R.anim.cs_activity_anim_up_in, R.anim.cs_activity_anim_silent)
    }

    /**
     * Throws NullPointerException when no reference was set, and the !! throws once the activity
     * has been collected.
     */
    override fun getActivity(): Activity {
        if (activityRef == null) {
            throw NullPointerException("activity can't be null")
        }
        return activityRef?.get()!!
    }

    /**
     * 如果之前没有执行过素材解锁接口，就先请求一次素材解锁接口
     * 否则直接跳转
     */
    fun checkReloadingBean() {
        // Only the head id is checked; a cached null bean counts as missing and starts another
        // load.
        if (AuthLocalManager.getFunctionBean(pendingFunctionIds.first()) == null) {
            materialLoader.loadMaterials(1002)
        } else {
            jumpToTarget()
        }
    }

    fun requestFirstLockInfo() {
        if (pendingFunctionIds.isEmpty()) {
            throw NullPointerException("functionId list can't be empty")
        }
        // The id stays at the head of the queue while its request runs; onReloadFailure removes it
        // before trying the next one.
        authAfterImplement.makeAuthAfter(pendingFunctionIds.first(), reloadingBean)
    }

    /**
     * Replaces the whole queue with this single id.
     */
    fun setFunctionId(functionId: Long) = apply {
        if (pendingFunctionIds.isNotEmpty()) {
            pendingFunctionIds.clear()
        }
        pendingFunctionIds.add(functionId)
    }

    /**
     * Replaces the queue; an empty list leaves it empty, so requestFirstLockInfo then throws.
     */
    fun setFunctionIds(functionIds: List<Long>) = apply {
        if (pendingFunctionIds.isNotEmpty()) {
            pendingFunctionIds.clear()
        }
        pendingFunctionIds.addAll(functionIds)
    }
    // endregion

    fun setExtras(extras: Bundle?) = apply { this.extras = extras }

    fun setListener(listener: AuthAfterCallback) = apply { this.listener = listener }

    fun setReloadingBean(reloadingBean: ReloadingBean) = apply { this.reloadingBean = reloadingBean }

}

/**
 * The forced-pay popup (flow type 2): opening the VIP offer runs the unlock route; the popup shows
 * again until that route answers OK.
 */
class ForcedPayRemindClickListener(private val util: AuthAfterUtil) : CSIAAVIPOpenRemindXPopup.VipRemindClickListener {
    override fun shouldDismissOnSecondOption(): Boolean {
        util.checkReloadingBean()
        return true
    }
}
