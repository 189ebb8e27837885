/*
 * Shows a bottom popup where the user picks an integral package and a payment channel, then starts
 * the payment. Subclasses supply the views and the adapter. A lazily built presenter reports back
 * through an anonymous view that forwards each callback to a popup method. onCreate wires the
 * click listeners and asks the presenter for packages, which arrive in onPackagesLoaded. That
 * method fills the adapter and calls updatePayTypes, which sets payType and the channel views'
 * visibility. startPay sends the selected package to the presenter, a shared loading dialog covers
 * the payment, and onPayFinished marks the popup confirmed before dismiss passes that flag to
 * payBlock.
 */
package com.elvivan.lib_vip.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.carousel.CheckableItem
import app.carousel.IntegralGoodsListBean
import dialog.DialogFactory
import dialog.LoadingDialog
import app.presenter.IntegralPresenter
import toast.ToastUtil
import app.toggle.Toggleable
import app.vip.mvp.PayMethodContract
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_vip.widget.adapter.BaseIntegeralPayAdapter
import com.lxj.xpopup.core.BottomPopupView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.setGone
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.min

/**
 * Every view and the adapter are abstract and nullable, and each use goes through a safe call, so
 * a subclass can omit any of them.
 */
abstract class CSVIPBaseIntegeralPayXpopup(context: Context) : BottomPopupView(context) {
    /**
     * Holds "wechat", "ali", "huawei" or whatever defaultPayType supplies; startPay sends any
     * value other than "wechat" down the Alipay request.
     */
    private var payType: String
    /**
     * Becomes true only in confirmAndDismiss and is never reset, so later dismiss calls also
     * report true.
     */
    private var confirmed: Boolean = false

    /**
     * Receives confirmed on every dismiss, so closing before payment finishes passes false.
     */
    var payBlock: ((Boolean) -> Unit)? = null
    /**
     * Created on the first launchPay and reused by later calls; closePayHelper does nothing until
     * then.
     */
    private var payHelper: LoadingDialog? = null

    /**
     * Created on first access, normally the loadPayMethods call in onCreate; the attached view
     * routes presenter events to this popup's handlers.
     */
    private val mPresenter: IntegralPresenter by lazy {
        IntegralPresenter().apply {
            attachView(object : PayMethodContract.PayMethodView {

                override fun getActivity2(): Activity = this@CSVIPBaseIntegeralPayXpopup.activity

                override fun getContext2(): Context = myContext

                // The cast throws if the hosting activity is not a LifecycleOwner.
                override fun getLifecycleOwner(): LifecycleOwner = requireLifecycleOwner()

                override fun showError(message: String) {
                    showErrorMessage(message)
                }

                override fun showToast(message: String) {
                    this@CSVIPBaseIntegeralPayXpopup.showToast(message)
                }

                // Closes the shared loading dialog that showLoading and showInfo open.
                override fun hideLoading() {
                    handleClosePay()
                }

                override fun showPayMethods(goods: IntegralGoodsListBean?) {
                    onPackagesLoaded(goods)
                }

                override fun showLoading(msg: String, flag: Boolean) {
                    handleLaunchPay(msg, flag)
                }

                override fun showInfo(msg: String) {
                    handlePayWithType(msg)
                }

                // Payment success goes through confirmAndDismiss so payBlock receives true.
                override fun onPayFinished() {
                    confirmAndDismiss()
                }
            })
        }
    }
    private val myContext: Context
        get() = context

    init {
        payType = "wechat"
    }

    @SingleClick
    open fun dismissPopup() {
        dismiss()
    }

    protected abstract val wxPayView: View?
    protected abstract val aliPayView: View?
    protected abstract val purchaseDetailsView: View?

    protected abstract val startPayBtnView: View?
    protected abstract val singleWxPayView: View?
    protected abstract val singleAliPayView: View?
    protected abstract val adapter: BaseIntegeralPayAdapter<Toggleable, *>?
    protected abstract val bottomTextView: AppCompatTextView?

