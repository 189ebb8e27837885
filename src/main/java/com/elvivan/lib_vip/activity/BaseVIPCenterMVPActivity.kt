package com.elvivan.lib_vip.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.SubscribeRuleBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.adapter.BasePackageAdapter
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.utils.CSVIPLocalMMKVUtil
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.lxj.xpopup.XPopup
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ToastUtil
import javax.inject.Inject

/**
 * Member centre base: the goods of the first member group in a horizontal package list, the pay
 * method choice, the renewal rule and agreement box of the selected goods, and Pay, which creates
 * the order through [CSPayManager]. The screen hands its views over through the getters below.
 * Pay results come back through [PayCallbackForwarder], goods and rules through
 * [VipCenterCallbackForwarder].
 */
abstract class BaseVIPCenterMVPActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {

    /** Route extras, filled by BaseVIPCenterMVPActivity__TheRouter__Autowired. */
    @JvmField
    var silentFinish = false
    @JvmField
    var delayCloseButton = false
    @JvmField
    var customEventBean: CSCustomEventBean? = null
    @JvmField
    var reloadingBean: ReloadingBean? = null
    @JvmField
    var insideFlag = 0
    @JvmField
    var source: String? = null

    @Inject
    lateinit var mMemberPackageHorizontalAdapter: MemberPackageHorizontalAdapter

    /** A screen with its own package list adapter hands it over here. */
    open fun getPackageAdapterOverride(): BasePackageAdapter<*>? = null
    private val packageAdapter get() = getPackageAdapterOverride() ?: mMemberPackageHorizontalAdapter

    abstract val packageListView: RecyclerView?
    abstract val recordNameView: TextView?
    abstract val recordTimeView: TextView?
    abstract val recordImageView: AppCompatImageView?
    abstract val goodsIconView: AppCompatImageView?
    abstract val doctrineView: TextView?
    abstract val closeButtonView: View?
    abstract val priceDescView: TextView?
    abstract val recordContainerView: View?
    abstract val agreeCheckView: View?
    abstract val agreementView: View?
    abstract val paymentGroupView: View?
    abstract val wechatPayView: View?
    abstract val aliPayView: View?
    abstract val huaweiPayView: View?

    /** "wechat", "ali" or "huawei"; the goods list offers only the goods that name it. */
    var payType = SwitchConfigManager.defaultPayType

    var selectedGoods: GoodsListBean? = null
        private set
    private var shortCutGoods: GoodsListBean? = null
    private var goodsList: List<GoodsListBean> = emptyList()
    private val ruleBeans = mutableListOf<SubscribeRuleBean>()
    var rulePopInfo: RulePopWindowInfoBean? = null
        private set

    val payManager by lazy {
        CSPayManager(this).apply { setListener(PayCallbackForwarder(this@BaseVIPCenterMVPActivity)) }
    }

    val apiManager by lazy {
        CSBaseVCApiManager(this).apply { setListener(VipCenterCallbackForwarder(this@BaseVIPCenterMVPActivity)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadIntentData()
    }

    open fun initView() {
        closeButtonView?.setOnClickListener { finishWithResult(false) }
        wechatPayView?.setOnClickListener { selectPayType("wechat") }
        aliPayView?.setOnClickListener { selectPayType("ali") }
        agreeCheckView?.setOnClickListener { it.isSelected = !it.isSelected }
        doctrineView?.setOnClickListener { onPayClick() }
        packageListView?.apply {
            layoutManager = LinearLayoutManager(this@BaseVIPCenterMVPActivity, LinearLayoutManager.HORIZONTAL, false)
            packageAdapter.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.package_layout || view.id == R.id.discount_info) onPackageSelected(position)
            }
            adapter = packageAdapter
        }
    }

    /**
     * The cached goods show at once; the list is asked for again and replaces them when it comes.
     */
    open fun loadIntentData() {
        CSVIPLocalMMKVUtil.goodsList?.takeIf { it.isNotEmpty() }?.let { handleVipPackageList(it) }
        apiManager.clearState()
    }

