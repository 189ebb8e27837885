/*
 * Provides an abstract base activity for a membership purchase screen: subclasses supply the views
 * through the abstract getters, and this class fills them, loads plans and dispatches payment. On
 * create it may block screenshots, reports a visit, binds clicks, reads the scheme extra, and then
 * either shows the cached member groups or requests the goods list once. A fetched list is grouped
 * by member, sorted by weight, and cached and shown only when it differs from the cache. Payment
 * goes through the lazily built pay manager using the type chosen with selectPayType. Its
 * callbacks end in tracking, a result code and finish, while a record banner loops on the main
 * handler.
 */
package com.elvivan.lib_vip.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import analytics.AnalyticsHelper
import event.MessageEvent
import permission.PermissionHelper
import com.lxj.xpopup.XPopup
import toast.ToastUtil
import com.elvivan.lib_common_new.util.MaskedPhoneGenerator
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.fragment.BaseVipCenterFragment
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.lib_vip.widget.dialog.VipShortCutXpopup
import me.charity.core.R
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.loadImage
import me.charity.core.ext.postEvent
import me.charity.core.ext.viewDimen
import app.carousel.CarouselOpeningRecordBean
import app.carousel.MemberGoodsBean
import app.bean.SchemeInfoBean
import app.model.SubscribeRuleBean
import servicecenter.api.ServiceCenterApi
import java.util.Random

/**
 * Type parameters pass straight to BaseMvpActivity; every view getter below is used through a null
 * check, so a subclass can return null to skip that part of the UI.
 */
abstract class BaseVIPCenterExActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>>() : BaseMvpActivity<VB, V, P>() {

    /** 来源页面 */
    @JvmField
    var sourcePage: String? = null
    /**
     * Sent as the isinside value with the vipcenter.pay and vipcenter.order events.
     */
    @JvmField
    var isInside = 0
    /**
     * When set, its eventName replaces sourcePage as eventSource in every custom event this class
     * uploads.
     */
    @JvmField
    var customEventBean: CSCustomEventBean? = null

    /** 当前选中的套餐 */
    var currentGoods: GoodsListBean? = null

    /** 方案配置信息 */
    var schemeInfo: SchemeInfoBean? = null

    /** 会员开通轮播记录 */
    lateinit var mMemberOpeningRecordList: List<CarouselOpeningRecordBean>
    /**
     * Index of the next record rotateMemberBanner shows; it wraps to 0 once it reaches the list
     * size.
     */
    private var carouselIndex = 0
    /**
     * Goods picked by onGoodsAction for the shortcut popup; showShortCutPopup and the popup's pay
     * listener both read it.
     */
    private var shortCutGoods: GoodsListBean? = null


    /**
     * Passed to the pay manager's queryOrder when a CS_5 event arrives.
     */
    private var pendingPayEvent: String? = null
    /**
     * Set through selectPayType; payForPackage matches wechat, ali and huawei, so the default
     * falls through to its error branch.
     */
    private var payType = "unknow"
    // ==================== 延迟初始化组件 ====================
    private val vipShortCutXpopupHolder = lazy { VipShortCutXpopup(this).also { xPopup: VipShortCutXpopup ->
        xPopup.setOnStartPayClickListener { canPay: Boolean, payType: String ->
            if (canPay) {
                // The payType tested below is the popup's lambda argument, which shadows the
                // field; nothing happens when canPay is false or shortCutGoods is null.
                shortCutGoods?.let { goods ->
                    val payType2 = if (goods.category == "5") "memberUpgrade" else "member"
                    // Same dispatch as payForPackage but without its tracking, and an unknown type
                    // shows a toast instead of showError.
                    when (payType) {
                        "wechat" -> getPayManager().createOrder(goods.realPrice, goods.id, goods.discountAmount, payType2, goods.gType, false, goods.couponIds, sourcePage)
                        "ali" -> getPayManager().startPay(goods.realPrice, goods.id, goods.discountAmount, payType2, goods.gType, goods.isSubscribe, goods.couponIds, sourcePage)
                        "huawei" -> getPayManager().requestHuaweiPay(goods.osProduct ?: "", goods.huaweiGoodsType, goods.realPrice, goods.id, goods.discountAmount, payType2, goods.gType, goods.couponIds, sourcePage)
                        else -> {
                            ToastUtil.show("不支持的支付方式")
                        }
                    }

                }
            }
        }
    } }

