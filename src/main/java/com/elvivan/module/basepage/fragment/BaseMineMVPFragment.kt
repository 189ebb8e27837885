package com.elvivan.module.basepage.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsHelper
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
import me.charity.core.aop.SingleClick
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.setGone
import me.charity.core.ext.startFragmentNavigationFinish
import me.charity.core.ext.startRoute
import menu.MineMenuItem
import com.lxj.xpopup.XPopup
import servicecenter.api.ServiceCenterApi
import toast.ToastUtil

abstract class BaseMineMVPFragment<VB : ViewBinding, V: MvpView, P : BasePresenter<V>> : BaseMvpFragment<VB, V, P>() {
    /**
     * Null until onSubscribeInfo runs, so an unsubscribe click before then passes a null URL and
     * goodsType 0.
     */
    private var unsubscribeUrl: String? = null
    private var goodsType = 0

    /**
     * Null entries are skipped, so optional views can be passed directly.
     */
    fun setClickListeners(listener: View.OnClickListener, vararg views: View?) {
        views.forEach { view ->
            view?.setOnClickListener(listener)
        }
    }

    open val helpView: View? get() = null
    open val helpTitle: String? get() = null

    open val aboutView: View? get() = null
    open val aboutTitle: String? get() = null

    /**
     * Removes only the first item of this type. When the item should show but is absent, insertion
     * is left to onMenuItemAdded. Without an adapter this does nothing.
     */
    private fun setMenuItemVisible(type: Int, visible: Boolean) {
        val menuAdapter = this.menuAdapter ?: return
        var exist = false
        // Iterates a snapshot while removing from the live adapter list. The loop breaks right
        // after the removal, so the index stays valid.
        val menuItems: MutableList<MineMenuItem> = mutableListOf()
        menuItems.addAll(menuAdapter.data)
        for ((i, menuItem) in menuItems.withIndex()) {
            if (menuItem.type == type) {
                if (visible) {
                    exist = true
                    break
                } else {
                    menuAdapter.data.removeAt(i)
                    menuAdapter.notifyItemRemoved(i)
                    break
                }
            }
        }
        // An item that is already present is never added twice.
        if (visible && !exist) {
            onMenuItemAdded(type)
        }
    }

    open fun onMenuItemAdded(type: Int) {

    }

