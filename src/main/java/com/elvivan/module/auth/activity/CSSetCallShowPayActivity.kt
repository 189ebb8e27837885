/*
 * Pays for a call-show video and then applies it. The screen previews reloadingBean's video, lets
 * the user choose WeChat or Alipay, and starts the charge through BasePayPresenter. Both
 * reloadingBean and payItem must be set before onCreate; otherwise the activity toasts and
 * finishes. When onPayFinished runs, a request exchanges the material and the activity finishes
 * with RESULT_OK, or with RESULT_CANCELED if that request fails, while lifecycle callbacks pause,
 * restart and release the preview.
 */
package com.elvivan.module.auth.activity

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.immersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.startPulse
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayStatusView
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetCallShowPayBinding
import com.rxjava.rxlife.life
import me.charity.core.aop.SingleClick
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.ext.setGone
import me.charity.core.net.RxHttpHeaderManager
import me.charity.core.net.getErrorMessage
import app.model.IntegralInfoBean
import permission.PermissionHelper
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil
import java.math.BigDecimal

class CSSetCallShowPayActivity :
    Hilt_CSSetCallShowPayActivity<
            CsActivitySetCallShowPayBinding,
            CSSetCallShowPayActivity>(),
    PayStatusView {

    /**
     * Supplies the cover image, video URL, material id and category; read with non-null assertions
     * once onCreate has checked it.
     */
    @JvmField
    var reloadingBean: ReloadingBean? = null

    /**
     * Its price labels the pay button and, with its id, is passed to the presenter.
     */
    @JvmField
    var payItem: IntegralInfoBean? = null

    private var startPayAnimator: AnimatorSet? = null
    /**
     * Lets onResume restart playback only after a real pause, not on the first resume after
     * initView already started it.
     */
    private var paused: Boolean = false
    private var payMethod = PAY_METHOD_WECHAT

    override fun useTitleBarLayout(): Boolean {
        // Inverts the base default; the close button is registered as the title bar in onCreate
        // instead.
        return super.useTitleBarLayout().not()
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun createPresenters(): List<BasePresenter<CSSetCallShowPayActivity>> {
        // The only presenter, fetched back by type in onClick and onDestroy.
        return listOf(BasePayPresenter())
    }

    fun requestCallShowPermission() {
        // The result callback is empty, so the tourist path in onClick ends once the request is
        // made.
        PermissionHelper.request(this) { }
    }

    fun promptCallShowPermission() {
        requestCallShowPermission()
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }

            R.id.wx_pay_layout -> {
                payMethod = PAY_METHOD_WECHAT
                updatePayMethodSelection()
            }

            R.id.ali_pay_layout -> {
                payMethod = PAY_METHOD_ALIPAY
                updatePayMethodSelection()
            }

            R.id.start_pay -> {
                // Refuses payment when the app's channel is Huawei but the device maker is not;
                // other combinations pass.
                if (!Build.MANUFACTURER.equals(
                        "Huawei",
                        ignoreCase = true
                    ) && RxHttpHeaderManager.getChannel().equals("Huawei", ignoreCase = true)
                ) {
                    ToastUtil.show("抱歉，您的手机暂时不支持设置来电秀")
                    return
                }
                // 检测游客
                if (UserInfoManager.isTourist) {
                    promptCallShowPermission()
                    return
                }
                //  启动支付逻辑
                val payPresenter = getPresenter<BasePayPresenter<CSSetCallShowPayActivity>>()
                // Both branches send the same arguments; only the presenter method differs.
                if (payMethod == PAY_METHOD_WECHAT) {
                    payPresenter?.requestWeChatPay(
                        payItem!!.price,
                        payItem!!.id,
                        BigDecimal(0), "integral", "0", false, null, null
                    )
                } else {
                    payPresenter?.requestAliPay(
                        payItem!!.price,
                        payItem!!.id,
                        BigDecimal(0),
                        "integral", "0", false, null, null
                    )
                }
            }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        with(mBinding) {
            addClickListeners(
                pageFinish,
                wxPayLayout,
                aliPayLayout,
                startPay,
                setCallShow
            )
            // Example: a price of 9.9 gives the label "支付9.9元，设为来电秀".
            startPay.text = "支付" + payItem!!.price + "元，设为来电秀"
            groupPay.setGone(false)
            videoView.setTXVodPlayer(TXVodPlayerWrapper(this@CSSetCallShowPayActivity))
            videoView.setLoop(true)
            videoView.setThumb(reloadingBean!!.materialCoverImage)
            //  initiatePlayback Preview video
            videoView.playNewSource(reloadingBean!!.userReloadingVideoUrl)

            updatePayMethodSelection()
            // Posted so the pulse starts after the button is laid out; the animator is kept so
            // onDestroy can cancel it.
            startPay.post { startPayAnimator = mBinding.startPay.startPulse() }

        }
    }

    private fun updatePayMethodSelection() {
        mBinding.apply {
            wxPayLayout.isSelected = payMethod == PAY_METHOD_WECHAT
            aliPayLayout.isSelected = payMethod == PAY_METHOD_ALIPAY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen capture is blocked unless either recording switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Both must be non-null because initView, onClick and onPayFinished dereference them with
        // !!.
        val canProceed = reloadingBean != null && payItem != null
        if (canProceed) {
            ImmersionBar.setTitleBar(this, mBinding.pageFinish)
            immersionBar {
                statusBarDarkFont(false)
            }
            initView()
        } else {
            ToastUtil.show("数据异常")
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stops the pulse and destroys the presenter so none outlive the
        // activity.
        mBinding.videoView.releaseAll()
        startPayAnimator?.cancel()
        startPayAnimator = null
        getPresenter<BasePayPresenter<CSSetCallShowPayActivity>>()?.destroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            // Playback returns by loading the source again with playNewSource rather than a resume
            // call.
            reloadingBean?.let { mBinding.videoView.playNewSource(it.userReloadingVideoUrl) }
        }
    }

    override fun onPayFinished() {
        // Sends useType "integral", functionId 1014 and the material id and category; life(this)
        // ties the subscription to this activity's lifecycle.
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", reloadingBean!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1014L)
            .add("materialCategory", reloadingBean!!.getMaterialCategoryType())
            .toObservableResponse<String>()
            .life(this).subscribe(
                {
                    finishWithResult(Activity.RESULT_OK)
                },
                {
                    showError(it.getErrorMessage())
                    finishWithResult(Activity.RESULT_CANCELED)
                })
    }


    companion object {

        /**
         * Private ids that only track which pay layout is selected within this activity.
         */
        private const val PAY_METHOD_WECHAT = 1
        private const val PAY_METHOD_ALIPAY = 2
    }
}
