/*
 * Shows a trial-membership popup for the SchemeInfoBean passed in the intent and runs a zero-price
 * member purchase when the user confirms it. onCreate reads the bean, asks the presenter for the
 * goods in the background and shows the popup at once. If the user taps pay before the goods
 * arrive, startPayment(true) requests them again with buyNow set, and showGoodsInfo then retries
 * with startPayment(false). onVipActivated marks the user as a member, removes app shortcuts and
 * restarts the presenter. showUserInfo closes the popup and finishes after the market-comment
 * step.
 */
package com.elvivan.lib_vip.activity

import android.os.Build
import android.os.Bundle
import analytics.AnalyticsHelper
import app.bean.SchemeInfoBean
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_common_new.util.ShortcutHelper
import com.elvivan.lib_login.bean.UserInfoBean
import com.elvivan.lib_login.util.UserInfoManager
import com.elvivan.lib_vip.databinding.CsvipExperiencevipActivityBinding
import com.elvivan.lib_vip.widget.dialog.ExperienceXpopup
import dagger.hilt.android.AndroidEntryPoint
import app.vip.mvp.PayContract
import com.lxj.xpopup.XPopup
import app.presenter.ExperienceVipPresenter
import toast.ToastUtil

/**
 * Shows the trial-membership popup for the scheme passed in the intent.
 */
@AndroidEntryPoint
class CSExperienceVipActivity :
    Hilt_CSExperienceVipActivity<CsvipExperiencevipActivityBinding, PayContract.PayView, ExperienceVipPresenter>(),
    PayContract.PayView {
    var schemeInfo: SchemeInfoBean? = null
    var goodsBean: GoodsListBean? = null
    /**
     * Lazy, so the popup is built on first use in showXpopup. Its callback passes true for the pay
     * button and false for close.
     */
    private val xpopup: ExperienceXpopup by lazy {
        ExperienceXpopup(this).apply {
            setStartPayClickBolck {
                if (it) { //开始支付
                    startPayment(true)
                } else { //关闭
                    finish()
                }
            }
        }
    }

    override fun showUserInfo(userInfo: UserInfoBean?) {
        hideLoading()
        xpopup.dismiss()
        // If getVipLoginFacade() returns null, the safe call skips the block, so finish() is never
        // called and the activity stays open.
        AnalyticsHelper.getVipLoginFacade()?.gotoMarketComment(this) {
            finish()
        }
    }

    override fun onVipActivated() {
        UserInfoManager.isMember = true
        //去掉应用快捷方式
        ShortcutHelper.removeAllShortcuts(this)
        //刷新用户数据
        presenter.start()
    }

    /**
     * buyNow is true only for the retry from startPayment(true). The follow-up call passes false,
     * so a second missing result shows the toast instead of requesting again.
     */
    override fun showGoodsInfo(bean: GoodsListBean?, buyNow: Boolean) {
        goodsBean = bean
        if (buyNow) {
            startPayment(false)
        }
    }

    override fun onPaySuccess() {
    }

    override fun onPayFinished() {
    }



    /**
     * The isShow check stops the same popup instance from being shown twice. Because back press
     * and outside touch are disabled, the popup closes only through its own buttons.
     */
    private fun showXpopup() {
        if (xpopup.isShow()) {
            return
        }
        // The !! depends on onCreate having returned early when schemeInfo was null.
        xpopup.setImageUrl(schemeInfo!!.imageUrl ?: "")
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                xpopup
            ).show()
    }

    override fun useTitleBarLayout(): Boolean {
        return !super.useTitleBarLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed overload is used. Below that, the as? cast turns an extra
        // of the wrong type into null, which is then handled the same as a missing extra.
        schemeInfo = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("schemeInfoBean", SchemeInfoBean::class.java)
        } else {
            intent.getSerializableExtra("schemeInfoBean") as? SchemeInfoBean
        }
        // Finishing here keeps every later schemeInfo!! from seeing null.
        if (schemeInfo == null) {
            finish()
            return
        }
        presenter.requestGoodsInfo(schemeInfo!!.goodsId ?: "", false)
        showXpopup()
    }


    private fun startPayment(buyNow: Boolean) {
        // Goods are missing either because the first request has not completed or because it
        // failed.
        if (goodsBean == null) {
            if (buyNow) {
                presenter.requestGoodsInfo(schemeInfo!!.goodsId ?: "", true)
            } else {
                ToastUtil.show("获取套餐信息失败")
            }
        } else {
            goodsBean?.let {
                showLoadingDialog("")
                // Sends the goods' real price, id, discount, gType and the "member" type for a
                // zero-price order. The loading dialog shown before this is hidden in
                // showUserInfo.
                presenter.requestZeroPay(
                    it.realPrice,
                    it.id,
                    it.discountAmount,
                    "member",
                    it.gType
                )
            }
        }
    }


}
