/*
 * Base "mine" page fragment that wires optional header views and a menu adapter to navigation,
 * dialogs and API calls, and shows or hides entries based on login, subscription and remote switch
 * flags. Subclasses supply the views and adapter through getters, and a null return means that
 * entry is simply not wired. Visibility is first set from locally stored flags in
 * onAfterViewCreated, listeners are attached once in onFirstResume, and each visible resume
 * reloads user info. API results reach the open handle methods through ApiCallbackAdapter; these
 * parse JSON with Gson, update stored flags and re-run visibility, and handleUserInfo then
 * requests the subscribe status. Menu item type numbers are shared by setItemVisible,
 * onItemClickAction and onItemAdded.
 */
package com.elvivan.module.basepage.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.widget.dialog.AppUpdateXPopup
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.module.basepage.bean.NormalSubscribeStatusBean
import com.elvivan.module.basepage.util.CSBaseMineApiManager
import com.elvivan.module.basepage.util.CSLocalFlagMMKVUtil
import com.elvivan.module.basepage.widget.dialog.CSLoginOffXpopup
import com.elvivan.module.basepage.widget.dialog.CSMessageBoxXpopup
import com.therouter.TheRouter
import com.lxj.xpopup.XPopup
import me.charity.core.aop.SingleClick
import me.charity.core.base.fragment.BaseBindingFragment
import me.charity.core.ext.setGone
import me.charity.core.ext.startFragmentNavigationFinish
import me.charity.core.ext.startRoute
import menu.MineMenuItem
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil
import analytics.AnalyticsHelper

/**
 * “我的”页面基类：负责菜单项的显隐与点击跳转
 */
abstract class BaseMineBindingFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {
    /**
     * Set by handleSubscribeInfo and read when the unsubscribe view or a type 2 item is clicked,
     * so it stays null until subscribe info arrives.
     */
    @JvmField
    var ringUnsubscribeUrl: String? = null
    /**
     * Set together with ringUnsubscribeUrl by handleSubscribeInfo; it remains 0 until then.
     */
    @JvmField
    var goodsType = 0
    /**
     * Created lazily on first use, such as a click or the first visible resume, and its listener
     * forwards every result to this fragment's handle methods.
     */
    val apiManager: CSBaseMineApiManager by lazy {
        CSBaseMineApiManager(this).also { mgr ->
            mgr.setListener(
                ApiCallbackAdapter(this)
            )
        }
    }

    /**
     * Null entries in views are skipped, so callers can pass optional getters directly.
     */
    fun setClickListeners(listener: View.OnClickListener, vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * Sets the first visibility from stored flags only, before any network result is known.
     */
    override fun onAfterViewCreated() {
        this.updateViewVisibility()
    }

    override fun onFirstResume() {
        super<BaseBindingFragment>.onFirstResume()
        // Opens the VIP page with orderFrom "mine", the same action as a type 1 menu item.
        getLoginEntryView()?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToVip(
                requireActivity(),
                bundleOf(
                    "orderFrom" to "mine",
                ), null
            )
        }


        getOrderView()?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToAutoLogin(requireActivity(), false, null)

        }