    /**
     * Groups the goods per member group (cached in CSVIPLocalMMKVUtil) and lists the first group's
     * goods that can be paid with the chosen pay type.
     */
    fun handleVipPackageList(list: List<GoodsListBean>) {
        if (list.isEmpty()) return
        CSVIPLocalMMKVUtil.buildMemberGroups(this, list)
        CSVIPLocalMMKVUtil.goodsList = list.toMutableList()
        goodsList = CSVIPLocalMMKVUtil.memberGroups?.firstOrNull()?.goodsList ?: list
        val payTypes = goodsList.mapNotNull { it.payType }.joinToString(",")
        // A pay type no goods offers gives way to one that is offered.
        if (!payTypes.contains(payType)) payType = if (payTypes.contains("wechat")) "wechat" else if (payTypes.contains("ali")) "ali" else payType
        wechatPayView?.visibility = if (payTypes.contains("wechat")) View.VISIBLE else View.GONE
        aliPayView?.visibility = if (payTypes.contains("ali")) View.VISIBLE else View.GONE
        huaweiPayView?.visibility = View.GONE
        paymentGroupView?.visibility = View.GONE
        selectPayType(payType)
    }

    fun selectPayType(type: String) {
        payType = type
        wechatPayView?.isSelected = type == "wechat"
        aliPayView?.isSelected = type == "ali"
        val list = goodsList.filter { it.payType?.contains(type) == true }
        packageAdapter.setList(list)
        if (list.isEmpty()) return
        val keep = list.indexOfFirst { it.id == selectedGoods?.id }
        if (keep >= 0) packageAdapter.selectPackage(keep) else packageAdapter.selectDefaultPackage()
        onGoodsSelected(packageAdapter.getSelectedPackage())
    }

    fun onPackageSelected(position: Int) {
        packageAdapter.selectPackage(position)
        packageListView?.smoothScrollToPosition(position)
        onGoodsSelected(packageAdapter.getSelectedPackage())
    }

    /** Shows the goods' button text and asks for its renewal rule (cached per goods and pay type). */
    open fun onGoodsSelected(goods: GoodsListBean?) {
        selectedGoods = goods ?: return
        doctrineView?.text = goods.doctrine?.takeIf { it.isNotEmpty() } ?: if (goods.category == "5") "立即升级" else "立即开通"
        val rule = ruleBeans.find { it.goodsId == goods.id && it.payType == payType && it.gType == goods.gType }
        if (rule != null) updateAgreement(rule) else apiManager.requestPay(payType, goods.id, goods.gType)
    }

    /** The rule of getCompliance for the selected goods; null when it could not be had. */
    open fun onSchemeAdded(rule: SubscribeRuleBean?) {
        rule?.let { ruleBeans.add(it) }
        updateAgreement(rule)
    }

    /**
     * A rule with agreement text shows it with the price in the price line and shows the agreement
     * box, ticked as the rule says; without one both hide and the box counts as ticked.
     */
    private fun updateAgreement(rule: SubscribeRuleBean?) {
        val goods = selectedGoods ?: return
        if (rule?.agreementInfoDTO == null) {
            agreeCheckView?.visibility = View.GONE
            agreeCheckView?.isSelected = true
            priceDescView?.visibility = View.GONE
            return
        }
        val price = goods.price?.stripTrailingZeros()?.toPlainString() + "元/" + goods.duration + goods.showTimeUnit
        priceDescView?.visibility = View.VISIBLE
        priceDescView?.text = rule.agreementInfoDTO!!.text + (rule.afterText?.replace("{{price}}/{{period}}", price) ?: "")
        agreeCheckView?.visibility = if (rule.renewPop == 3) View.GONE else View.VISIBLE
        agreeCheckView?.isSelected = rule.renewSelect == 1
    }

    private val payDescPopup by lazy {
        PaymentAgreementDescXPopup(this).apply { setOnStartNextStepClickListener(ActivityReloadAction(this@BaseVIPCenterMVPActivity)) }
    }

