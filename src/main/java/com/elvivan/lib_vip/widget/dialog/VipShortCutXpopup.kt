/*
 * Shows a centred purchase popup for one goods item. The user picks WeChat or Alipay and must tick
 * an agreement box, and the chosen channel is handed back through a callback rather than paid
 * here. setGoods, and xPopupImage if wanted, must be set before the popup is created, because
 * onCreate reads goods with non-null assertions and loads the image only once. onCreate binds the
 * views, lets refreshPayOptions pick the default channel and visible layouts from goods.payType,
 * starts a 30-minute countdown display, and asks the VIP facade for agreement text.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import callback.PayCallback
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsVipXpopupShortcutBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.aop.SingleClick
import me.charity.core.ext.loadImage
import me.charity.core.ext.setGone
import app.model.SubscribeRuleBean
import analytics.AnalyticsHelper
import toast.ToastUtil

class VipShortCutXpopup(context: Context) : CenterPopupView(context), View.OnClickListener {
    /**
     * Receives (started, channel): false with the current channel when the popup is closed, true
     * with it on a confirmed pay tap; cleared in onDestroy.
     */
    private var payCallback: ((Boolean, String) -> Unit)? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Compared against "wechat" and "ali" for highlighting and reported to the callback; stays
     * "unknow" if goods is null or supports no channel, and becomes "huawei" when payType mentions
     * it.
     */
    private var payChannel = "unknow"

    /**
     * 微信-wechat   支付宝-ali
     */
    private var payType: String? = null

    private var goods: GoodsListBean? = null

    /**
     * Null before onCreate, which is why timer ticks, clicks and refreshes reach the views through
     * ?.let or apply.
     */
    private var binding: CsVipXpopupShortcutBinding? = null

    var xPopupImage: String? = null

    override fun onCreate() {
        super.onCreate()

        with(CsVipXpopupShortcutBinding.bind(popupImplView)) {
            //关闭
            xpopupClose.setOnClickListener(this@VipShortCutXpopup)
            //微信支付
            wxPayLayout.setOnClickListener(this@VipShortCutXpopup)
            //支付宝支付
            aliPayLayout.setOnClickListener(this@VipShortCutXpopup)
            //开始支付
            startPay.setOnClickListener(this@VipShortCutXpopup)
            //协议
            checkedView.setOnClickListener(this@VipShortCutXpopup)
            //图片
            xpopupImage.loadImage(xPopupImage)

            // Stored before refreshPayOptions and updateSelection run below, so both find a
            // non-null binding.
            this@VipShortCutXpopup.binding = this
        }

        // Order matters: the channel chosen here decides which paired layout updateSelection marks
        // as selected.
        refreshPayOptions()
        updateSelection()
        val timer = CountDownTimer(
            null,
            30 * 60 * 1000L, // 默认30分钟
            10L
        )
        timer.listener = object : CountDownTimer.TickListener {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 1,234,560 ms left gives sec 1234, so 34 seconds, minute 20 and 560 / 10
                // = 56 hundredths, shown as 20, 34, 56. Minutes wrap at 60, which the 30-minute
                // default never reaches.
                val second = (millisUntilFinished % 1000 / 10)
                val sec = (millisUntilFinished / 1000)
                val second1 = sec % 60
                val seconds =
                    if (second1 < 10) "0$second1" else second1.toString()
                val minute = (sec / 60) % 60
                val minutes =
                    if (minute < 10) "0$minute" else minute.toString()
                val mSeconds =
                    if (second < 10) "0$second" else second.toString()
                binding?.let {
                    it.minute.text = minutes
                    it.second.text = seconds
                    it.mSecond.text = mSeconds
                }
            }

            override fun onFinish() {
                countDownTimer?.cancel()
            }
        }
        countDownTimer = timer
        timer.start()

        // On success the facade fills the agreement text and receives checkedView, the same view
        // start_pay checks; errors are ignored and leave the agreement text unfilled.
        AnalyticsHelper.getVipLoginFacade()?.startToPayOrder(activity, payChannel, goods!!.id,
            goods!!.gType,
            object : PayCallback<SubscribeRuleBean> {
                override fun onSuccess(obj: SubscribeRuleBean) {
                    AnalyticsHelper.getVipLoginFacade()?.getPaymentTextSpan(activity, goods!!, obj,
                        binding!!.agreementContent,
                        11, R.color.c_aeaeae, R.color.c_462917,
                        binding!!.checkedView, null)
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Traces: "ali,wechat" shows the paired layouts and defaults to ali; only "wechat" shows the
     * single WeChat layout; only "ali" shows the single Alipay one; neither hides all four, as
     * does any "huawei" value. Does nothing while goods is null.
     */
    fun refreshPayOptions() {
        goods?.let {
            when {
                it.payType!!.contains("huawei") -> {
                    payChannel = "huawei"
                    binding?.let { checkPayVisible(pairGone = true, wechatGone = true, aliGone = true, it) }
                }

                else -> {
                    val aliSupport = it.payType!!.contains("ali")
                    val wechatSupport = it.payType!!.contains("wechat")
                    val aliGone = when {
                        // OO 都支持，OX 只支持微信，XO 只支持支付宝
                        aliSupport && wechatSupport -> {
                            payChannel = "ali"
                            true
                        }

                        !aliSupport && wechatSupport -> {
                            payChannel = "wechat"
                            true
                        }

                        aliSupport && !wechatSupport -> {
                            payChannel = "ali"
                            false
                        }
                        // XX 都不支持
                        else -> true
                    }
                    val wechatGone = aliSupport || !wechatSupport
                    val pairGone = !(aliSupport && wechatSupport)
                    binding?.let {
                        checkPayVisible(
                            pairGone = pairGone,
                            wechatGone = wechatGone,
                            aliGone = aliGone,
                            it
                        )
                    }

                }
            }
        }
    }

    /**
     * Each flag hides its group when true; the two paired layouts always share one flag.
     */
    private fun checkPayVisible(
        pairGone: Boolean,
        wechatGone: Boolean,
        aliGone: Boolean,
        binding: CsVipXpopupShortcutBinding
    ) {
        //微信、支付宝双选项
        binding.wxPayLayout.setGone(pairGone)
        binding.aliPayLayout.setGone(pairGone)
        //仅有微信
        binding.singleWxPayLayout.setGone(wechatGone)
        //仅有支付宝
        binding.singleAliPayLayout.setGone(aliGone)
    }

    /**
     * For a "huawei" or "unknow" channel neither paired layout is selected.
     */
    fun updateSelection() {
        binding?.apply {
            wxPayLayout.isSelected = payChannel == "wechat"
            aliPayLayout.isSelected = payChannel == "ali"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_vip_xpopup_shortcut
    }

    /**
     * Maps the raw payType from setGoods, not payChannel: exactly "ali" gives 3, exactly "wechat"
     * gives 2, and anything else, null included, gives 1.
     */
    fun getPayType(): Int {
        return when (payType) {
            "ali" -> 3
            "wechat" -> 2
            else -> 1
        }
    }

    @SingleClick
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.xpopup_close -> {
                // The callback fires only after the dismiss completes.
                dismissWith {
                    payCallback?.invoke(false, payChannel)
                }
            }

            R.id.wx_pay_layout -> {
                payChannel = "wechat"
                updateSelection()
            }

            R.id.ali_pay_layout -> {
                payChannel = "ali"
                updateSelection()
            }

            R.id.start_pay -> {
                // On success the dialog stays open; the caller does the paying with the reported
                // channel.
                if (!binding!!.checkedView.isSelected) {
                    ToastUtil.show("请勾选同意协议")
                    return
                }
                payCallback?.invoke(true, payChannel)
            }

            R.id.checkedView -> {
                // 选中协议
                binding?.checkedView?.let {
                    // The agreement state is simply the view's selected flag, toggled on each tap.
                    it.isSelected = !it.isSelected
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown and drops the callback so neither acts after the popup is gone.
        countDownTimer?.cancel()
        setOnStartPayClickListener(null)
    }

    fun setGoods(bean: GoodsListBean) {
        this.goods = bean
        payType = bean.payType
    }

    fun setOnStartPayClickListener(callback: ((Boolean, String) -> Unit)? = null) {
        payCallback = callback
    }
}
