/*
 * A centered popup with three tappable options, where a listener decides whether each tap
 * dismisses it; with no listener set, taps never dismiss it. The third option, a watch-ad image,
 * is shown only when the app-wide ad switch is on and payment is not forced, and its picture
 * depends on useOrSaveFree. Both setters and onCreate call updateWatchAdVisibility, so flags set
 * before creation take effect once the binding exists, and later changes update the view in place.
 * The description text also adds an ad-free line only when the ad switch is on.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsXpopupIaaVipOpenRemindBinding
import com.lxj.xpopup.core.CenterPopupView
import me.charity.core.ext.loadImage

class CSIAAVIPOpenRemindXPopup(context: Context) : CenterPopupView(context) {
    private var binding: CsXpopupIaaVipOpenRemindBinding? = null
    private var vipRemindClickListener: VipRemindClickListener? = null

    /**
     * Picks the watch-ad picture: true loads the "use" image, false the "save" image.
     */
    private var useOrSaveFree = false

    /**
     * When true, the watch-ad option is hidden whatever the ad switch says.
     */
    private var forcedPayment = false

    fun setUseOrSaveFree(useOrSaveFree: Boolean) {
        this.useOrSaveFree = useOrSaveFree
        updateWatchAdVisibility()
    }

    fun setForcedPayment(forcedPayment: Boolean) {
        this.forcedPayment = forcedPayment
        updateWatchAdVisibility()
    }

    fun setOnVIPRemindClickListener(listener: VipRemindClickListener?) {
        vipRemindClickListener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.cs_xpopup_iaa_vip_open_remind

    override fun onCreate() {
        super.onCreate()
        val binding = CsXpopupIaaVipOpenRemindBinding.bind(popupImplView).also {
            this.binding = it
        }

        binding.vipBackImage.loadImage(R.mipmap.cs_ic_iaa_open_vip_back)

        binding.startVipCenter.loadImage(R.mipmap.cs_ic_iaa_start_vip_center)
        binding.desc.text  = if (SwitchConfigManager.isAppADShow) {
            "开通会员解锁全部功能\n并且免除广告"
        }else {
            "开通会员解锁全部功能"
        }
        updateWatchAdVisibility()

        // 点击事件处理
        binding.firstOption.setOnClickListener { onFirstOptionClick(it) }
        binding.startVipCenter.setOnClickListener { onSecondOptionClick(it) }
        binding.startWatchAd.setOnClickListener { onThirdOptionClick(it) }
    }

    // 根据 useOrSaveFree 和 forcedPayment 状态动态设置 startWatchAd 图片并控制可见性
    fun updateWatchAdVisibility() {
        // Before onCreate the binding is null and this is a no-op; the call in onCreate applies
        // any flags set earlier.
        binding?.startWatchAd?.let { view ->
            val isVisible = SwitchConfigManager.isAppADShow && !forcedPayment
            // Example: ad switch on, forcedPayment false and useOrSaveFree true make the view
            // visible with the "use" image; forcedPayment true hides it with GONE and skips the
            // image load.
            if (isVisible) {
                view.loadImage(if (useOrSaveFree) R.mipmap.cs_ic_iaa_watch_ad_use else R.mipmap.cs_ic_iaa_watch_ad_save)
            }
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    // 处理第一个选项点击
    private fun onFirstOptionClick(view: View) {
        // Comparing with true makes a missing listener count as "do not dismiss".
        if (vipRemindClickListener?.shouldDismissOnFirstOption() == true) {
            dismiss()
        }
    }

    // 处理第二个选项点击
    private fun onSecondOptionClick(view: View) {
        if (vipRemindClickListener?.shouldDismissOnSecondOption() == true) {
            dismiss()
        }
    }

    // 处理第三个选项点击
    private fun onThirdOptionClick(view: View) {
        if (vipRemindClickListener?.shouldDismissOnThirdOption() == true) {
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the popup no longer holds a reference to it after destruction.
        vipRemindClickListener = null
    }

    override fun getMaxHeight(): Int = 0

    override fun getMaxWidth(): Int = 0

    /**
     * Every method defaults to true, so an implementer only overrides the options that should keep
     * the popup open.
     */
    interface VipRemindClickListener {
        fun shouldDismissOnFirstOption(): Boolean = true
        fun shouldDismissOnSecondOption(): Boolean = true
        fun shouldDismissOnThirdOption(): Boolean = true
    }
}
