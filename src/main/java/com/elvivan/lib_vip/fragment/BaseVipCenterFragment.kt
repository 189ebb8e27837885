/*
 * Runs a membership purchase screen. It lists packages in a RecyclerView, tracks the chosen pay
 * channel and the selected package, and draws the agreement text, renewal check and upgrade entry
 * from a subscription rule that matches the package and channel. Data enters through
 * setVipCenterBeans, which picks a channel in updatePayTypes and then calls refreshPayList.
 * refreshPayList filters the goods by channel and, once the adapter has updated, settles the
 * selection and calls checkRuleBean. That method either reuses a cached rule or asks apiManager,
 * whose listener answers through showPayDialog and updateAgreementUi. Paying goes through
 * onPayButtonClick and onPayConfirmed, which open a popup, request goods or hand off to the host
 * BaseVIPCenterExActivity.
 */
package com.elvivan.lib_vip.fragment

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.model.SubscribeRuleBean
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.navigateFromView
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.activity.BaseVIPCenterExActivity
import com.elvivan.lib_vip.adapter.BasePackageAdapter
import com.elvivan.lib_vip.adapter.MemberPackageHorizontalAdapter
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.utils.CSBaseVCApiManager
import com.elvivan.lib_vip.widget.dialog.CSMemberUpgradeXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementXPopup
import analytics.AnalyticsHelper
import com.lxj.xpopup.XPopup
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import me.charity.core.ext.fragmentColor
import me.charity.core.ext.setGone
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimenPixel
import me.charity.core.frame.decoration.SpacesItemDecoration
import me.charity.core.net.RxHttpHeaderManager
import com.therouter.router.Autowired
import servicecenter.api.ServiceCenterApi
import javax.inject.Inject
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Subclasses supply the views and may leave any of them null; nearly every use goes through a safe
 * call, so a layout without a given view just skips that part.
 */
abstract class BaseVipCenterFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpFragment<VB, V, P>(){

    abstract val wechatView: View?
    abstract val aliView: View?
    open val huaweiView: View?
        get() = null
    /**
     * Only updatePayTypes toggles this view, through setGone, depending on which channels the
     * goods offer.
     */
    abstract val aliHuaweiView: View?
    abstract val recyclerView: RecyclerView?
    abstract val priceTextView: TextView?
    abstract val agreementCheckView: View?
    open val payCheckView: View?
        get() = null
    abstract val upgradeView: View?
    @Inject
    lateinit var mMemberPackageHorizontalAdapter: MemberPackageHorizontalAdapter
    /**
     * Filled by router injection; onAfterViewCreated loads it when it is non-empty.
     */
    @Autowired
    @JvmField
    var goodsArray: Array<GoodsListBean>? = null

    /**
     * Always read back from the adapter's getSelectedPackage after a selection change; while it is
     * null, updateAgreementUi hides the agreement, price and upgrade views.
     */
    private var selectedGoods: GoodsListBean? = null
    /**
     * Holds the last matching rule that had agreementInfoDTO set; both popups read it.
     */
    var ruleBean: SubscribeRuleBean? = null
    /**
     * Becomes true once the user confirms the agreement popup, and from then on every
     * updateAgreementUi leaves the agreement check selected.
     */
    var autoSelected: Boolean = false
    /**
     * When this is 0, refreshPayList also pushes the selected package price to the host activity.
     */
    @Autowired
    @JvmField
    var index:Int = -1

    var goodsList: MutableList<GoodsListBean> = mutableListOf()

    /**
     * Set from the rule's renewPop. Values 1 and 2 show the agreement check and 3 hides it; 2 also
     * makes onPayConfirmed open the pay popup for exchange goods even when the check is selected.
     */
    var displayStateA = 3 //控制协议勾选框的显示状态

    /**
     * Set from the rule's subPop. Value 3 hides upgradeView, and 2 makes confirming the payment
     * request goods instead of opening the order page.
     */
    var displayStateB = 3 //控制升级入口的显示状态