    @SingleClick
    fun selectWechatPay() {
        payType = "wechat"
        refreshSelection()
    }

    @SingleClick
    fun selectAliPay() {
        payType = "ali"
        refreshSelection()
    }

    @SingleClick
    fun startPay() {
        // A non-null selection that is not a CheckableItem would throw here; a null selection gets
        // the toast and return below.
        val item = adapter?.findSelectedItem() as CheckableItem?
        if (null == item) {
            ToastUtil.show("请选择套餐")
            return
        }
        if (payType == "wechat") {
            // A missing subtitle is sent as "0"; the remaining arguments are fixed for integral
            // purchases.
            mPresenter.requestWeChatPay(item.getPriceOrZero(), item.subtitle ?: "0", BigDecimal(0), "integral", "0", false, null, null)
        } else {
            mPresenter.requestAliPay(item.getPriceOrZero(), item.subtitle ?: "0", BigDecimal(0), "integral", "0", false, null, null)
        }
    }

    private fun requireLifecycleOwner(): LifecycleOwner = activity as LifecycleOwner

    private fun showErrorMessage(message: String) {
        ToastUtil.show(message)
    }

    private fun showToast(message: String) {
        ToastUtil.show(message)
    }

    private fun handleClosePay() {
        closePayHelper()
    }

    private fun handlePayWithType(msg: String) {
        payByType(msg)
    }

    private fun handleLaunchPay(msg: String, flag: Boolean) {
        launchPay(msg, flag)
    }

    /**
     * Exchanges the two ids and leaves any other value alone: with first 5 and second 9, 5 gives
     * 9, 9 gives 5 and 3 stays 3.
     */
    protected fun swapIfMatch(value: Int, first: Int, second: Int): Int = when (value) {
        first -> second
        second -> first
        else -> value
    }

    override fun onCreate() {
        super.onCreate()
        wxPayView?.setOnClickListener { selectWechatPay() }
        aliPayView?.setOnClickListener { selectAliPay() }
        purchaseDetailsView?.setOnClickListener { dismissPopup() }
        startPayBtnView?.setOnClickListener { startPay() }
        // Tapping a row only changes the adapter's selection; startPay reads it back later.
        adapter?.setOnItemClickListener { _, _, position -> adapter?.setSelectedPosition(position) }
        // Highlights the default "wechat" choice before the presenter returns any channels.
        refreshSelection()
        mPresenter.loadPayMethods()

    }

    /**
     * Runs only when the trimmed, lowercased config value is "ali" or "wechat", so " ALI " counts
     * as "ali" and any other value leaves the layout untouched.
     */
    protected open fun reorderPayButtons() {
        val order = SwitchConfigManager.payTypeOrder.trim().lowercase()
        val firstType = when (order) {
            "ali" -> "ali"
            "wechat" -> "wechat"
            else -> return
        }
        val alipayButton = (aliPayView ?: return)
        val wechatButton = (wxPayView ?: return)
        val container = alipayButton.parent as? ViewGroup ?: return
        // Swapping needs both buttons in the same container; otherwise nothing changes.
        if (wechatButton.parent != container) return

        val alipayIndex = (container.indexOfChild(alipayButton))
        val wechatIndex = (container.indexOfChild(wechatButton))
        if (alipayIndex < 0 || wechatIndex < 0) return

        // Example: Alipay at index 2 and WeChat at 1 with order "ali" gives false versus true, so
        // the buttons are swapped.
        val currentAlipayFirst = (alipayIndex < wechatIndex)
        val shouldAlipayFirst = (firstType == "ali")
        if (currentAlipayFirst == shouldAlipayFirst) return

        val alipayParams = alipayButton.layoutParams
        val wechatParams = wechatButton.layoutParams
        // 互换两组 LayoutParams 中对两者 ID 的引用
        replaceViewIds(alipayParams, alipayButton.id, wechatButton.id)
        // The ids are exchanged before the params are handed over. A constraint that pointed at
        // the other button still points at it after the swap, and neither view ends up constrained
        // to itself.
        replaceViewIds(wechatParams, alipayButton.id, wechatButton.id)

        // 交换 LayoutParams
        wechatButton.layoutParams = alipayParams
        alipayButton.layoutParams = wechatParams

        // LinearLayout 中再按索引交换两个子 View 的位置
        if (container is LinearLayout) {
            // For children at 1 and 3, removing 3 then 1 and re-adding at 1 then 3 puts both back
            // in the original slots in swapped order.
            val first = min(alipayIndex, wechatIndex)
            val second = max(alipayIndex, wechatIndex)
            // 先移除，保证 second 在前被移除不影响 first 的索引
            container.removeViewAt(second)
            container.removeViewAt(first)
            // 再按目标顺序重新插入
            val localAlipay = alipayButton
            val localWechat = wechatButton
            val firstView = if (shouldAlipayFirst) localAlipay else localWechat
            val secondView = if (shouldAlipayFirst) localWechat else localAlipay
            container.addView(firstView, first)
            container.addView(secondView, second)
        }
        // Needed so ConstraintLayout and RelativeLayout apply the exchanged params.
        container.requestLayout()
    }

