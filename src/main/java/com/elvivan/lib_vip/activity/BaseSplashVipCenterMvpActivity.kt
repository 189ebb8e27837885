/*
 * Base activity for a single-offer VIP screen. Subclasses supply views through the abstract
 * getters, and initView, run from onCreate, wires their clicks. Results from apiManager's listener
 * go to the open on methods: onGoodsLoaded stores goods and asks for the renewal rule,
 * onRuleLoaded sets the agreement box, and onRuleInfoLoaded shows the rule popup. Pay reads the
 * stored goods and the box's selected state, and payManager's callbacks can end the screen with a
 * result code. Nothing is paid before goods have loaded.
 */
package com.elvivan.lib_vip.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import app.model.SubscribeRuleBean
import com.elvivan.export_module_servicecenter.bean.CSCustomEventBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.interfaces.pay.PayCallback
import com.elvivan.lib_vip.utils.CSBaseSplashVCApiManager
import com.elvivan.lib_vip.utils.CSPayManager
import com.elvivan.lib_vip.widget.dialog.PaymentAgreementDescXPopup
import com.lxj.xpopup.XPopup
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ToastUtil

/**
 * Splash VIP offer base: the goods of the route's goods_id (goodsDetail), its renewal rule and
 * agreement box, and Pay, which creates the order through [CSPayManager]. The screen hands its
 * views over through the getters below.
 */
abstract class BaseSplashVipCenterMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseMvpActivity<VB, V, P>() {

    /** Route extras, filled by BaseSplashVipCenterMvpActivity__TheRouter__Autowired. */
    @JvmField
    var autoHide = false
    @JvmField
    var eventBean: CSCustomEventBean? = null
    @JvmField
    var reloadingBean: ReloadingBean? = null
    /**
     * When non-empty, initView asks for order status with it.
     */
    @JvmField
    var groupId: String? = null
    /**
     * Passed as the last argument of both order calls in pay.
     */
    @JvmField
    var source: String? = null

    /**
     * Any getter may return null; every use goes through ?., so a left-out view only skips its
     * step.
     */
    abstract val backButton: View?
    abstract val agreementCheckBox: View?
    abstract val payButton: View?
    abstract val priceTextView: AppCompatTextView?
    abstract val tagTextView: AppCompatTextView?
    abstract val doctrineTextView: AppCompatTextView?

    var goods: GoodsListBean? = null
        /**
         * Set only by onGoodsLoaded; a null result there keeps the goods stored before.
         */
        private set
    /**
     * Last rule from onRuleLoaded; onRuleInfoLoaded reads its subCount, using 0 when it is null.
     */
    private var rule: SubscribeRuleBean? = null

    /**
     * Created on first access, so the callback is registered before the first order call.
     */
    val payManager by lazy {
        CSPayManager(this).apply {
            setListener(object : PayCallback {
                // A failed payment stops the loading indicator and leaves the screen open.
                override fun onPayError(msg: String) {
                    hideLoading()
                    ToastUtil.show(msg)
                }

                // The order was reported paid by the backend (the member flag is set by the pay presenter).
                override fun onPayUnknown() {
                    ToastUtil.show("支付成功")
                    finishWithResult(true)
                }
            })
        }
    }

