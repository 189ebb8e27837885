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
import presenter.SplashVipPresenter

@AndroidEntryPoint
class CSSplashVipCenterActivity : Hilt_CSSplashVipCenterActivity<CsVipActivitySplashVipPageBinding, NoOpContract.NoOpView, SplashVipPresenter>(),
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
        get() = binding.d
    override val agreementCheckBox: View?
        get() = binding.f
    override val payButton: View?
        get() = binding.g
    override val priceTextView: AppCompatTextView?
        get() = binding.e
    override val tagTextView: AppCompatTextView?
        get() = binding.h
    override val doctrineTextView: AppCompatTextView?
        get() = binding.i

    override fun initView() {
        // Only this exact product id picks the cs_default colour set; any other id uses the base
        // colours.
        val isDefaultUi =  RxHttpHeaderManager.getProductId() == "1006001"
        binding.j.setTXVodPlayer(TXVodPlayerWrapper(this))
        binding.j.setLoop(true)
        binding.j.setRenderMode(true)
        binding.j.setThumb(thumbUrl)
        binding.j.playNewSource(videoUrl)


        binding.c.loadImage(imageUrl)

        binding.b.setText(priceText)

        // The left-to-right gradient (angle 0) with dp_22 corners; both colours follow
        // isDefaultUi.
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
        binding.i.setBackground(drawable)
        binding.i.setTextColor(
            contextColor(
                if (isDefaultUi) {
                    com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_start_pay_text_color
                } else {
                    com.elvivan.lib_vip_res.R.color.splash_vip_start_pay_text_color
                }
            )
        )

        binding.h.setTextColor(
            contextColor(
                if (isDefaultUi) {
                    com.elvivan.lib_vip_res.R.color.cs_default_splash_vip_show_price_color
                } else {
                    com.elvivan.lib_vip_res.R.color.splash_vip_show_price_color
                }
            )
        )

        // Base setup runs only after the bindings above are configured.
        super.initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released after the base teardown has run.
        binding.j.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the activity leaves the foreground.
        binding.j.pause()
    }

    override fun onResume() {
        super.onResume()
        // The immersion bar is reapplied on every resume.
        immersionBar {
            statusBarDarkFont(false)
        }
        binding.j.stop()
    }
}