    private fun replaceViewIds(params: ViewGroup.LayoutParams, aliId: Int, wechatId: Int) {
        // View.NO_ID is -1, the same value as ConstraintLayout's UNSET and RelativeLayout's TRUE,
        // so swapping it would rewrite unrelated constraints and rules; other LayoutParams types
        // pass through unchanged.
        if (aliId == View.NO_ID || wechatId == View.NO_ID) return
        when (params) {
            is ConstraintLayout.LayoutParams -> {
                params.leftToLeft = swapIfMatch(params.leftToLeft, aliId, wechatId)
                params.leftToRight = swapIfMatch(params.leftToRight, aliId, wechatId)
                params.rightToLeft = swapIfMatch(params.rightToLeft, aliId, wechatId)
                params.rightToRight = swapIfMatch(params.rightToRight, aliId, wechatId)
                params.startToStart = swapIfMatch(params.startToStart, aliId, wechatId)
                params.startToEnd = swapIfMatch(params.startToEnd, aliId, wechatId)
                params.endToStart = swapIfMatch(params.endToStart, aliId, wechatId)
                params.endToEnd = swapIfMatch(params.endToEnd, aliId, wechatId)
                params.topToTop = swapIfMatch(params.topToTop, aliId, wechatId)
                params.topToBottom = swapIfMatch(params.topToBottom, aliId, wechatId)
                params.bottomToTop = swapIfMatch(params.bottomToTop, aliId, wechatId)
                params.bottomToBottom = swapIfMatch(params.bottomToBottom, aliId, wechatId)
                params.baselineToBaseline = swapIfMatch(params.baselineToBaseline, aliId, wechatId)
            }

            is RelativeLayout.LayoutParams -> {
                // RelativeLayout 的 rules 为 int 数组，循环替换所有等于 aliId/wechatId 的 rule 值
                val rules = params.rules
                for (i in rules.indices) {
                    rules[i] = swapIfMatch(rules[i], aliId, wechatId)
                }
            }
        }
    }
    /**
     * Safe to call before any dialog exists because of the null-safe call.
     */
    protected open fun closePayHelper() {
        payHelper?.dismiss()
    }

    override fun dismiss() {
        // Runs payBlock after the popup's own dismissal on every call, including the failure path
        // in onPackagesLoaded.
        super.dismiss()
        payBlock?.invoke(confirmed)
    }

    protected open fun confirmAndDismiss() {
        // The flag must be set before dismiss, because dismiss passes it to payBlock.
        confirmed = true
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter's view when the popup is destroyed.
        mPresenter.detachView()
    }