    /**
     * Caches rules so that returning to a package and channel seen before needs no new request;
     * lookups match goodsId, payType and gType together.
     */
    private var ruleBeans = mutableSetOf<SubscribeRuleBean>()

    /**
     * Holds "wechat", "ali", "huawei" or SwitchConfigManager.defaultPayType. Goods are matched by
     * checking whether their own payType string contains this value.
     */
    var payType = "unknow"

    /**
     * Returning 0 from this hook, or null from the hex hooks below, means "fall back to the
     * default resource color".
     */
    open fun getAgreementColorInt(): Int {
        return 0
    }

    open fun getAgreementColorHex(): String? {
        return null
    }

    open fun getAgreementHighlightInt(): Int {
        return 0
    }

    open fun getAgreementHighlightHex(): String? {
        return null
    }

    /**
     * A non-empty hex string wins and falls back to the resource default if parsing throws;
     * otherwise a non-zero int is used, else the default. For example, hex "" and int 0 give the
     * payment_agreement_color resource. Each inner return exits the whole function.
     */
    private fun getAgreementColor():Int {
        val hex = getAgreementColorHex()
        val intColor = getAgreementColorInt()
        val defColor = fragmentColor(com.elvivan.lib_vip_res.R.color.payment_agreement_color)
        return hex?.takeIf { it.isNotEmpty() }?.run {
          return try { Color.parseColor(this)} catch (ex: Exception) {
               ex.printStackTrace()
                defColor
            }
        }?:run {
          return if(intColor != 0) intColor else defColor
        }
    }

    /**
     * Follows the same precedence as getAgreementColor, but the default resource is chosen by
     * RxHttpHeaderManager.productId.
     */
    private fun getAgreementNormalColor():Int {
        val hex = getAgreementHighlightHex()
        val intColor = getAgreementHighlightInt()
        val defColor =
            if (RxHttpHeaderManager.productId == "1006001") fragmentColor(
                com.elvivan.lib_vip_res.R.color.cs_default_payment_agreement_color
            ) else fragmentColor(com.elvivan.lib_vip_res.R.color.payment_agreement_normal_color)
        return hex?.takeIf { it.isNotEmpty() }?.run {
            return try { Color.parseColor(this)} catch (ex: Exception) {
                ex.printStackTrace()
                defColor
            }
        }?:run {
            return if(intColor != 0) intColor else defColor
        }
    }

    /**
     * updateAgreementUi uses this for the price text only when the goods has
     * isAgreementDescHighLight == 1.
     */
    @ColorInt
    open fun getHighlightColor():Int {
       return if (RxHttpHeaderManager.productId == "1006001") fragmentColor(
           com.elvivan.module.common_new.R.color.c_999999
       ) else fragmentColor(com.elvivan.module.common_new.R.color.black)
    }

    /**
     * getPackageAdapter calls this on every access and reads the selection state from its result,
     * so an override should keep returning the same adapter instance.
     */
    open fun createAdapter(): BasePackageAdapter<*>? {
        return null
    }

    fun getPackageAdapter(): BasePackageAdapter<*> {
        return createAdapter()?:mMemberPackageHorizontalAdapter
    }