    @SingleClick
    private fun handleItemClick(position: Int) {
        val menuItem = menuAdapter?.getItem(position) ?: return
        when (menuItem.type) {
            1 -> {
                // 订购记录
                AnalyticsHelper.getVipLoginFacade()?.startToVip(
                    requireActivity(),
                    bundleOf(
                        "orderFrom" to "mine"
                    ), null
                )
            }
            2 -> {
                // 彩铃退订
                AnalyticsHelper.getVipLoginFacade()?.startToRingUnSubscribePage(
                    requireActivity(), bundleOf(
                        "unSubscribe_Url" to unsubscribeUrl,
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
                showLogOffDialog()
            }
            6 -> {
                showLogoutDialog()
            }
            7 -> {
                // 常见问题
                startRoute("/servicecenter/mine/CommonProblemActivity")
            }
            8 -> {
                // 检查更新
                apiManager.checkVersion()
            }
            9 -> {
                showLogin()
            }
            10 -> {
                // 帮助与服务
                TheRouter.build("/servicecenter/mine/HelpAndServiceActivity")
                    .withString(
                        "title",
                        helpTitle
                    ).navigation()
            }
            11 -> {
                AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(requireActivity(), 6, null)
            }
            13 -> {
                // 备案信息
                startRoute("/servicecenter/mine/FilingInfoActivity")
            }
            14 -> {
                ServiceCenterApi.openModule(requireActivity(), 1)
            }
            15 -> {
                ServiceCenterApi.openModule(requireActivity(), 2)
            }
            else -> {
                onUnknownMenuItem(menuItem.type)
            }
        }
    }

    open fun onUnknownMenuItem(type: Int) {

    }

    @SingleClick
    private fun showLogin() {
        AnalyticsHelper.getVipLoginFacade()?.openUrl(requireActivity(), UserInfoManager.mobile)
    }

    /**
     * 版本检测
     */
    open fun onVersionResult(result: String) {
        val versionInfo: AppVersionBean = Gson().fromJson(result, AppVersionBean::class.java)
        // A true isNewVersion only shows a toast. Otherwise an update popup opens that back press
        // and outside taps cannot dismiss.
        if (versionInfo.isNewVersion()) {
            ToastUtil.show("已经是最新版本")
        } else {
            XPopup.Builder(requireActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(AppUpdateXPopup(requireActivity()).apply {
                    setUpdateInfo(versionInfo)
                })
                .show()
        }
    }

    open fun showLogOffDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(CSLoginOffXpopup(requireActivity()).apply {
                block = {
                    apiManager.submitRequest()
                }
            })
            .show()
    }

    open fun showLogoutDialog() {
        XPopup.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asCustom(CSMessageBoxXpopup(requireActivity()).apply {
                message = "确定退出登录吗？"
                // Only a confirmed dialog (hide true) logs out. Logout runs before the subscribe
                // page opens.
                block = { hide ->
                    if (hide) {
                        AnalyticsHelper.getVipLoginFacade()?.let { service ->
                            service.logout()
                            service.startToLoginPage(requireActivity())
                        }
                    }
                }
            })
            .show()
    }


    /**
     * 获取用户信息
     */
    open fun onUserInfoResult(result: String?) {
        // Gson returns null for a null result, and that null is still passed to saveUserInfo.
        val info = Gson().fromJson(result, UserInfoBean::class.java)
        UserInfoManager.saveUserInfo(info)
        // The view refresh needs parsed info, but subscribe status is requested either way.
        info?.let {
            refreshViewState()
        }
        apiManager.loadSubscribeStatus()
    }

    private fun refreshViewState() {
        // Reads the flag stored by the last onSubscribeInfo, so it can lag behind the server until
        // that callback runs again.
        val isSubscribe = CSLocalFlagMMKVUtil.isSubscribeRing
        // 订购记录
        setMenuItemVisible(1, !isSubscribe && !UserInfoManager.isLongLife)
        setMenuItemVisible(4, UserInfoManager.isTourist)
        // 注销账号
        setMenuItemVisible(5, !UserInfoManager.isTourist)
        // 退出登录
        setMenuItemVisible(6, !UserInfoManager.isTourist)

        orderView?.setGone(isSubscribe || UserInfoManager.isLongLife)
        subscribeView?.setGone(!UserInfoManager.isTourist)
        logoutView?.setGone(UserInfoManager.isTourist)
        logOffView?.setGone(UserInfoManager.isTourist)

    }

    open fun openSubscribe() {
        AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(requireActivity())
    }

    /**
     * 获取普通会员信息
     */
    open fun onSubscribeStatus(result: String?) {
        val info = Gson().fromJson(result, NormalSubscribeStatusBean::class.java)
        // A null or unparsable-to-null result hides the ring view and removes menu item 3.
        ringView?.setGone(info == null || !info.show)
        setMenuItemVisible(3, info != null && info.show)
    }

    open fun onSubscribeInfo(result: String) {
        val info: SubscribeInfo = Gson().fromJson(result, SubscribeInfo::class.java)
        //本地标记用户是否订购了彩铃
        CSLocalFlagMMKVUtil.isSubscribeRing = info.userRingStatus
        // 解约区域是否显示
        unsubscribeView?.setGone(!info.userRingStatus || !SwitchConfigManager.isSubscribeSwitchPosition)
        orderView?.setGone(info.userRingStatus || UserInfoManager.isLongLife)

        // Kept for the unsubscribe click handlers in both the menu and unsubscribeView.
        this.unsubscribeUrl = info.ringUnsubscribeUrl
        this.goodsType = info.goodsType

        // Item 2 needs both an active ring subscription and the switch. Item 1 shows only for
        // users with neither a ring subscription nor isLongLife2.
        setMenuItemVisible(2, info.userRingStatus && SwitchConfigManager.isSubscribeSwitchPosition)
        setMenuItemVisible(1, !info.userRingStatus && !UserInfoManager.isLongLife)
    }

    open val menuAdapter: BaseQuickAdapter<MineMenuItem, *>? get() = null

    /**
     * Built on first use. Each callback is routed to an open method so subclasses can override the
     * handling.
     */
    val apiManager: CSBaseMineApiManager by lazy {
        CSBaseMineApiManager(this@BaseMineMVPFragment).apply {
            setListener(object : CSBaseMineApiManager.MineApiListener {
                override fun onVersionInfo(result: String) {
                    this@BaseMineMVPFragment.onVersionResult(result)
                }

                override fun onUserInfo(result: String?) {
                    this@BaseMineMVPFragment.onUserInfoResult(result)
                }

                override fun onSubscribed() {
                    this@BaseMineMVPFragment.openSubscribe()
                }

                override fun onNormalSubscribe(result: String?) {
                    this@BaseMineMVPFragment.onSubscribeStatus(result)
                }

                override fun onSubscribeStatus(result: String) {
                    this@BaseMineMVPFragment.onSubscribeInfo(result)
                }
            })
        }
    }

    fun bindClickListeners(vararg views: View?) {
        setClickListeners(this, *views)
    }

    open fun onRefreshView() {
        refreshViewState()
    }

    override fun onVisibleResumed() {
        super.onVisibleResumed()
        // Runs on every visible resume. The user info result triggers the subscribe status load in
        // turn.
        apiManager.loadUserInfo()
        // Subscribe info is fetched only when the subscribe manager switch is off.
        if (!SwitchConfigManager.isShowSubscribeManager) {
            apiManager.loadSubscribeInfo()
        }
    }

    abstract val subscribeView: View?
    abstract val logOffView: View?
    abstract val logoutView: View?
    abstract val unsubscribeView: View?
    abstract val orderView: View?
    abstract val ringView: View?
    abstract val checkUpdateView: View?
    abstract val commonProblemView: View?
    abstract val loginView: View?

    open val filingView: View? get() = null

    override fun onFirstResume() {
        super.onFirstResume()
        // Listeners are attached once, on the first resume. Later resumes only reload data.
        orderView?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToVip(requireActivity(), bundleOf(
                "orderFrom" to "mine"
            ), null)
        }
        subscribeView?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToAutoLogin(requireActivity(), false, null)
        }
        logOffView?.setOnClickListener {
            showLogOffDialog()
        }
        checkUpdateView?.setOnClickListener {
            apiManager.checkVersion()
        }
        commonProblemView?.setOnClickListener {
            startFragmentNavigationFinish("/servicecenter/mine/CommonProblemActivity")
        }
        unsubscribeView?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToRingUnSubscribePage(
                requireActivity(), bundleOf(
                    "unSubscribe_Url" to unsubscribeUrl,
                    "goodsType" to goodsType
                )
            )
        }
        // This is the initial state from the switch. onSubscribeStatus can change it afterwards.
        ringView?.setGone(!SwitchConfigManager.isShowSubscribeManager)
        ringView?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToLoginPage(requireActivity())
        }
        logoutView?.setOnClickListener {
            showLogoutDialog()
        }
        loginView?.setOnClickListener {
            showLogin()
        }
        loginView?.setGone(!SwitchConfigManager.isFeedBackPageShow)
        helpView?.setOnClickListener {
            // 帮助与服务
            startFragmentNavigationFinish(
                "/servicecenter/mine/HelpAndServiceActivity", bundleOf(
                    "title" to helpTitle
                )
            )
        }
        aboutView?.setOnClickListener {
            AnalyticsHelper.getVipLoginFacade()?.startToWebViewPage(
                requireActivity(), 6, bundleOf(
                    "title" to aboutTitle
                )
            )
        }
        menuAdapter?.let {
            it.setOnItemClickListener { _, _, position -> handleItemClick(position) }
            // Initial menu items come from switches. Item 3 is later re-evaluated by
            // onSubscribeStatus.
            setMenuItemVisible(9, SwitchConfigManager.isFeedBackPageShow)
            setMenuItemVisible(3, SwitchConfigManager.isShowSubscribeManager)
        }
        filingView?.setOnClickListener {
            startRoute("/servicecenter/mine/FilingInfoActivity")
        }
    }
}