    /**
     * 若可用支付渠道中不包含微信，且仅包含支付宝，则直接显示支付宝按钮并作为默认支付方式；
     * 若不包含支付宝，且仅包含微信，则直接显示微信按钮并作为默认支付方式。
     */
    fun updatePayTypes(payTypes: List<CheckableItem>?) {
        // A null or empty list leaves payType and every view as they were.
        if (payTypes.isNullOrEmpty()) return
        //华为方式
        val huaweiList = payTypes.filter { it.remark?.contains("huawei") == true }
        if (huaweiList.isNotEmpty()) {
            payType = "huawei"
            singleWxPayView?.setGone(true)
            singleAliPayView?.setGone(true)
            wxPayView?.setGone(true)
            aliPayView?.setGone(true)
            return
        }

        // Matching is case-sensitive against uppercase "ALIPAY" and "WECHAT" in each item's
        // remark.
        val hasAli = payTypes.any { it.remark?.contains("ALIPAY") == true }
        val hasWechat = payTypes.any { it.remark?.contains("WECHAT") == true }

        val showSingleWx: Boolean
        val showSingleAli: Boolean
        val hideGroup: Boolean

        // Flags passed to setGone: Alipay only gives single-WeChat true, single-Ali false and
        // group true; WeChat only gives the reverse; both gives group false; neither gives all
        // true.
        if (hasAli && !hasWechat) {
            // 仅支付宝可用：直接显示支付宝按钮并设为默认
            payType = "ali"
            showSingleWx = true
            showSingleAli = false
            hideGroup = true
        } else if (!hasAli && hasWechat) {
            // 仅微信可用：直接显示微信按钮并设为默认
            payType = "wechat"
            showSingleWx = false
            showSingleAli = true
            hideGroup = true
        } else if( hasAli && hasWechat) {
            payType = "ali"
            showSingleWx = true
            showSingleAli = true
            hideGroup = false
        } else {
            showSingleWx = true
            showSingleAli = true
            hideGroup = true
        }

        // 显隐控制
        singleWxPayView?.setGone(showSingleWx)
        singleAliPayView?.setGone(showSingleAli)
        wxPayView?.setGone(hideGroup)
        aliPayView?.setGone(hideGroup)
        // Only when both channels are shown does the configured default choose the selection, and
        // the buttons are reordered to match.
        if(!hideGroup){
            payType = SwitchConfigManager.defaultPayType
            reorderPayButtons()
        }
        refreshSelection()
    }

    protected fun refreshSelection() {
        // Selection depends only on payType, so "huawei" or an unrecognised default leaves both
        // buttons unselected.
        wxPayView?.isSelected = payType == "wechat"
        aliPayView?.isSelected = payType == "ali"
    }



    protected open fun onPackagesLoaded(goods: IntegralGoodsListBean?) {
        // A null bean or empty package list toasts and dismisses, so payBlock reports the current
        // confirmed value, normally false.
        if (null == goods || goods.goodsList.isNullOrEmpty()) {
            ToastUtil.show("获取套餐信息失败")
            dismiss()
            return
        }
        bottomTextView?.text = "剩余可制作次数:" + goods.remainingCount
        // goodsList is non-null after the check above; the first package is forced enabled before
        // the list reaches the adapter.
        goods.goodsList!![0].isEnabled = true
        adapter?.setList(goods.goodsList)
        // The same package list drives channel detection through each item's remark.
        updatePayTypes(goods.goodsList)
    }

    protected open fun payByType(msg: String?) {
        // Info messages always open the loading dialog with orderfinish set to true.
        launchPay(msg, true)
    }

    protected open fun launchPay(msg: String?, orderfinish: Boolean) {
        if (payHelper == null) {
            payHelper = DialogFactory.instance().createLoadingDialog()
        }
        // Reuses the one loading dialog, attached to the host activity, for every message.
        payHelper?.show(activity, msg, orderfinish)
    }

    companion object {
        const val WECHAT_TYPE = "WECHAT"
        const val ALIPAY_TYPE = "ALIPAY"
    }
}