    /**
     * The rule popup of formatCompliance, asked for when Pay is tapped with the box unticked: its
     * button ticks the box and pays.
     */
    open fun onRuleInfoLoaded(bean: RulePopWindowInfoBean?) {
        rulePopInfo = bean
        val goods = selectedGoods
        if (bean == null || goods == null) {
            ToastUtil.show("请阅读并同意协议")
            return
        }
        val countdown = ruleBeans.find { it.goodsId == goods.id && it.payType == payType }?.subCount ?: 0
        payDescPopup.setPackageInfo(goods, bean, countdown)
        XPopup.Builder(this).asCustom(payDescPopup).show()
    }

    open fun onPayClick() {
        val goods = selectedGoods ?: return ToastUtil.show("请选择套餐")
        if (agreeCheckView?.visibility == View.VISIBLE && agreeCheckView?.isSelected != true) {
            apiManager.requestGoods(goods.id, goods.gType)
            return
        }
        payWithSelectedGoods()
    }

    /** The agreement was confirmed: the box is ticked and the selected goods paid. */
    fun autoSelectAndPay() {
        agreeCheckView?.isSelected = true
        payWithSelectedGoods()
    }

    fun payWithSelectedGoods() {
        val goods = selectedGoods ?: return
        val planType = if (goods.category == "5") "memberUpgrade" else "member"
        when (payType) {
            "wechat" -> payManager.createOrder(goods.realPrice, goods.id, goods.discountAmount, planType, goods.gType, false, goods.couponIds, source)
            "ali" -> payManager.startPay(goods.realPrice, goods.id, goods.discountAmount, planType, goods.gType, goods.isSubscribe, goods.couponIds, source)
            "huawei" -> payManager.requestHuaweiPay(goods.osProduct.orEmpty(), goods.huaweiGoodsType, goods.realPrice, goods.id, goods.discountAmount, planType, goods.gType, goods.couponIds, source)
            else -> ToastUtil.show("不支持的支付方式")
        }
    }

    /** Goods detail asked for by a short-cut or retention offer. */
    open fun onPackageRouteResult(goods: GoodsListBean?, sourceType: String) {
        if (goods == null) {
            ToastUtil.show("套餐信息获取失败")
            return
        }
        if (sourceType == "shortCut") shortCutGoods = goods else {
            selectedGoods = goods
            payWithSelectedGoods()
        }
    }

    /** The payment was cancelled: the screen stays. */
    open fun onPayCancel() {
        hideLoading()
    }

    open fun onPaySuccess() {
        hideLoading()
    }

    /** The payment did not complete (or could not start): its message, the screen stays. */
    open fun onPayMessage(msg: String) {
        hideLoading()
        ToastUtil.show(msg)
    }

    /** An upgrade was paid. */
    open fun onUpgradeSuccess() {
        ToastUtil.show("升级成功")
        finishWithResult(true)
    }

    /** The order was created. */
    open fun reportOrderEvent() {
        val bean = CSCustomEventBean()
        bean.eventName = "vipcenterorder"
        bean.eventSource = customEventBean?.eventName ?: source
        selectedGoods?.let { bean.amount = it.realPrice }
        bean.payType = if (payType == "ali") "支付宝" else "微信"
        analytics.AnalyticsHelper.getCustomEventReporter()?.onCustomEventUpload(this, bean)
    }

    /** The order was reported paid by the backend (the member flag is set by the pay presenter). */
    open fun onPayUnknown() {
        ToastUtil.show("支付成功")
        finishWithResult(true)
    }

    /** Closes the page (an H5 page asks for it). */
    fun closePage(paid: Boolean) = finishWithResult(paid)

    private fun finishWithResult(paid: Boolean) {
        setResult(if (paid) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmStatic
        fun callHandleVipPackageList(activity: BaseVIPCenterMVPActivity<*, *, *>, list: List<GoodsListBean>) =
            activity.handleVipPackageList(list)

        @JvmStatic
        fun getShortCutGoods(activity: BaseVIPCenterMVPActivity<*, *, *>): GoodsListBean? = activity.shortCutGoods
    }
}