    override fun onAfterViewCreated() {
        bindClickListeners()

        // 配置套餐列表
        recyclerView?.run {
            setNestedScrollingEnabled(true)
            // On a move event this asks the parent not to intercept, so a scrolling container
            // around the list does not steal horizontal drags. Returning false lets the
            // RecyclerView keep handling the event itself.
            addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_MOVE -> {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    return false
                }
            })
            val packageAdapter = getPackageAdapter()
            packageAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.package_layout -> {
                        onItemSelected(position)
                    }
                    // Tapping the discount info both selects the package and opens its upgrade
                    // options.
                    R.id.discount_info -> {
                        onItemSelected(position)
                        showUpgradeDialog(position)
                }
                }
            }
            adapter = packageAdapter
            // Only the default adapter gets a fixed 135dp height, a horizontal layout and spacing.
            // With vipGoodsShowStyle 1 both spacings are dp_17; otherwise they are dp_23 and
            // dp_20. Custom adapters keep whatever the layout defines.
            if (createAdapter() == null) {
                val params = layoutParams
                params.height = viewDimenPixel(me.charity.core.R.dimen.dp_135)
                layoutParams = params
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                val dpRes = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_23
                val spaceRes = if (SwitchConfigManager.vipGoodsShowStyle == 1) me.charity.core.R.dimen.dp_17 else me.charity.core.R.dimen.dp_20
                val decoration = SpacesItemDecoration(requireContext(), 0)
                decoration.setDividerAttributes(
                    me.charity.core.R.color.transparent,
                    dpRes,
                    spaceRes,
                    spaceRes
                )
                addItemDecoration(decoration)
            }
        }

        //加载商品列表
        goodsArray?.let {
            // An empty injected array is ignored, so the list stays empty until setGoodsArray or
            // setVipCenterBeans supplies data.
            if (it.isNotEmpty()) {
                setVipCenterBeans(it.toList())
            }
        }
    }

    /**
     * Created lazily with requireActivity, so it must first be touched while the fragment is
     * attached. Only the rule popup and pay rule callbacks are forwarded; the goods detail and
     * list callbacks do nothing.
     */
    val apiManager by lazy {
        CSBaseVCApiManager(requireActivity()).apply {
            setListener(object : CSBaseVCApiManager.Listener {
                override fun showGoodsDetail(bean: GoodsListBean?, type: String) = Unit

                override fun showGoodsList(vipCenterBean: List<GoodsListBean>) = Unit

                override fun showRulePopWindow(bean: RulePopWindowInfoBean?) = this@BaseVipCenterFragment.showRulePopWindow(bean)

                override fun showPayDialog(rule: SubscribeRuleBean?) = this@BaseVipCenterFragment.showPayDialog(rule)
            })
        }
    }

    private fun bindClickListeners() {
        wechatView?.setOnClickListener {
            // Clicking the channel that is already active does nothing; a change refilters the
            // list and re-resolves the rule for the new channel.
            if (payType != "wechat") {
                payType = "wechat"
                updatePayTypeViews()
                refreshPayList()
            }
        }

        aliView?.setOnClickListener {
            if (payType != "ali") {
                payType = "ali"
                updatePayTypeViews()
                refreshPayList()
            }
        }

        agreementCheckView?.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        // This second view toggles the same agreement check rather than holding its own state.
        payCheckView?.setOnClickListener {
            agreementCheckView?.run {
                isSelected = !isSelected
            }
        }

        upgradeView?.setOnClickListener {
            // Requests goods for the selected package; selectedGoods must be non-null here.
            apiManager.requestGoods(selectedGoods!!.id, selectedGoods!!.gType)
        }
    }

    /**
     * There is no view for "huawei", so while that channel is active both views are deselected.
     * The host activity is told about every channel change, and the cast assumes the host is a
     * BaseVIPCenterExActivity.
     */
    private fun updatePayTypeViews() {
        wechatView?.isSelected = (payType == "wechat")
        aliView?.isSelected = (payType == "ali")
        (requireActivity() as BaseVIPCenterExActivity<*,*,*>).selectPayType(payType)
    }

    /**
     * Keeps only goods whose non-empty payType contains the current channel; goods with a null or
     * empty payType are dropped. For example, with payType "wechat", goods whose payType includes
     * "wechat" stay.
     */
    fun refreshPayList() {
        updatePayTypeViews()
        if(goodsList.isNotEmpty()){
            val list = goodsList
                .filter {
                    it.payType?.takeIf { pt -> pt.isNotEmpty() }?.run { return@filter contains(payType) } == true
                }
            getPackageAdapter().setList(list)

            // Posted so the adapter has applied the new list before its selection is read. If
            // nothing is selected, the adapter picks its default package.
            recyclerView?.post {
                selectedGoods = getPackageAdapter().getSelectedPackage()
                if (selectedGoods == null) {
                    getPackageAdapter().selectDefaultPackage()
                    selectedGoods = getPackageAdapter().getSelectedPackage()
                } else {
                    // If the adapter already had a selection, any other item whose effective bean
                    // (the chosen upgrade option, if any) is still checked gets is_check cleared
                    // and is rebound with payload 101.
                    getPackageAdapter().data.forEachIndexed { index, goods ->
                        val checkGoods = getSelectedUpgradeBean(goods)
                        if (selectedGoods!!.id != checkGoods!!.id && checkGoods.is_check == 1) {
                            goods.is_check = 0
                            getPackageAdapter().notifyItemChanged(index, 101)
                        }
                    }
                }
                //滚动到选中项
                recyclerView?.apply {
                    if (getPackageAdapter().getSelectedIndex() != -1){
                        smoothScrollToPosition(getPackageAdapter().getSelectedIndex())
                    }
                }
                checkRuleBean()
                if (index == 0 ){
                    notifySelectedGoods()
                }
                onGoodsChanged(selectedGoods)
                com.blankj.utilcode.util.LogUtils.d("/open/common/member/goodsList   index:$index")
                // Each refresh ends by asking the host activity to request the packages again.
                syncActivityState()
            }
        }

    }

    /**
     * A null or empty list leaves the state unchanged. If any goods offer "huawei", that channel
     * wins and all four channel views get setGone(true).
     */
    private fun updatePayTypes(goodsList: List<GoodsListBean>?) {
        goodsList?.takeIf {
            it.isNotEmpty()
        }?.run {
            val hasHuaweiPay = filter { it.payType?.contains("huawei")?:false }
            if(hasHuaweiPay.isNotEmpty()){
                payType = "huawei"
                aliHuaweiView?.setGone(true)
                huaweiView?.setGone(true)
                wechatView?.setGone(true)
                aliView?.setGone(true)
            }else {
                val hasAliPay = filter { it.payType?.contains("ali")?:false }
                val hasWechatPay = filter { it.payType?.contains("wechat")?:false }
                var aliHuawei = true
                var huawei = true
                var aliAndWeChat = true
                // Only ali: ali is chosen and only huaweiView gets setGone(false). Only wechat:
                // wechat is chosen and only aliHuaweiView gets setGone(false). Both: ali is chosen
                // and the wechat and ali views get setGone(false). Neither: every view gets true
                // and payType is kept.
                if (hasAliPay.isNotEmpty() && hasWechatPay.isEmpty()) {
                    payType = "ali"
                    aliAndWeChat = true
                    aliHuawei = true
                    huawei = false
                } else if (hasAliPay.isEmpty() && hasWechatPay.isNotEmpty()) {
                    payType = "wechat"
                    aliHuawei = false
                    aliAndWeChat = true
                } else if (hasAliPay.isNotEmpty()) {
                    payType = "ali"
                    aliAndWeChat = false
                    aliHuawei = true
                } else {
                    aliAndWeChat = true
                }
                aliHuaweiView?.setGone(aliHuawei)
                huaweiView?.setGone(huawei)
                wechatView?.setGone(aliAndWeChat)
                aliView?.setGone(aliAndWeChat)

                // When both ali and wechat exist, the configured default channel replaces "ali"
                // and the two views are reordered to match the configuration.
                if(!aliAndWeChat){
                    payType = SwitchConfigManager.defaultPayType
                    reorderPayViews()
                }
            }

        }?:Unit
    }

    open fun showRulePopWindow(bean: RulePopWindowInfoBean?) {
        showPaymentAgreementPopup(bean)
    }

    /**
     * Does nothing without a selection. A cached rule for the same goods, channel and gType is
     * drawn at once; otherwise a request goes out, and its answer comes back through
     * showPayDialog.
     */
    private fun checkRuleBean() {
        selectedGoods?:return
        ruleBeans.find { ruleBean ->
            ruleBean.goodsId == selectedGoods!!.id
                    && payType == ruleBean.payType
                    && ruleBean.gType == selectedGoods!!.gType
        }?.let {
            updateAgreementUi()
        }?:run {
            apiManager.requestPay(payType, selectedGoods!!.id, selectedGoods!!.gType)
        }
    }

    /**
     * A non-null rule is cached before the redraw; a null rule still triggers updateAgreementUi,
     * which then shows the hidden state if no cached rule matches.
     */
    open fun showPayDialog(rule: SubscribeRuleBean?) {
        rule?.let {
            ruleBeans.add(it)
        }
        updateAgreementUi()
    }

    /**
     * There are four outcomes: with no selection the views are hidden; a rule without an agreement
     * hides them and marks the check selected; a rule with an agreement draws everything; and no
     * matching rule hides them and marks the check selected. A hidden check is left selected so
     * onPayConfirmed treats it as accepted.
     */
    private fun updateAgreementUi() {
        selectedGoods ?: run {
            agreementCheckView?.visibility = View.GONE
            priceTextView?.visibility = View.GONE
            upgradeView?.visibility = View.GONE
            return
        }
            ruleBeans.find { ruleBean ->
                ruleBean.goodsId == selectedGoods!!.id
                        && payType == ruleBean.payType
                        && ruleBean.gType == selectedGoods!!.gType
            }?.apply {
                // This early return also skips the autoSelected step and resets both display
                // states to 3.
                if (agreementInfoDTO == null) {
                    agreementCheckView?.visibility = View.GONE
                    agreementCheckView?.isSelected = true
                    priceTextView?.visibility = View.GONE
                    upgradeView?.visibility = View.GONE
                    displayStateA = 3
                    displayStateB = 3
                    return
                } else {
                    ruleBean = this
                }
                val item = selectedGoods!!
                val textView = priceTextView
                textView?.run {
                    visibility = View.VISIBLE
                    val afterText = afterText
                    // The price has its trailing zeros stripped and is joined with "元/", the
                    // duration and showTimeUnit. For example, 30.00 with duration 3 gives "30元/3"
                    // plus the unit, and that string replaces the literal "{{price}}/{{period}}"
                    // in afterText. With no afterText, no price is appended.
                    var price: String? = when {
                        afterText != null -> {
                            // 处理 afterText
                            val price = item.price!!.stripTrailingZeros().toPlainString() + "元/" +
                                    item.duration + item.showTimeUnit
                            afterText.replace("{{price}}/{{period}}",price)
                        }
                        else -> null
                    }
                    var normalColor: Int = getAgreementNormalColor()
                    var colorStr = getAgreementColor()
                    var highlightColor: Int =
                        if (item.isAgreementDescHighLight == 1) getHighlightColor() else getAgreementNormalColor()
                        // A non-empty agreementColor on the rule overrides the normal, link and
                        // highlight colors alike.
                        agreementColor.let {
                            if (!it.isNullOrEmpty()) {
                                normalColor = Color.parseColor(agreementColor)
                                highlightColor = normalColor
                                colorStr = normalColor
                            }
                        }
                    // Builds the 11sp text in order: the base text, then each agreement title as a
                    // link that opens AgreementActivity with its type (0 if not numeric) and
                    // title, with "、" between titles but not after the last, and finally the
                    // price. create() puts the result into this TextView.
                    val ssb = SpanUtils.with(this).apply {
                        val bean = agreementInfoDTO!!
                        append(bean.text).setFontSize(11, true).setForegroundColor(normalColor)
                        for (index in 0 until bean.typeList.size) {
                            val type = bean.typeList[index]
                            append(type.frontText).setFontSize(11, true).setClickSpan(colorStr, false) {
                               val agreementType = type.type.toIntOrNull() ?: 0
                                this@run.navigateFromView(
                                    "/servicecenter/entrance/AgreementActivity",
                                    bundleOf(
                                        "type" to agreementType,
                                        "title" to type.frontText
                                    )
                                )
                            }
                            // 添加分隔符
                            if (index != agreementInfoDTO!!.typeList.size - 1) {
                                append("、").setFontSize(11, true).setForegroundColor(normalColor)
                            }
                        }
                        append(price ?: "").setForegroundColor(highlightColor).setFontSize(11, true)
                    }
                    ssb.create()
                    // A transparent highlight keeps a tapped link from showing a pressed
                    // background.
                    setHighlightColor(viewColor(me.charity.core.R.color.transparent))
                }
                displayStateA = renewPop
                displayStateB = subPop
                // In mode 1 the check is always shown and the upgrade entry hidden, whatever
                // renewPop and subPop say. Otherwise renewPop decides the check's visibility,
                // renewSelect == 1 decides its selection in every case, and subPop 3 hides the
                // upgrade entry.
                if (mode == 1) {
                    agreementCheckView?.visibility = View.VISIBLE
                    agreementCheckView?.isSelected = renewSelect == 1
                    upgradeView?.visibility = View.GONE
                } else {
                    // 更新框1状态
                    agreementCheckView?.let { view: View ->
                        when (displayStateA) {
                            1 -> {
                                view.visibility = View.VISIBLE
                                view.isSelected = (renewSelect == 1)
                            }
                            2 -> {
                                view.visibility = View.VISIBLE
                                view.isSelected = (renewSelect == 1)
                            }
                            3 -> {
                                view.visibility = View.GONE
                                view.isSelected = (renewSelect == 1)
                            }
                        }
                    }
                    // 更新框2状态
                    upgradeView?.visibility = if (displayStateB == 3) View.GONE else View.VISIBLE
                }

            if (autoSelected)
                agreementCheckView?.isSelected = true
        }?:run {
            agreementCheckView?.visibility = View.GONE
            agreementCheckView?.isSelected = true
            priceTextView?.visibility = View.GONE
            upgradeView?.visibility = View.GONE
        }
    }

    /**
     * Skipped when the fragment has no activity; otherwise the host gets the current package,
     * which may be null.
     */
    private fun notifySelectedGoods() {
        activity?.run {
            (this as BaseVIPCenterExActivity<*,*,*>).updatePackagePrice(selectedGoods)
        }
    }

    /**
     * An empty list replaces the array, but setVipCenterBeans ignores it, so the packages shown
     * before remain.
     */
    fun setGoodsArray(list: List<GoodsListBean>) {
        this.goodsArray = list.toTypedArray()
        setVipCenterBeans(this.goodsArray!!.toList())
    }


    /**
     * Returns the chosen upgrade option only when the item is an upgrade and upgradeSelectedIndex
     * is within 0 to size-1; otherwise it returns the item itself. For example, a subList of size
     * 2 with index 2 gives back the item.
     */
    fun getSelectedUpgradeBean(item: GoodsListBean?):GoodsListBean?{
        if(item == null) return null
        var resultBean = item
        if(item.isUpgrade
            && item.subList?.isNotEmpty() == true && item.subList!!.size > item.upgradeSelectedIndex && item.upgradeSelectedIndex >= 0){
            resultBean = item.subList!![item.upgradeSelectedIndex]
        }

        return resultBean
    }

    /**
     * The adapter selection must change first, because the following steps read selectedGoods from
     * it.
     */
    fun onItemSelected(position: Int) {
        getPackageAdapter().selectPackage(position)
        selectedGoods = getPackageAdapter().getSelectedPackage()
        //滚动到选中项
        recyclerView?.smoothScrollToPosition(position)
        notifySelectedGoods()
        checkRuleBean()
        onGoodsChanged(selectedGoods)
    }

    /**
     * The requested channel can be overwritten straight away by updatePayTypes; for example, any
     * huawei goods force "huawei", and ali-only goods force "ali".
     */
    fun onPayTypeChanged(payType: String) {
        this.payType = payType
        updatePayTypes(this.goodsList)
        refreshPayList()
    }

    open fun onGoodsChanged(bean: GoodsListBean?) {

    }

    /**
     * Without a selection the whole channel and list state is rebuilt; with one, the host is only
     * told the current channel and price again.
     */
    override fun onVisibleResumed() {
        super.onVisibleResumed()
        val activity = requireActivity() as BaseVIPCenterExActivity<*,*,*>
        if(selectedGoods == null){
            updatePayTypes(goodsList)
            refreshPayList()
        }else{
            activity.selectPayType(payType)
            activity.updatePackagePrice(selectedGoods)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getPackageAdapter().onPackagesUpdated()
    }

    var initialized:Boolean = true

    /**
     * Acts only on upgrade items that have options. The member name comes from the first
     * memberInfos entry and falls back to "会员". The dialog's result runs the same steps as
     * onItemSelected, except scrolling. The cast assumes the adapter holds GoodsListBean items.
     */
    open fun showUpgradeDialog(position: Int){
       val bean =  getPackageAdapter().getItem(position) as GoodsListBean

        if(bean.isUpgrade && bean.subList?.isNotEmpty() == true){
            var memberName = "会员"
           if(bean.memberInfos?.isNotEmpty() == true){
               memberName = bean.memberInfos!![0].memberName?:"会员"
           }

            CSMemberUpgradeXPopup(requireContext()).also {
                it.updateGoodsList(bean.subList!!,bean.upgradeSelectedIndex)
                it.setMemberName(memberName)
                it.setBlock { finalIndex ->
                    getPackageAdapter().selectUpgradeOption(position,finalIndex)
                    selectedGoods = getPackageAdapter().getSelectedPackage()
                    notifySelectedGoods()
                    checkRuleBean()
                    onGoodsChanged(selectedGoods)
                }
            }.apply {
                XPopup.Builder(requireContext()).asCustom(this).show()
            }
        }
    }

    /**
     * 设置套餐列表数据
     */
    open fun setVipCenterBeans(vipCenterBean: List<GoodsListBean>) {
        // An empty list is ignored so the current packages stay. Each bean is stamped with
        // vipGoodsShowStyle as its dataType, and goodsList is refilled in place before the channel
        // is chosen and the list refreshed.
        if(vipCenterBean.isEmpty()) return
        vipCenterBean.forEach {
            it.dataType = SwitchConfigManager.vipGoodsShowStyle
        }
        goodsList.clear()
        goodsList.addAll(vipCenterBean)

        updatePayTypes(goodsList)
        refreshPayList()
    }

    /**
     * For exchange == 2 goods, a selected check leads to the pay popup when renewPop is 2, to a
     * goods request when subPop is 2, and to the order page otherwise. For other goods, a selected
     * check goes straight to the order page. An unselected or absent check always opens the pay
     * popup.
     */
    private fun onPayConfirmed() {
        if (selectedGoods!!.exchange == 2) {
            agreementCheckView?.run {
                if (isSelected) {
                    if (displayStateA == 2) {
                        showPayPopup()
                    } else {
                        if (displayStateB == 2) {
                            apiManager.requestGoods(selectedGoods!!.id, selectedGoods!!.gType)
                        } else {
                            jumpToOrderPage()
                        }
                    }

                } else {
                    showPayPopup()
                }
            }?:run {
                showPayPopup()
            }
        } else {
            agreementCheckView?.run {
                if (isSelected){
                    jumpToOrderPage()
                } else {
                    showPayPopup()
                }
            }?:run {
                showPayPopup()
            }
        }
    }



    /**
     * 处理支付按钮点击
     */
    open fun onPayButtonClick() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(requireActivity(), "vipcenter.order.button_click")
        // When purchaseGoods returns true it has taken over, and the flow continues only if its
        // callback reports true; when it returns false, the payment is confirmed here directly.
        if (selectedGoods != null) {
            if (ServiceCenterApi.purchaseGoods(
                    requireActivity(),
                    selectedGoods!!,
                    { flag->
                        if (flag)
                            onPayConfirmed()
                    },
                )
            )return
            else {
                onPayConfirmed()
            }
        } else {
            ToastUtils.showShort("请选择套餐")
        }
    }

    /**
     * A single popup instance is reused; its next step opens the order page.
     */
    private val payDescPopup by lazy {
        PaymentAgreementDescXPopup(requireContext()).apply {
            setOnStartNextStepClickListener {
                jumpToOrderPage()
            }
        }
    }

    /**
     * Its next step runs onAgreementConfirmed, which marks the agreement accepted.
     */
    private val payPopup by lazy {
        PaymentAgreementXPopup(requireContext()).apply {
            setOnStartNextStepClickListener { onAgreementConfirmed() }
        }
    }

    open fun showPaymentAgreementPopup(bean: RulePopWindowInfoBean?) {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(requireActivity(),"vipcenter.order.pop-up.2")
        // Requires both selectedGoods and ruleBean to be non-null when the rule popup callback
        // arrives.
        payDescPopup.setPackageInfo(this@BaseVipCenterFragment.selectedGoods!!, bean, this.ruleBean!!.subCount)
        XPopup.Builder(requireActivity()).asCustom(payDescPopup).show()
    }

    open fun showPayPopup() {
        AnalyticsHelper.getCustomEventReporter()?.onEventObject(requireActivity(),"vipcenter.order.pop-up.1")
        payPopup.setRuleBean(this.ruleBean)
        XPopup.Builder(requireContext()).asCustom(payPopup).show()
    }



    /**
     * Acts only when the configured order is "ali" or "wechat" (ignoring case and spaces), both
     * views exist and they share a parent. For example, with children [wx, X, ali] and ali wanted
     * first, both views are removed to leave [X], ali is inserted at 0 and wx at 2, giving [ali,
     * X, wx].
     */
    open fun reorderPayViews() {
        val order = (SwitchConfigManager.payTypeOrder ?: "").trim().lowercase(Locale.ROOT)
        if (order != "ali" && order != "wechat") return

        val ali = aliView ?: return
        val wx = wechatView ?: return

        // 父容器必须相同，才能交换顺序
        val parent = ali.parent as? ViewGroup ?: return
        if (wx.parent !== parent) return

        val idxAli = parent.indexOfChild(ali)
        val idxWx = parent.indexOfChild(wx)
        val aliFirst = idxAli < idxWx
        val wantAliFirst = (order == "ali")
        if (aliFirst == wantAliFirst) return

        // 交换 LayoutParams（保持原有权重/间距）
        val lpAli = ali.layoutParams
        val lpWx = wx.layoutParams
        ali.layoutParams = lpWx
        wx.layoutParams = lpAli

        // 交换位置：移除后按期望顺序插回
        parent.removeView(ali)
        parent.removeView(wx)
        val low = min(idxAli, idxWx)
        val high = max(idxAli, idxWx)

        if (wantAliFirst) {
            parent.addView(ali, low)
            parent.addView(wx, high)
        } else {
            parent.addView(wx, low)
            parent.addView(ali, high)
        }
    }


    /**
     * Sets autoSelected so later redraws keep the check selected. It then either requests goods
     * when subPop is 2 or goes to the order page.
     */
    fun onAgreementConfirmed() {
        autoSelected = true
        agreementCheckView?.isSelected = true
        if (displayStateB == 2) {
            apiManager.requestGoods(selectedGoods!!.id, selectedGoods!!.gType)
        } else {
            jumpToOrderPage()
        }
    }

    /**
     * 跳转到订单页面
     */
    fun jumpToOrderPage() {
         // Requires selectedGoods to be non-null, and does nothing once the fragment is detached.
         activity?.run {
             (this as BaseVIPCenterExActivity<*,*,*>).payForPackage(selectedGoods!!)
         }
    }

    /**
     * Asks the host activity to reload its package data; it is skipped when the fragment has no
     * activity.
     */
    fun syncActivityState() {
        activity?.run {
            (this as BaseVIPCenterExActivity<*,*,*>).requestVipPackages()
        }
    }


}