        getLoginView()?.setOnClickListener { showLoginOffDialog() }
        getRefreshView()?.setOnClickListener { apiManager.checkVersion() }
        getCustomerServiceView()?.setOnClickListener {
            startFragmentNavigationFinish(
                "/servicecenter/mine/CommonProblemActivity"
            )
        }
        getUnsubscribeView()?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToRingUnSubscribePage(
                requireActivity(),
                bundleOf(
                    "unSubscribe_Url" to ringUnsubscribeUrl,
                    "goodsType" to goodsType
                )
            )

        }

        // The subscribe view is hidden while the subscribe-manager switch is off, and
        // handleSubscribeStatus can later change this.
        getSubscribeView()?.also {
            it.setGone(!SwitchConfigManager.isShowSubscribeManager)
            it.setOnClickListener {
                AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(requireActivity())
            }
        }
        getLogoutView()?.setOnClickListener { showLogoutDialog() }
        // The VIP view and type 9 menu items both follow the push switch.
        getVipView()?.setGone(!SwitchConfigManager.isPushOn)
        getVipView()?.setOnClickListener { openUserCenter() }

        getHelpView()?.setOnClickListener {
            startFragmentNavigationFinish(
                "/servicecenter/mine/HelpAndServiceActivity",
                bundleOf(
                    "title" to getHelpTitle()
                )
            )

        }

        getWebEntryView()?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()
                ?.startToWebViewPage(
                    requireActivity(),
                    6,
                    bundleOf(
                        "title" to getPageTitle()

                    )
                )
        }
        // The adapter position is resolved to an item and its type inside onItemClickAction.
        getAdapter()?.setOnItemClickListener { _ ,_,pos->
            onItemClickAction(pos)
        }

        // Type 9 and type 3 items are added or removed from the current switch values, which needs
        // the adapter to be filled already.
        setItemVisible(9, SwitchConfigManager.isPushOn)
        setItemVisible(
            3,
            SwitchConfigManager.isShowSubscribeManager
        )

        getFilingView()?.setOnClickListener {
            startRoute("/servicecenter/mine/FilingInfoActivity")
        }
    }

    private fun updateViewVisibility() {
        val hasRing = CSLocalFlagMMKVUtil.isSubscribeRing
        // Type 1 shows only when the user is neither ring-subscribed nor long-life. Tourists see
        // type 4, and everyone else sees types 5 and 6.
        this.setItemVisible(1, !hasRing && !UserInfoManager.isLongLife)
        this.setItemVisible(4, UserInfoManager.isTourist)
        this.setItemVisible(5, !UserInfoManager.isTourist)
        this.setItemVisible(6, !UserInfoManager.isTourist)
        this.getLoginEntryView()?.setGone(CSLocalFlagMMKVUtil.isSubscribeRing || UserInfoManager.isLongLife)
        // The order view is shown only to tourists, while the logout and login views are hidden
        // from them.
        this.getOrderView()?.setGone(!UserInfoManager.isTourist)
        this.getLogoutView()?.setGone(UserInfoManager.isTourist)
        this.getLoginView()?.setGone(UserInfoManager.isTourist)
    }

    /**
     * 显示或移除指定类型的菜单项；需要显示但列表中没有时交给 [onItemAdded]
     */
    fun setItemVisible(channelId: Int, visible: Boolean) {
        // Without an adapter there is nothing to add or remove.
        if (getAdapter() == null) return
        // The loop reads a copy while removing from the live list, and it breaks after the first
        // removal, so only the first matching item is removed.
        val items = ArrayList(getAdapter()!!.data)
        var itemExists = false
        // For example, with types [1, 3, 9], setItemVisible(3, false) removes index 1 and notifies
        // index 1. setItemVisible(3, true) only marks the item as existing. setItemVisible(7,
        // true) calls onItemAdded(7).
        for (i in items.indices) {
            if (items[i].type == channelId) {
                if (!visible) {
                    getAdapter()!!.data.removeAt(i)
                    getAdapter()!!.notifyItemRemoved(i)
                    break
                }
                itemExists = true
            }
        }
        // The default onItemAdded does nothing, so only subclasses that override it can insert
        // items.
        if (visible && !itemExists) {
            onItemAdded(channelId)
        }
    }

    @SingleClick
    fun onItemClickAction(index: Int) {
        // When no adapter is supplied, the click is ignored.
        val item = getAdapter()?.getItem(index) ?: return
        // Most types repeat the header-view actions: 1 login entry, 2 unsubscribe, 3 subscribe, 4
        // order, 5 login-off, 6 logout, 8 version check, 9 user center. Any type not listed goes
        // to onUnknownItem.
        when (item.type) {
            1 -> {
                AnalyticsHelper.getVipLoginFacade()
                    ?.startToVip(requireActivity(), bundleOf("orderFrom" to "mine"), null)
            }

            2 -> {
                AnalyticsHelper.getVipLoginFacade()
                    ?.startToRingUnSubscribePage(
                        requireActivity(),
                        bundleOf(
                            "unSubscribe_Url" to ringUnsubscribeUrl,
                            "goodsType" to goodsType
                        )
                    )
            }

            3 -> {
                AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(requireActivity())
            }

            4 -> {
                AnalyticsHelper.getVipLoginFacade()?.startToAutoLogin(requireActivity(), false, null)
            }

            5 -> {
                showLoginOffDialog()
            }

            6 -> {
                showLogoutDialog()
            }

            7 -> {
                startRoute("/servicecenter/mine/CommonProblemActivity")
            }

            8 -> {
                apiManager.checkVersion()
            }

            9 -> {
                openUserCenter()
            }

            10 -> {
                // Builds the help route directly with the title as a string, while the help view
                // goes through startFragmentNavigationFinish with a bundle.
                val router = TheRouter.build(
                    "/servicecenter/mine/HelpAndServiceActivity"
                )
                router.withString("title",getHelpTitle())
                router.navigation()
            }

            11 -> {
                // Unlike the web entry view, this call passes no title bundle.
                AnalyticsHelper.getVipLoginFacade()
                    ?.startToWebViewPage(
                        requireActivity(),
                        6, null
                    )
            }
            14 -> {
                // Types 14 and 15 differ only in the module number passed.
                ServiceCenterApi.openModule(requireActivity(), 1)
            }
            15 -> {
                ServiceCenterApi.openModule(requireActivity(), 2)
            }

            13 -> {
                startRoute("/servicecenter/mine/FilingInfoActivity")
            }
            else -> {
                onUnknownItem(item.type)
            }
        }

    }

    @SingleClick
    fun openUserCenter() {
        // Passes the stored mobile number from UserInfoManager.
        AnalyticsHelper.getVipLoginFacade()?.openUrl(requireActivity(), UserInfoManager.mobile)
    }

    /**
     * Logout and the jump to the login page happen only after confirmation, and only when the
     * facade is available.
     */
    open fun showLogoutDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(
                CSMessageBoxXpopup(requireActivity()).also {
                    it.message = "确定退出登录吗？"
                    it.block = { confirm ->
                        if (confirm) {
                            AnalyticsHelper.getVipLoginFacade()?.let { service ->
                                service.logout()
                                service.startToLoginPage(requireActivity())
                            }
                        }
                    }
                }
            ).show()
    }

    fun setClickListenerAll(vararg view: View) {
        // Passes the fragment itself as the click listener for every given view.
        setClickListeners(this, *view)
    }

    open fun showLoginOffDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(
                CSLoginOffXpopup(requireActivity()).also {
                    // Confirming the dialog sends the request through apiManager.
                    it.block = { apiManager.submitRequest() }
                }
            ).show()
    }

    override fun onVisibleResumed() {
        super.onVisibleResumed()
        // Reloads user info on every visible resume. Subscribe info is loaded only while the
        // subscribe-manager switch is off.
        apiManager.loadUserInfo()
        if (!SwitchConfigManager.isShowSubscribeManager) {
            apiManager.loadSubscribeInfo()
        }
    }

    /**
     * The optional getters below return null by default, which skips their wiring in
     * onFirstResume.
     */
    open fun getFilingView(): View? {
        return null
    }

    open fun getHelpView(): View? {
        return null
    }


    open fun getHelpTitle(): String? {
        return null
    }

    open fun getWebEntryView(): View? {
        return null
    }

    open fun getPageTitle(): String? {
        return null
    }

    /**
     * With the default null adapter, menu visibility changes and item clicks do nothing.
     */
    open fun getAdapter(): BaseQuickAdapter<MineMenuItem, *>? {
        return null
    }

    /**
     * The abstract getters may also return null, since every call site uses safe calls.
     */
    abstract fun getRefreshView(): View?

    abstract fun getVipView(): View?

    abstract fun getCustomerServiceView(): View?

    abstract fun getUnsubscribeView(): View?

    abstract fun getLoginView(): View?

    abstract fun getLogoutView(): View?

    abstract fun getOrderView(): View?

    abstract fun getLoginEntryView(): View?

    abstract fun getSubscribeView(): View?

    open fun onItemAdded(channelId: Int) {}

    /**
     * Receives types that onItemClickAction does not match.
     */
    open fun onUnknownItem(channelId: Int) {}

    /**
     * Holds the fragment and forwards each API callback to its open handler, so subclasses can
     * override the handling.
     */
    private class ApiCallbackAdapter(private val fragment: BaseMineBindingFragment<*>) :
        CSBaseMineApiManager.MineApiListener {
        override fun onVersionInfo(result: String) {
            fragment.handleVersionResult(result)
        }

        override fun onUserInfo(result: String?) {
            fragment.handleUserInfo(result)
        }

        /**
         * The subscribed callback is handled by onLoginRequired.
         */
        override fun onSubscribed() {
            fragment.onLoginRequired()
        }

        override fun onSubscribeStatus(result: String) {
            fragment.handleSubscribeInfo(result)
        }

        override fun onNormalSubscribe(result: String?) {
            fragment.handleSubscribeStatus(result)
        }
    }

    open fun onLoginRequired() {
        AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(requireActivity())
    }

    open fun handleVersionResult(result: String) {
        val bean = Gson().fromJson(result, AppVersionBean::class.java)
        // When isNewVersion() returns true, a toast appears and nothing else happens. Otherwise an
        // update popup opens that cannot be dismissed by back press or an outside touch.
        if (bean.isNewVersion()) {
            ToastUtil.showToast("已经是最新版本")
            return
        }
        XPopup.Builder(requireActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                AppUpdateXPopup(requireActivity()).also {
                    it.setUpdateInfo(bean)
                }
            )
            .show()
    }

    open fun handleUserInfo(result: String?) {
        // Gson returns null for a null string. The result is saved either way, visibility is
        // refreshed only for a non-null user, and the subscribe status is always requested next.
        val user = Gson().fromJson(result, UserInfoBean::class.java)
        UserInfoManager.saveUserInfo(user)
        if (user != null) {
            this.updateViewVisibility()
        }
        apiManager.loadSubscribeStatus()

    }

    open fun handleSubscribeStatus(result: String?) {
        val status = Gson().fromJson(result, NormalSubscribeStatusBean::class.java)
        // A null status or show set to false hides the subscribe view and removes type 3 items,
        // while show set to true displays both.
        getSubscribeView()?.setGone(status == null || !status.show)
        this.setItemVisible(3, status != null && status.show)
    }
     open fun handleSubscribeInfo(result: String) {
        val info = Gson().fromJson(result, SubscribeInfo::class.java)
        // The ring flag is stored so that the next updateViewVisibility uses it.
        CSLocalFlagMMKVUtil.isSubscribeRing = info.userRingStatus
        // For example, with userRingStatus true and the switch-position flag on, the unsubscribe
        // view and type 2 items appear, while the login entry and type 1 items are hidden.
        this.getUnsubscribeView()
            ?.setGone(!info.userRingStatus || !SwitchConfigManager.isSubscribeSwitchPosition)
        this.getLoginEntryView()
            ?.setGone(info.userRingStatus || UserInfoManager.isLongLife)
        // Stored for later clicks on the unsubscribe view or type 2 items.
        this.ringUnsubscribeUrl = info.ringUnsubscribeUrl
        this.goodsType = info.goodsType
        this.setItemVisible(
            2,
            info.userRingStatus && SwitchConfigManager.isSubscribeSwitchPosition
        )
        this.setItemVisible(
            1,
            !info.userRingStatus && !UserInfoManager.isLongLife
        )
    }
}
