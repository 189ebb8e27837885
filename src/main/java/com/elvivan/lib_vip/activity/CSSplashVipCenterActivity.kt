/*
 * Shows a membership splash page with a looping video, an image and price text. It then colors the
 * pay button and tag from one of two palettes, chosen by the product id sent in request headers.
 * The four string fields are read only inside initView, so they must be assigned before it runs;
 * otherwise the empty defaults are used. The overridden view properties hand this layout's back
 * button, agreement checkbox, pay area and text views to the base class. The video player follows
 * the activity's pause, resume and destroy calls.
 */
package com.elvivan.lib_vip.activity

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_vip.databinding.CsVipActivitySplashVipPageBinding
import com.noober.background.drawable.DrawableCreator
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.ext.contextColor
import me.charity.core.ext.contextDimen
import me.charity.core.ext.loadImage
import me.charity.core.net.RxHttpHeaderManager
import app.vip.mvp.NoOpContract
import app.presenter.NoOpPresenterImpl

@AndroidEntryPoint
class CSSplashVipCenterActivity : Hilt_CSSplashVipCenterActivity<CsVipActivitySplashVipPageBinding, NoOpContract.NoOpView, NoOpPresenterImpl>(),
    NoOpContract.NoOpView {
    @JvmField
    var videoUrl: String = ""

    @JvmField
    var thumbUrl: String = ""

    @JvmField
    var imageUrl: String = ""
    @JvmField
    var priceText: String = ""

    override val backButton: View?
        get() = mBinding.ivBack
    override val agreementCheckBox: View?
        get() = mBinding.ivAgreementCheck
    /**
     * The pay button is the llStartPay container, while doctrineTextView is tvStartPay, the text
     * inside it.
     */
    override val payButton: View?
        get() = mBinding.llStartPay
    override val priceTextView: AppCompatTextView?
        get() = mBinding.tvPrice
    override val tagTextView: AppCompatTextView?
        get() = mBinding.tvTag
    override val doctrineTextView: AppCompatTextView?
        get() = mBinding.tvStartPay

    override fun initView() {
        // Only an exact match on this product id selects the cs_default_ colors. Every other id
        // uses the splash_vip_ colors.
        val isDefaultUi =  RxHttpHeaderManager.productId == "1006001"
        mBinding.videoView.setTXVodPlayer(TXVodPlayerWrapper(this))
        mBinding.videoView.setLoop(true)
        mBinding.videoView.setRenderMode(true)
        // The thumbnail is set before playNewSource, so it is in place before the looping video
        // starts.
        mBinding.videoView.setThumb(thumbUrl)
        mBinding.videoView.playNewSource(videoUrl)


        mBinding.ivImage.loadImage(imageUrl)

        mBinding.tvPriceText.setText(priceText)

        // The rounded gradient runs at angle 0 between the palette's start and end colors, and
        // replaces tvStartPay's background.
        val drawable = DrawableCreator.Builder().setCornersRadius(contextDimen(me.charity.core.R.dimen.dp_22)).setGradientAngle(0)
            .setGradientColor(
                contextColor(
                    if (isDefaultUi) {
                        com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_start_color
                    } else {
                        com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_start_color
                    }
                ),
                contextColor(
                    if (isDefaultUi) {
                        com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_end_color
                    } else {
                        com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_end_color
                    }
                )
            ).build()
        mBinding.tvStartPay.setBackground(drawable)
        mBinding.tvStartPay.setTextColor(
            contextColor(
                if (isDefaultUi) {
                    com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_text_color
                } else {
                    com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_text_color
                }
            )
        )

        mBinding.tvTag.setTextColor(
            contextColor(
                if (isDefaultUi) {
                    com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_show_price_color
                } else {
                    com.elvivan.lib_vip_res.R.color.splash_vip_show_price_color
                }
            )
        )

        // Called last, so the base class's setup of the overridden views runs after the colors
        // above are applied.
        super.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown, and each later resume restarts it.
        mBinding.videoView.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Light status-bar icons over the video are set again on each resume.
        immersionBar {
            statusBarDarkFont(false)
        }
        mBinding.videoView.resume()
    }
}
