/*
 * Drives a VIP membership screen: it hands the base reloading activity its views from this layout,
 * styles the payment rows from one of two resource sets, and fills the screen as the presenter
 * reports back through the ReloadView callbacks. The text banner lives in a lateinit field that
 * initView assigns, so showGoodsItems depends on initView having run first. The video view is tied
 * to the lifecycle: it pauses and resumes with the activity. The video view, the pulse animator
 * and the image-list polling are all released or stopped in onDestroy.
 */
package com.elvivan.lib_vip.activity

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.carousel.ContentBean
import app.carousel.CoverImageBean
import app.vip.mvp.ReloadContract
import app.presenter.MaterialPresenter

import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.SwitchConfigManager
import com.elvivan.lib_common_new.util.ex.startPulse
import com.elvivan.lib_common_new.widget.video.TXVodPlayerWrapper
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.adapter.VIPRotationImageAdapter
import com.elvivan.lib_vip.adapter.BannerTextAdapter
import com.elvivan.lib_vip.databinding.CsActivityVipCenterBinding
import com.noober.background.drawable.DrawableCreator
import com.zhpan.bannerview.BannerViewPager

import dagger.hilt.android.AndroidEntryPoint

import me.charity.core.ext.contextColor
import me.charity.core.ext.contextDimen
import me.charity.core.ext.loadImage
import me.charity.core.ext.viewColor
import me.charity.core.ext.viewDimenPixel
import me.charity.core.frame.decoration.SpacesItemDecoration
import me.charity.core.net.RxHttpHeaderManager

import com.elvivan.lib_vip_res.R as VipResR
import me.charity.core.R as CoreR