    /**
     * Built on first getPayManager call; each pay callback below is forwarded to one of this
     * activity's hooks, so subclasses react by overriding those hooks rather than the listener.
     */
    private val payManagerHolder = lazy {
        CSPayManager(this).apply {
            setListener(object : PayCallback {
                override fun onPayStart() {
                    // Qualified with this@ because the anonymous callback has its own onPayCancel.
                    this@BaseVIPCenterExActivity.onPayCancel()
                }

                override fun onPayCancel() {
                    onPaySuccess()
                }

                override fun onPayVerify() {
                    onUpgradeSuccess()
                }

                override fun onPayError(msg: String) {
                    showPayMessage(msg)
                }

                override fun onPayFinish() {
                    trackOrderClick()
                }

                override fun onPayUnknown() {
                    onPayDone()
                }
            })
        }
    }
    /**
     * Empty hook called from the pay listener's onPayStart.
     */
    open fun onPayCancel() {}
    /**
     * Built on first getApiManager call; of its listener methods only showGoodsList acts, feeding
     * the list into groupGoodsByMember.
     */
    private val apiManagerHolder = lazy {
        CSBaseVCApiManager(this).apply {
            setListener(object : CSBaseVCApiManager.Listener {
                override fun showGoodsDetail(goods: GoodsListBean?, type: String) {
                }
                override fun showGoodsList(vipCenterBean: List<GoodsListBean>) {
                    // 将商品列表转换为按会员分组的MemberGoodsBean列表
                    groupGoodsByMember(vipCenterBean)
                }
                override fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
                }
                override fun showPayDialog(bean: SubscribeRuleBean?) {

                }

            })
        }
    }

    /**
     * 将商品列表按会员ID分组
     */
    private fun groupGoodsByMember(list: List<GoodsListBean>) {
        // An empty list returns before caching, so the cached and shown packages stay as they
        // were.
        if(list.isEmpty()){
            return
        }

        // 将GoodsListBean列表转换为MemberGoodsBean列表
        val memberGroups = mutableListOf<MemberGoodsBean>()
        // Holds ids already grouped; it accepts null, so all goods without a member id share one
        // group.
        val memberIds = HashSet<String?>()

        for (goods in list) {
            // Each goods is stamped with the current display style and parses its extended field
            // before grouping.
            goods.dataType= SwitchConfigManager.vipGoodsShowStyle
            goods.parseExtendFeild(this)

            // 设置会员ID、名称和权重
            if (goods.memberInfos != null && goods.memberInfos!!.isNotEmpty()) {
                // Only the first member info entry counts; goods without member infos keep
                // whatever member fields they already have.
                goods.memberId = goods.memberInfos!![0].memberId
                goods.memberName = goods.memberInfos!![0].memberName
                goods.memberWeight = goods.memberInfos!![0].memberWeight
            }

            // Example: goods with member ids A, B, A give two groups, A holding the first and
            // third goods in input order.
            if (memberIds.contains(goods.memberId)) {
                // 该会员已存在，将商品添加到现有会员组
                val existingGroup = memberGroups.find { it.memberId == goods.memberId }
                existingGroup?.goodsList?.add(goods)
            } else {
                // 创建新的会员组
                memberIds.add(goods.memberId)
                val memberGroup = MemberGoodsBean().apply {
                    this.memberId = goods.memberId
                    this.memberName = goods.memberName
                    this.memberWeight = goods.memberWeight
                }
                memberGroup.goodsList.add(goods)
                memberGroups.add(memberGroup)
            }
        }

        // Ascending by memberWeight, so the lightest member group comes first.
        memberGroups.sortWith (Comparator { o1: MemberGoodsBean, o2: MemberGoodsBean ->
            (o1.memberWeight - o2.memberWeight)
        })



        // cacheVipPackages decides whether the UI is refreshed.
        cacheVipPackages(memberGroups)
    }

    // ==================== 抽象方法 ====================
    abstract fun getTitleTextView(): TextView?
    abstract fun getSubtitleTextView(): TextView?
    abstract fun getPriceTextView(): AppCompatTextView?
    abstract fun getActionButton(): TextView?
    abstract fun getCloseButton(): View?
    abstract fun getBannerView(): View?
    abstract fun getHeaderImageView(): AppCompatImageView?
    abstract fun showVipPackages(vipPackages: List<MemberGoodsBean>)
    /**
     * Target of the action button click; a null fragment makes that click do nothing.
     */
    abstract fun getVipCenterFragment(): BaseVipCenterFragment<*, *, *>?

    // ==================== 缓存配置 ====================

    private class CachedMemberListType : TypeToken<List<MemberGoodsBean>>()
    /**
     * TypeToken subclasses keep the generic list type so Gson can rebuild MemberGoodsBean lists in
     * cacheVipPackages.
     */
    private class RefreshedMemberListType : TypeToken<List<MemberGoodsBean>>()
    // ==================== 控制标志 ====================
    @JvmField
    var shouldHideOnEnter = false
    /**
     * Main-thread handler that drives the 500 ms pauses in the banner show and hide loop.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    var isDelayedBannerEnabled = false
    private var waitingPayResult = false
    /**
     * Guards requestVipPackages so the goods list is requested at most once per activity instance.
     */
    private var hasRequestedPackages = false
    // ==================== Getter方法 ====================
    fun getVipShortCutXpopup() = vipShortCutXpopupHolder.value
    /**
     * The pay and API managers are created lazily on first access and then reused.
     */
    fun getPayManager() = payManagerHolder.value
    fun getApiManager() = apiManagerHolder.value

    /**
     * 构建会员开通记录数据
     */
    fun buildMemberRecords(): List<CarouselOpeningRecordBean> {
        // Builds exactly 30 records; MaskedPhoneGenerator must return at least 30 entries because
        // each position indexes its list directly.
        val records = mutableListOf<CarouselOpeningRecordBean>()
        val mobileList = MaskedPhoneGenerator.generatePhoneNumbers()
        // The avatar index starts at a random value in 0..35 and walks up, wrapping after 36, so
        // avatar names run from cs_vip_header_image_0 to cs_vip_header_image_36.
        var index = Random().nextInt(36)

        // Example: a start of 30 gives avatars 30..36 for positions 0..6, then 0..22 for positions
        // 7..29.
        for (position in 0 until 30) {
            if (index >= 37) {
                index = 0
            }

            // Positions 0..17 get 终身会员, 18..23 季卡会员 and 24..29 年卡会员; the time is position/3+1
            // minutes, so 0..2 read 1分钟前 and 27..29 read 10分钟前.
            val recordInfo = CarouselOpeningRecordBean(
                ResourceUtils.getDrawableIdByName("cs_vip_header_image_$index"),
                mobileList[position].orEmpty(),
                if (position < 18) "终身会员" else if (position in 18..23) "季卡会员" else "年卡会员",
                "${position / 3 + 1}分钟前"
            )

            records.add(recordInfo)
            index++
        }

        return records
    }
    /**
     * This and the next two overrides return the opposite of whatever the base class answers.
     */
    override fun isImmersionEnabled(): Boolean {
        return !super.isImmersionEnabled()
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    override fun needsEventBus(): Boolean {
        return !super.needsEventBus()
    }

    // ==================== 回调方法 ====================
    open fun onPaySuccess() {
        // 埋点：购买成功（来自vipcenter）
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "vipcenter.pay", mapOf("source" to (sourcePage ?: "未知"), "isinside" to isInside))
        // Reports success, closes the shortcut popup, clears launcher shortcuts and marks the user
        // a member, then opens the service center for a result; onPayDone repeats these steps
        // exactly.
        trackPaySuccess()
        dismissShortCutIfShowing()
        ShortcutHelper.removeAllShortcuts(this)
        UserInfoManager.isMember = true
        showToast("支付成功")

        // On return, a tourist under touristLoginMethod 1 with payment allowed must pass the login
        // check before finishing; everyone else finishes with RESULT_OK.
        ServiceCenterApi.launchForResult(this) { code, message ->
            if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isPayAllowed()) {
                checkLoginThenFinish()
            } else {
                finishWithResult(true)
            }
        }
    }

    private fun reportPayResult(event: String?) {
        if (!waitingPayResult) return

        // Cleared before the query, so a repeated CS_5 event cannot query again until the flag is
        // set anew.
        waitingPayResult = false
        getPayManager().queryOrder(event)
    }

    /**
     * Event name precedence: pay_success, overridden by splash_pay_success for splash or guide
     * sources, overridden in turn by the upgrade event when the current goods has category 5.
     */
    private fun trackPaySuccess() {
        val trackBean = CSCustomEventBean()
        trackBean.eventName = "pay_success"
        if (sourcePage == "splash_page" || sourcePage == "guide_page") {
            trackBean.eventName = "splash_pay_success"
        }
        if (currentGoods?.category == "5") {
            trackBean.eventName = "package_upgrade_one_time_pay_success"
        }

        trackBean.eventSource = if (customEventBean != null) customEventBean!!.eventName else sourcePage
        currentGoods?.let { trackBean.amount = it.realPrice }
        // Any pay type other than ali, including huawei and the default, is reported as 微信.
        trackBean.payType = "微信"
        if (payType == "ali") {
            trackBean.payType = "支付宝"
        }
        trackBean.extendAttribute1 = UserInfoManager.userId.toString()

        AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, trackBean)
    }

    /**
     * Same steps as onPaySuccess; the pay listener routes onPayUnknown here.
     */
    open fun onPayDone() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "vipcenter.pay", mapOf("source" to (sourcePage ?: "未知"), "isinside" to isInside))
        trackPaySuccess()
        dismissShortCutIfShowing()
        ShortcutHelper.removeAllShortcuts(this)
        UserInfoManager.isMember = true
        showToast("支付成功")

        ServiceCenterApi.launchForResult(this) { code, message ->
            if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isPayAllowed()) {
                checkLoginThenFinish()
            } else {
                finishWithResult(true)
            }
        }
    }

    /**
     * Uploads a vipcenterorder event with the same source, amount and pay type rules as
     * trackPaySuccess.
     */
    fun trackOrderClick() {
        val trackBean = CSCustomEventBean()
        trackBean.eventName = "vipcenterorder"
        trackBean.eventSource = if (customEventBean != null) customEventBean!!.eventName else sourcePage
        currentGoods?.let { trackBean.amount = it.realPrice }
        trackBean.payType = "微信"
        if (payType == "ali") {
            trackBean.payType = "支付宝"
        }
        trackBean.extendAttribute1 = UserInfoManager.userId.toString()

        AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, trackBean)
    }
    /**
     * 检查登录状态并处理
     */
    fun checkLoginThenFinish() {
        // Finishes with RESULT_OK only from the callback passed to checkLogin.
        PermissionHelper.checkLogin(this) {
            finishWithResult(true)
        }


    }

    /**
     * Creates the lazy popup if it was never built, then dismisses it only if it is showing.
     */
    fun dismissShortCutIfShowing() {
        with(getVipShortCutXpopup()) {
            if (isShow) dismiss()
        }
    }

    /**
     * Unlike the pay success hooks, this sends no vipcenter.pay event and leaves
     * UserInfoManager.isMember unchanged.
     */
    open fun onUpgradeSuccess() {
        trackPaySuccess()
        dismissShortCutIfShowing()
        ShortcutHelper.removeAllShortcuts(this)
        showToast("升级成功")

        ServiceCenterApi.launchForResult(this) { code, message ->
            if (UserInfoManager.isTourist && SwitchConfigManager.touristLoginMethod == 1 && isPayAllowed()) {
                checkLoginThenFinish()
            } else {
                finishWithResult(true)
            }
        }
    }

    /**
     * Receives the message from the pay listener's onPayError; the base does nothing with it.
     */
    open fun showPayMessage(msg: String) {
        // 子类可重写此方法
    }

    /**
     * Subclasses can return false to skip the tourist login check after payment.
     */
    open fun isPayAllowed(): Boolean {
        return true
    }
    /**
     * 退出（返回键/关闭按钮）
     */
    open fun finishAsCancel() {

        // Ends as a cancel: posts CS_2 and sets RESULT_CANCELED through finishWithResult.
        finishWithResult(false)

    }

    /**
     * 关闭页面前回调
     */
    open fun onBeforeFinish() {
        // 子类可重写此方法
    }

    /**
     * Does nothing while the close button is INVISIBLE, which covers the first 3 seconds when
     * shouldHideOnEnter is set, so back presses and payment results are ignored then. With
     * isCloseClick it defers to finishAsCancel so subclasses can override cancel; otherwise it
     * posts CS_1 or CS_2, sets RESULT_OK or RESULT_CANCELED, runs onBeforeFinish and finishes.
     */
    private fun finishWithResult(original: Boolean, isCloseClick: Boolean = false) {
        val closeButton = getCloseButton()
        if (closeButton != null && View.INVISIBLE == closeButton.visibility) return

        if (isCloseClick) {
            finishAsCancel()
        } else {
            postEvent(MessageEvent(if (original) "CS_1" else "CS_2"))
            setResult(if (original) RESULT_OK else RESULT_CANCELED)
            onBeforeFinish()
            finish()
        }
    }

    // ==================== 数据请求方法 ====================
    /**
     * 请求套餐商品列表
     */
    fun requestVipPackages() {
        if (hasRequestedPackages) return
        hasRequestedPackages = true

        // 调用CSBaseVCApiManager的clearState方法来请求商品列表
        getApiManager().clearState()
    }

    /**
     * Queries order status only when the scheme has a non-empty goodsId; a null scheme or empty id
     * is skipped.
     */
    fun requestSchemeData() {
        schemeInfo?.goodsId?.takeIf { it.isNotEmpty() }?.let {
            getApiManager().requestOrderStatus(it)
        }
    }

    fun selectPayType(type: String) {
        payType = type
    }

    // ==================== 缓存相关方法 ====================

    /**
     * 缓存套餐数据
     */
    fun cacheVipPackages(vipPackages: List<MemberGoodsBean>) {
        // Empty input changes nothing. With a non-empty cache, both lists are deep-copied through
        // JSON and countNo, is_check and upgradeSelectedIndex are zeroed on goods and sub goods,
        // so selection state alone never counts as a change.
        if (vipPackages.isEmpty()) return

        // 如果有缓存，需要检查是否修改过内容
        CSVIPLocalMMKVUtil.memberGroups?.takeIf { it.isNotEmpty() }?.let { cachedPackages ->
            val jsonCache = GsonUtils.fromJson<List<MemberGoodsBean>>(
                GsonUtils.toJson(cachedPackages),
                 CachedMemberListType().type
            )
            for (memberGroup in jsonCache) {
                for (goods in memberGroup.goodsList) {
                    goods.countNo = 0
                    goods.is_check = 0
                    goods.upgradeSelectedIndex = 0
                    if (goods.subList?.isNotEmpty() == true) {
                        for (subGoods in goods.subList!!) {
                            subGoods.countNo = 0
                            subGoods.is_check = 0
                            subGoods.upgradeSelectedIndex = 0
                        }
                    }
                }
            }
            // 对刷新数据也进行标准化处理
            val jsonRefresh = GsonUtils.fromJson<List<MemberGoodsBean>>(
                GsonUtils.toJson(vipPackages),
                RefreshedMemberListType().type
            )
            for (memberGroup in jsonRefresh) {
                for (goods in memberGroup.goodsList) {
                    goods.countNo = 0
                    goods.is_check = 0
                    goods.upgradeSelectedIndex = 0
                    if (goods.subList?.isNotEmpty() == true) {
                        for (subGoods in goods.subList!!) {
                            subGoods.countNo = 0
                            subGoods.is_check = 0
                            subGoods.upgradeSelectedIndex = 0
                        }
                    }
                }
            }
            // 比较内容是否有变化
            if (GsonUtils.toJson(jsonCache) == GsonUtils.toJson(jsonRefresh)) {
                // Same content: neither the cache nor the UI is touched, so the list already on
                // screen stays.
                LogUtils.d("jsonCache is eq vipjson")
                return
            }

        }
        // 保存到缓存
        CSVIPLocalMMKVUtil.memberGroups = vipPackages.toMutableList()

        // 更新UI
        showVipPackages(vipPackages)
    }

    /**
     * 加载方案配置和套餐数据
     */
    open fun loadSchemeAndPackages() {
        // 获取方案配置信息
        schemeInfo = if (Build.VERSION.SDK_INT >= 33) {
            // API 33 and up use the typed overload; older versions cast, so a missing or
            // wrong-typed extra leaves schemeInfo null.
            intent.getSerializableExtra("schemeInfoBean", SchemeInfoBean::class.java)
        } else {
            intent.getSerializableExtra("schemeInfoBean") as? SchemeInfoBean
        }

        // 请求方案对应的商品数据
        requestSchemeData()

        // 构建会员开通记录
        mMemberOpeningRecordList = buildMemberRecords()

        // 显示会员开通Banner
        showBanner()

        // 获取套餐数据
        if (!CSVIPLocalMMKVUtil.memberGroups.isNullOrEmpty()) {
            // A non-empty cache is shown directly and returns before requestVipPackages, so no
            // fresh list is fetched in that case.
            CSVIPLocalMMKVUtil.memberGroups?.let {
                showVipPackages(it)
                return
            }
        }

        requestVipPackages()

    }

    /**
     * sourcePage, customEventBean and shouldHideOnEnter are read in initView during this call, so
     * values set later have no effect on the visit event or the close-button delay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 未开启录屏开关时禁止截屏录屏
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            // Screens are secured only when both recording switches are off.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        initView()

        loadSchemeAndPackages()

    }

    fun initView() {
        // 埋点：浏览VIP中心（来自vipcenter）
        val trackBean = CSCustomEventBean()
        trackBean.eventName = "visit_vip_center"
        if (sourcePage == "splash_page" || sourcePage == "guide_page") {
            trackBean.eventName = "visit_splash_vip_center"
        }
        trackBean.eventSource = if (customEventBean != null) customEventBean!!.eventName else sourcePage
        trackBean.extendAttribute1 = UserInfoManager.userId.toString()
        AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, trackBean)
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "vipcenter.open", mapOf("source" to (sourcePage ?: "未知")))

        // 初始化点击事件
        bindClickListeners()

        // 进入页面时暂时隐藏关闭按钮，3秒后恢复
        if (shouldHideOnEnter) {
            // Hidden and disabled for 3000 ms; since finishWithResult checks for INVISIBLE,
            // finishing by back or close is blocked during this time.
            getCloseButton()?.let { closeBtn ->
                closeBtn.visibility = View.INVISIBLE
                closeBtn.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        closeBtn.visibility = View.VISIBLE
                        closeBtn.isEnabled = true
                    }, 3000
                )
            }
        }
    }

    /**
     * 返回键处理
     */
    override fun onBackPressed() {
        // Back goes through the close path, so it ends in finishAsCancel unless the close button
        // is still hidden.
        finishWithResult(original = false, isCloseClick = true)
    }

    override fun messageEventBusMain(messageEvent: MessageEvent) {
        // Only a CS_5 event triggers the order query in reportPayResult.
        if (messageEvent.tag == "CS_5") {
            reportPayResult(pendingPayEvent) // 通知后台查询
        }
    }

    /**
     * 绑定点击事件
     */
    fun bindClickListeners() {
        // The close button reuses onBackPressed, so both share the hidden-button check.
        getCloseButton()?.setOnClickListener {
            onBackPressed()
        }

        // 操作按钮点击
        getActionButton()?.setOnClickListener {
            getVipCenterFragment()?.onPayButtonClick()
        }
    }

    /**
     * 显示会员开通Banner
     */
    fun showBanner() {
        // Each cycle first loads the next record, then slides the banner up from dp_30 to 0 while
        // fading in over 1000 ms; 500 ms after that, hideBanner runs.
        rotateMemberBanner()

        getBannerView()?.let { container ->
            val slideUpAnimation = ObjectAnimator.ofFloat(
                container, "translationY", container.viewDimen(R.dimen.dp_30).toFloat(), 0f
            )
            val fadeInAnimation = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f)

            AnimatorSet().apply {
                play(slideUpAnimation).with(fadeInAnimation)
                duration = 1000

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mainHandler.postDelayed({ hideBanner() }, 500)
                    }
                })

                start()
            }
        }
    }

    /**
     * 隐藏会员开通Banner
     */
    fun hideBanner() {
        // Slides from 0 to minus dp_30 while fading out over 1000 ms, then, unless the activity is
        // finishing or destroyed, schedules showBanner 500 ms later; one full cycle per record
        // takes about 3 seconds.
        getBannerView()?.let { container ->
            val slideUpAnimation = ObjectAnimator.ofFloat(
                container, "translationY", 0f, -container.viewDimen(R.dimen.dp_30).toFloat()
            )
            val fadeOutAnimation = ObjectAnimator.ofFloat(container, "alpha", 1f, 0f)

            AnimatorSet().apply {
                play(slideUpAnimation).with(fadeOutAnimation)
                duration = 1000

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (isFinishing || isDestroyed) return
                        mainHandler.postDelayed({ showBanner() }, 500)
                    }
                })

                start()
            }
        }
    }

    /**
     * 更新套餐价格显示
     */
    open fun updatePackagePrice(vipPackage: GoodsListBean?) {
        // Stored for the tracking methods and the category 5 checks. Price text drops trailing
        // zeros, e.g. 68.50 shows as 68.5 and 30.00 as 30; a null package or price clears the
        // text.
        currentGoods = vipPackage

        // 更新价格显示
        getPriceTextView()?.text = vipPackage?.price?.stripTrailingZeros()?.toPlainString()

        // 更新操作按钮文案
        getActionButton()?.let { button ->
            var buttonText = currentGoods?.doctrine
            // Falls back to 立即升级 for category 5 and 立即开通 otherwise when doctrine is null or empty.
            if (buttonText.isNullOrEmpty()) {
                buttonText = if ("5" == vipPackage?.category) {
                    "立即升级"
                } else {
                    "立即开通"
                }
            }

            // Splits on the literal two characters backslash and n, not a newline; with exactly
            // two parts the second starts a new line, e.g. A\nB shows A at 16 sp bold above B at
            // 12 sp.
            val textParts = buttonText.split("\\n").toMutableList()
            if (textParts.isNotEmpty() && textParts.size == 2) {
                textParts[1] = "\n" + textParts[1]
            }

            SpanUtils.with(button).run {
                for ((index, textPart) in textParts.withIndex()) {
                    append(textPart).setFontSize(
                        if (index == 0) 16 else 12, true
                    )
                    if (index == 0) {
                        setBold()
                    }
                }
                create()
            }
        }
    }

    /**
     * 支付套餐
     */
    fun payForPackage(vipPackage: GoodsListBean) {
        // Reports the order click before dispatch, so the event is sent even when the pay type is
        // unsupported.
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(this, "vipcenter.order", mapOf("source" to (sourcePage ?: "未知"), "isinside" to isInside))
        trackUpgradeClick()

        // Category 5 goods are sent as memberUpgrade, all others as member.
        val upgradeType = if (vipPackage.category == "5") "memberUpgrade" else "member"
        when (payType) {
            "wechat" -> {
                // WeChat orders always pass false where the ali branch passes isSubscribe.
                getPayManager().createOrder(
                    vipPackage.realPrice,
                    vipPackage.id,
                    vipPackage.discountAmount,
                    upgradeType,
                    vipPackage.gType,
                    false,
                    vipPackage.couponIds,
                    sourcePage
                )
            }
            "ali" -> {
                getPayManager().startPay(
                    vipPackage.realPrice,
                    vipPackage.id,
                    vipPackage.discountAmount,
                    upgradeType,
                    vipPackage.gType,
                    vipPackage.isSubscribe,
                    vipPackage.couponIds,
                    sourcePage
                )
            }
            "huawei" -> {
                // A missing osProduct is passed as an empty string.
                getPayManager().requestHuaweiPay(
                    vipPackage.osProduct ?: "",
                    vipPackage.huaweiGoodsType,
                    vipPackage.realPrice,
                    vipPackage.id,
                    vipPackage.discountAmount,
                    upgradeType,
                    vipPackage.gType,
                    vipPackage.couponIds,
                    sourcePage
                )
            }
            else -> {
                showError("暂不支持该支付方式，请更新升级")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun rotateMemberBanner() {
        // Stops updating banner content once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return

        // Relies on mMemberOpeningRecordList, which loadSchemeAndPackages sets before the first
        // showBanner.
        if (carouselIndex >= mMemberOpeningRecordList.size) {
            carouselIndex = 0
        }

        val record = mMemberOpeningRecordList[carouselIndex]

        getHeaderImageView()?.let { imageView ->
            imageView.loadImage(record.userAvatar)
        }

        // 设置显示内容
        getTitleTextView()?.text = "${record.userMobile} 开通了 ${record.memberName}"
        getSubtitleTextView()?.text = record.recordTime

        getBannerView()?.let { container ->
            container.visibility = View.VISIBLE
            // Alpha starts at 0 so the fade-in in showBanner begins from invisible.
            container.alpha = 0f
        }

        carouselIndex++
    }

    fun trackUpgradeClick() {
        // Only category 5 goods produce this upgrade click event.
        if (currentGoods?.category == "5") {
            val trackBean = CSCustomEventBean()
            trackBean.eventName = "package_upgrade_one_time_pay_click"
            trackBean.eventSource = if (customEventBean != null) customEventBean!!.eventName else sourcePage
            currentGoods?.let { trackBean.amount = it.realPrice }
            trackBean.payType = "微信"
            if (payType == "ali") {
                trackBean.payType = "支付宝"
            }
            trackBean.extendAttribute1 = UserInfoManager.userId.toString()

            AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, trackBean)
        }
    }

    fun showShortCutPopup() {

        // Returns when already showing, so repeated shortcut actions don't stack popups.
        if (getVipShortCutXpopup().isShow) return

        // schemeInfo and shortCutGoods must be non-null here; onGoodsAction sets the goods just
        // before calling.
        getVipShortCutXpopup().xPopupImage = schemeInfo!!.imageUrl
        getVipShortCutXpopup().setGoods(shortCutGoods!!)

        // Outside touches and back don't dismiss it; it closes only through the popup itself or
        // dismissShortCutIfShowing.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(getVipShortCutXpopup())
            .show()

    }
    open fun onGoodsAction(goods: GoodsListBean?, type: String) {

        // shortCut with goods opens the popup; retainWindown without goods shows a toast and
        // finishes with no result set; retainWindown with goods pays directly; any other
        // combination is ignored.
        if(type=="shortCut" && goods!=null){
            shortCutGoods = goods
            showShortCutPopup()

        }else if(type=="retainWindown" && goods==null){
            ToastUtil.show("套餐信息获取失败")
            finish()
        }else if(type=="retainWindown" && goods!=null){
            payForPackage(goods)
        }

    }

}
