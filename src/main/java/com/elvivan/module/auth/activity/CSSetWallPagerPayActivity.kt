/*
 * Shows a preview of a purchasable wallpaper item, takes payment for it, and then exchanges the
 * item on the server once payment succeeds. Both routed values, reloadingBean and materialItem,
 * must be present or the page closes in onCreate, and later code asserts them non-null on that
 * basis. The user picks WeChat or Alipay through payMethod, start_pay hands the price and id to
 * the single BasePayPresenter, and its onPayFinished callback posts the exchange request, whose
 * outcome becomes RESULT_OK or RESULT_CANCELED for the caller. Video playback, the pulse animation
 * and the presenter are all torn down in onDestroy.
 */
package com.elvivan.module.auth.activity

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.startPulse
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.interfaces.pay.BasePayPresenter
import com.elvivan.lib_vip.interfaces.pay.PayStatusView
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.CsActivitySetWallPagerPayBinding
import dagger.hilt.android.AndroidEntryPoint
import app.model.IntegralInfoBean
import com.rxjava.rxlife.life
import java.math.BigDecimal
import me.charity.core.aop.SingleClick
import me.charity.core.base.activity.BaseMutableMvpActivity
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.net.getErrorMessage
import com.therouter.router.Autowired
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toObservableResponse
import toast.ToastUtil
import permission.PermissionHelper

@AndroidEntryPoint
class CSSetWallPagerPayActivity :
    Hilt_CSSetWallPagerPayActivity<CsActivitySetWallPagerPayBinding, CSSetWallPagerPayActivity>(),
    PayStatusView {
    @JvmField
    @Autowired
    var reloadingBean: ReloadingBean? = null
    @JvmField
    @Autowired
    var materialItem: IntegralInfoBean? = null

    /**
     * Holds the running pulse on the pay button so onDestroy can cancel it; it stays null until
     * the posted start in initView runs.
     */
    var pulseAnimator: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            //禁止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        if (reloadingBean == null || materialItem == null) {
            ToastUtil.show("数据异常")
            finish()
            return
        }

        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()

        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mBinding.run {

            addClickListeners(pageFinish, wxPayLayout, aliPayLayout, startPay, setWallPager)

            // The price is inserted as it is, so a price of 9.9 reads 支付9.9元，设为壁纸.
            startPay.text = "支付${materialItem!!.price}元，设为壁纸"

            videoView.run {
                setTXVodPlayer(TXVodPlayerWrapper(context = this@CSSetWallPagerPayActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(reloadingBean!!.materialCoverImage)
                playNewSource(reloadingBean!!.userReloadingVideoUrl)
            }


            // One timestamp feeds both labels so the time and date agree; at 14:05 on 7 March the
            // labels read 14:05 and 03月07日, followed by two spaces and the Chinese weekday.
            val currTime = TimeUtils.getNowMills()

            timeText.text = TimeUtils.millis2String(currTime, "HH:mm")
            dateText.text = TimeUtils.millis2String(currTime,"MM月dd日") + "  " + TimeUtils.getChineseWeek(currTime)

        }

        // Applies the default payMethod of 1, so the WeChat option starts highlighted.
        updatePayMethodSelection()
        // Posting defers the pulse until the button has been laid out, after initView returns.
        mBinding.startPay.post {
            pulseAnimator = mBinding.startPay.startPulse()
        }
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    /**
     * Only one presenter is registered, so each BasePayPresenter lookup resolves to this instance;
     * the ?. calls skip the request when the lookup yields null.
     */
    override fun createPresenters(): List<BasePresenter<CSSetWallPagerPayActivity>> {
        return listOf(BasePayPresenter())
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finishWithResult(0)
            R.id.wx_pay_layout -> {
                payMethod = 1
                updatePayMethodSelection()
            }
            R.id.ali_pay_layout -> {
                payMethod = 2
                updatePayMethodSelection()
            }
            R.id.start_pay -> {
                // Tourist accounts are sent down the login path and no payment request is made.
                if (UserInfoManager.isTourist) {
                    onLoginRequired()
                    return
                }
                // Any value other than 1 takes the Alipay branch.
                if (payMethod == 1) {
                    getPresenter<BasePayPresenter<CSSetWallPagerPayActivity>>()?.requestWeChatPay(
                        materialItem!!.price,
                        materialItem!!.id,
                        BigDecimal(0),
                        "integral", "0", false, null, null
                    )
                } else {
                    getPresenter<BasePayPresenter<CSSetWallPagerPayActivity>>()?.requestAliPay(
                        materialItem!!.price,
                        materialItem!!.id,
                        BigDecimal(0),
                        "integral", "0", false, null, null
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.videoView.releaseAll()//释放全部
        pulseAnimator?.cancel()
        pulseAnimator = null

        getPresenter<BasePayPresenter<CSSetWallPagerPayActivity>>()?.destroy()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoView.resume()
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * 1 selects WeChat and 2 selects Alipay; only onClick changes it, and updatePayMethodSelection
     * mirrors it onto the two layouts.
     */
    var payMethod: Int = 1

    private fun updatePayMethodSelection() {
        mBinding.wxPayLayout.isSelected = payMethod == 1
        mBinding.aliPayLayout.isSelected = payMethod == 2
    }

    /**
     * Runs after the pay presenter reports success and records the exchange of reloadingBean's
     * material on the server; life(this) ties the subscription to this activity's lifecycle.
     * Success finishes with RESULT_OK, while any failure shows its message and finishes with
     * RESULT_CANCELED, so the caller learns the outcome only after this request completes.
     */
    override fun onPayFinished() {
        RxHttp.postJson("/open/common/exchange/material")
            .add("materialId", reloadingBean!!.materialId)
            .add("useType", "integral")
            .add("functionId", 1017L)//功能类别
            .add(
                "materialCategory", reloadingBean!!.getMaterialCategoryType()
            )//材料类别
            .toObservableResponse<String>()
            .life(this)
            .subscribe({
                finishWithResult(RESULT_OK)
            }, {
                showError(it.getErrorMessage())
                finishWithResult(RESULT_CANCELED)
            })

    }

    //region 启动登录
    private fun launchLogin() {
        PermissionHelper.request(this) {

        }
    }

    private fun onLoginRequired() {
        launchLogin()
    }
    //endregion
}