    /**
     * Created on first access; the listener turns each result into a call on the open methods
     * below, which subclasses may override. isOpenVIP is not passed on.
     */
    val apiManager by lazy {
        CSBaseSplashVCApiManager(this).apply {
            setListener(object : CSBaseSplashVCApiManager.Listener {
                override fun showGoodsInfo(bean: GoodsListBean?, isOpenVIP: Boolean) = onGoodsLoaded(bean)
                override fun showPayDialog(rule: SubscribeRuleBean?) = onRuleLoaded(rule)
                override fun showRulePopWindow(bean: RulePopWindowInfoBean?) = onRuleInfoLoaded(bean)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the view getters are first read here.
        initView()
    }

    /**
     * Overrides must call super to keep the click wiring and the order status request.
     */
    open fun initView() {
        backButton?.setOnClickListener { finishWithResult(false) }
        // The ticked state is the view's selected flag, which onRuleLoaded and autoSelectAndPay
        // set and onPayClick reads.
        agreementCheckBox?.setOnClickListener { it.isSelected = !it.isSelected }
        payButton?.setOnClickListener { onPayClick() }
        groupId?.takeIf { it.isNotEmpty() }?.let { apiManager.requestOrderStatus(it, "1", false) }
    }

    /** The offer's goods: its price and tags; its renewal rule is asked for. */
    open fun onGoodsLoaded(bean: GoodsListBean?) {
        // goods is stored before the views are filled, so onPayClick and onRuleInfoLoaded can use
        // it before the rule arrives.
        goods = bean ?: return ToastUtil.show("套餐信息获取失败")
        // Example: a price of 30.00 shows as 30 and 12.50 as 12.5; a null price clears the text.
        priceTextView?.text = bean.price?.stripTrailingZeros()?.toPlainString()
        tagTextView?.text = bean.tags
        // A null or empty doctrine leaves the current text in place.
        bean.doctrine?.takeIf { it.isNotEmpty() }?.let { doctrineTextView?.text = it }
        // The rule is asked for with the default pay type as read at this moment.
        apiManager.requestPay(SwitchConfigManager.defaultPayType, bean.id, bean.gType)
    }

    /** A rule with agreement text shows the agreement box, ticked as the rule says. */
    open fun onRuleLoaded(rule: SubscribeRuleBean?) {
        this.rule = rule
        // A null rule or one without agreement text hides the box and marks it ticked. Example:
        // agreement text with renewPop 3 and renewSelect 0 hides the box unticked, and onPayClick
        // then pays at once because the box is not visible.
        agreementCheckBox?.visibility = if (rule?.agreementInfoDTO == null || rule.renewPop == 3) View.GONE else View.VISIBLE
        agreementCheckBox?.isSelected = rule?.agreementInfoDTO == null || rule.renewSelect == 1
    }

    /**
     * Built on first use and reused for each show; its next-step button calls autoSelectAndPay.
     */
    private val payDescPopup by lazy {
        PaymentAgreementDescXPopup(this).apply { setOnStartNextStepClickListener { autoSelectAndPay() } }
    }

    /** The rule popup of formatCompliance: its button ticks the box and pays. */
    open fun onRuleInfoLoaded(bean: RulePopWindowInfoBean?) {
        // Without loaded goods the popup info is dropped with no message.
        val goods = goods ?: return
        if (bean == null) return ToastUtil.show("请阅读并同意协议")
        payDescPopup.setPackageInfo(goods, bean, rule?.subCount ?: 0)
        XPopup.Builder(this).asCustom(payDescPopup).show()
    }

    open fun onPayClick() {
        // With the box visible but unticked, no order is created; the goods are asked for again
        // instead.
        val goods = goods ?: return ToastUtil.show("请选择套餐")
        if (agreementCheckBox?.visibility == View.VISIBLE && agreementCheckBox?.isSelected != true) {
            apiManager.requestGoods(goods.id, goods.gType)
            return
        }
        pay(goods)
    }

    fun autoSelectAndPay() {
        agreementCheckBox?.isSelected = true
        // With no goods loaded, the box is still ticked but nothing is paid.
        goods?.let { pay(it) }
    }

    private fun pay(goods: GoodsListBean) {
        // The branch follows the configured default pay type, not a stored one; the wechat branch
        // passes false where the other passes goods.isSubscribe.
        when (SwitchConfigManager.defaultPayType) {
            "wechat" -> payManager.createOrder(goods.realPrice, goods.id, goods.discountAmount, "member", goods.gType, false, goods.couponIds, source)
            else -> payManager.startPay(goods.realPrice, goods.id, goods.discountAmount, "member", goods.gType, goods.isSubscribe, goods.couponIds, source)
        }
    }

    private fun finishWithResult(paid: Boolean) {
        // Back gives RESULT_CANCELED; only onPayUnknown gives RESULT_OK.
        setResult(if (paid) RESULT_OK else RESULT_CANCELED)
        finish()
    }
}