@AndroidEntryPoint
class CSVIPCenterActivity :
    BaseReloadingMvpActivity<CsActivityVipCenterBinding, ReloadContract.ReloadView, MaterialPresenter>(),
    ReloadContract.ReloadView {
    /**
     * Each getter reads mBinding at call time. The names do not always match the binding ids:
     * paymentGroupView returns aliPaySingleLayout and huaweiPayView returns wxPaySingleLayout.
     */
    override val packageListView: RecyclerView?
        get() = mBinding.packageList

    override val recordNameView: TextView?
        get() = mBinding.recordName

    override val recordTimeView: TextView?
        get() = mBinding.recordTime

    override val recordImageView: AppCompatImageView?
        get() = mBinding.recordImage

    override val goodsIconView: AppCompatImageView?
        get() = mBinding.goodsIcon

    override val doctrineView: TextView?
        get() = mBinding.doctrineText

    override val closeButtonView: View?
        get() = mBinding.pageFinish

    override val priceDescView: TextView?
        get() = mBinding.priceDesc

    override val recordContainerView: View?
        get() = mBinding.recordContainer

    override val agreeCheckView: View?
        get() = mBinding.agreementCheck

    override val agreementView: View?
        get() = mBinding.paymentAgreementDesc


    override val paymentGroupView: View?
        get() = mBinding.aliPaySingleLayout


    override val wechatPayView: View?
        get() = mBinding.wechatPayLayout

    override val aliPayView: View?
        get() = mBinding.aliPayLayout

    override val huaweiPayView: View?
        get() = mBinding.wxPaySingleLayout

    /**
     * Assigned in initView. Reading it before then, as showGoodsItems does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCarouselBanner: BannerViewPager<ContentBean>

    override fun showCategories(carouselTextImageBeanList: List<CoverImageBean>) {
        // An empty list returns before the layout manager, decoration and adapter are set, so the
        // strip stays unconfigured and no polling starts.
        if (carouselTextImageBeanList.isEmpty()) {
            return
        }
        mBinding.carouselImageList.apply {
            layoutManager = LinearLayoutManager(this@CSVIPCenterActivity, RecyclerView.HORIZONTAL, false)
            val itemDecoration =
                SpacesItemDecoration(this@CSVIPCenterActivity, RecyclerView.HORIZONTAL).apply {
                    setDividerAttributes(
                        CoreR.color.transparent,
                        CoreR.dimen.dp_8,
                        CoreR.dimen.dp_8,
                        CoreR.dimen.dp_8
                    )
                }
            addItemDecoration(itemDecoration)
            // toMutableList hands the adapter its own copy, so later changes to the caller's list
            // do not reach it.
            adapter = VIPRotationImageAdapter(carouselTextImageBeanList.toMutableList())
            // Polling started here is stopped in onDestroy through stopPolling.
            startPolling()
        }
    }

    override fun showGoodsItems(carouselTextBeanList: List<ContentBean>) {
        // An empty list is ignored, which leaves the banner as initView built it.
        if (carouselTextBeanList.isEmpty()) {
            return
        }
        mCarouselBanner.create(carouselTextBeanList)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun applyThemeColors() {
        // Picks between two resource sets. When productId equals this literal, each conditional
        // lookup below takes the cs_default_ variant; otherwise it takes the cs_vip_ or vip_ one.
        val isDefaultProduct = RxHttpHeaderManager.productId == "1006001"

        val aliPayBlack = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_ali_pay_black_circle else VipResR.mipmap.cs_vip_ic_ali_pay_black_circle, null)
        // setCompoundDrawablesRelative draws with the bounds a drawable already has. The bounds
        // are therefore set to the intrinsic size first; without this the icon keeps empty bounds
        // and does not show.
        aliPayBlack?.setBounds(0, 0, aliPayBlack.intrinsicWidth, aliPayBlack.intrinsicHeight)
        mBinding.mainContainer.setBackgroundResource(if(isDefaultProduct) VipResR.color.cs_default_vip_page_bg_color else VipResR.color.vip_page_bg_color)
        mBinding.payContainer.setBackgroundResource(if(isDefaultProduct) VipResR.color.cs_default_vip_page_bg_color else VipResR.color.vip_page_bg_color)
        mBinding.aliPayText.setCompoundDrawablesRelative(
            aliPayBlack,
            null, null, null
        )
        mBinding.aliPayText.setTextColor(resources.getColorStateList(if(isDefaultProduct) R.color.cs_default_vip_text_color_select else R.color.cs_vip_text_color_select, null))
        val drawable =
            resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_checked else VipResR.mipmap.cs_vip_ic_pay_type_checked, null)
        val drawable2 =
            resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_check else VipResR.mipmap.cs_vip_ic_pay_type_check, null)
        // The check image follows the view's selected state: the checked image when selected, the
        // plain check image otherwise.
        mBinding.aliPayCheck.setBackground(
            DrawableCreator.Builder()
                .setSelectedDrawable(
                    drawable.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .setUnSelectedDrawable(
                    drawable2.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .build()
        )
        // A solid fill with 8dp rounded corners, built in code from the chosen colour.
        mBinding.aliPaySingleLayout.setBackground(
            DrawableCreator.Builder()
                .setSolidColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_vip_page_wechat_single_bg_color else VipResR.color.vip_page_wechat_single_bg_color))
                .setCornersRadius(contextDimen(CoreR.dimen.dp_8))
                .build()
        )

        mBinding.aliPaySingleIcon.setImageResource(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_ali_pay_black_circle else VipResR.mipmap.cs_vip_ic_ali_pay_black_circle)
        mBinding.aliPaySingleText.setTextColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_vip_page_wechat_single_text_color else VipResR.color.vip_page_wechat_single_text_color))
        val drawableC = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_checked else VipResR.mipmap.cs_vip_ic_pay_type_checked, null)
        drawableC?.setBounds(0, 0, drawableC.intrinsicWidth, drawableC.intrinsicHeight)
        // The checked mark goes in the end slot of the single-option text, so it moves to the left
        // in right-to-left layouts.
        mBinding.aliPaySingleText.setCompoundDrawablesRelative(
            null,
            null,
            drawableC,
            null
        )

        val wxIcon = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_wx_pay_black_circle else VipResR.mipmap.cs_vip_ic_wx_pay_black_circle, null)
        wxIcon?.setBounds(0, 0, wxIcon.intrinsicWidth, wxIcon.intrinsicHeight)
        mBinding.wxPayText.setCompoundDrawablesRelative(
            wxIcon,
            null, null, null
        )

        mBinding.wxPayText.setTextColor(resources.getColorStateList(if(isDefaultProduct) R.color.cs_default_vip_text_color_select else R.color.cs_vip_text_color_select, null))
        val drawableL =
            resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_checked else VipResR.mipmap.cs_vip_ic_pay_type_checked, null)
        val drawableNL =
            resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_check else VipResR.mipmap.cs_vip_ic_pay_type_check, null)
        // The same selected and unselected pair as aliPayCheck, applied to the WeChat row.
        mBinding.wxPayCheck.setBackground(
            DrawableCreator.Builder()
                .setSelectedDrawable(
                    drawableL.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .setUnSelectedDrawable(
                    drawableNL.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .build()
        )
        mBinding.wxPaySingleLayout.setBackground(
            DrawableCreator.Builder()
                .setSolidColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_vip_page_wechat_single_bg_color else VipResR.color.vip_page_wechat_single_bg_color))
                .setCornersRadius(contextDimen(CoreR.dimen.dp_8))
                .build()
        )
        mBinding.wxPaySingleIcon.setImageResource(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_wx_pay_black_circle else VipResR.mipmap.cs_vip_ic_wx_pay_black_circle)
        mBinding.wxPaySingleText.setTextColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_vip_page_wechat_single_text_color else VipResR.color.vip_page_wechat_single_text_color))
        val drawableF = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_pay_type_checked else VipResR.mipmap.cs_vip_ic_pay_type_checked, null)
        drawableF?.setBounds(0, 0, drawableF.intrinsicWidth, drawableF.intrinsicHeight)
        mBinding.wxPaySingleText.setCompoundDrawablesRelative(
            null,
            null,
            drawableF,
            null
        )


        mBinding.timeColonFirst.setTextColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_maohao_color else VipResR.color.maohao_color))
        mBinding.timeColonSecond.setTextColor(contextColor(if(isDefaultProduct) VipResR.color.cs_default_maohao_color else VipResR.color.maohao_color))
        mBinding.paymentAgreementDesc.loadImage(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_payment_agreement_desc else VipResR.mipmap.cs_vip_ic_payment_agreement_desc)
        val drawableAgreestEd = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_white_agreement_checked else VipResR.mipmap.cs_vip_ic_white_agreement_checked, null)
        val drawableAgreestUnEd = resources.getDrawable(if(isDefaultProduct) VipResR.mipmap.cs_default_vip_ic_white_agreement_normal else VipResR.mipmap.cs_vip_ic_white_agreement_normal, null)
        // The agreement box also switches images on its selected state, so whatever toggles
        // isSelected on agreementCheck decides which image shows.
        mBinding.agreementCheck.setBackground(
            DrawableCreator.Builder()
                .setSelectedDrawable(
                    drawableAgreestEd.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .setUnSelectedDrawable(
                    drawableAgreestUnEd.also { it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
                )
                .build()
        )
    }

    /**
     * applyThemeColors runs after super.initView, so any backgrounds or colours the base class
     * gives these views are overwritten here.
     */
    override fun initView() {
        super.initView()
        applyThemeColors()
        val isActivityPage = RxHttpHeaderManager.productId  == "1009001"
        mBinding.pageFinish.loadImage(R.mipmap.cs_ic_black_x_close)
        mBinding.training.apply {
            setbgColor(this.viewColor(VipResR.color.vip_page_video_bg_color))
            // FIT_XY stretches the video thumbnail to fill the view, ignoring its aspect ratio.
            setThumbImageStyle(ImageView.ScaleType.FIT_XY)
        }
        
        // Looked up by id from the root rather than through the binding. This assignment must
        // happen before showGoodsItems is called.
        mCarouselBanner = mBinding.root.findViewById(R.id.carousel_text_banner)
        mCarouselBanner.apply {
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setCanLoop(true)
            setScrollDuration(1000)
            // A configured interval of 0 falls back to 3000 ms: 0 gives 3000, while 5000 stays
            // 5000.
            setInterval(if (SwitchConfigManager.vipCenterTipBannerInterval == 0) 3000 else SwitchConfigManager.vipCenterTipBannerInterval)
            // With touch input off, only the timer moves this vertical, looping banner.
            setUserInputEnabled(false)
            setIndicatorVisibility(View.GONE)
            setRevealWidth(0, this.viewDimenPixel(CoreR.dimen.dp_25))
            
            // The banner follows this activity's lifecycle. create() with no data builds it before
            // items arrive through showGoodsItems.
            registerLifecycleObserver(lifecycle)
            setAdapter(BannerTextAdapter())
            create()
        }
        
        // 延迟开始呼吸动画
        mBinding.doctrineText.post {
            // The returned AnimatorSet is kept so onDestroy can cancel it.
            startPayAnimator = mBinding.startPayLayout.startPulse()
        }
    }
    
    /**
     * Null until the runnable posted in initView runs. onDestroy cancels it with ?., so a null
     * value is skipped.
     */
    private var startPayAnimator: AnimatorSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sizes the status-bar placeholder view so that content sits below the system status bar.
        ImmersionBar.setTitleBar(this, mBinding.statusBarView)
    }

    override fun loadIntentData() {
        super.loadIntentData()
        // Fires three presenter calls in this order once the intent data has been loaded.
        presenter.reload()
        presenter.cancel()
        presenter.retry()
    }

    override fun showReloading(reloadingBean: ReloadingBean?) {
        // A null bean leaves the video area untouched.
        if (reloadingBean == null) return
        mBinding.training.apply {
            setThumb(reloadingBean.coverImage)
            // The thumbnail is always set. A player is created and the looping video started only
            // when isReloadingShow is on; otherwise only the cover image shows.
            if (SwitchConfigManager.isReloadingShow) {
                setTXVodPlayer(TXVodPlayerWrapper(this@CSVIPCenterActivity))
                setLoop(true)
                setRenderMode(true)
                playNewSource(reloadingBean.materialUrl)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the player, cancels the pulse and stops the polling started in showCategories.
        // The cancel is skipped if the pulse never started.
        mBinding.training.releaseAll()
        startPayAnimator?.cancel()
        mBinding.carouselImageList.stopPolling()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with resume in onResume, so playback stops whenever the activity leaves the
        // foreground.
        mBinding.training.pause()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume with light status-bar text (statusBarDarkFont false), so the
        // style is restored each time the activity returns to the foreground.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
        }.init()
        mBinding.training.resume()
    }

}
