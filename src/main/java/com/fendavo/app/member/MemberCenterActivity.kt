/*
 * Membership purchase screen that hands the view-binding widgets to its base class through the
 * overridden view properties, plus the injected package adapter. onCreate sets up the status bar,
 * an auto-playing banner and a horizontal package list. It then builds the agreement text, asks
 * the presenter for scene materials and starts background music. Banner data comes back through
 * onBannerDataLoaded. Music uses the shared MediaPlayerWrapper singleton, resumed in onResume,
 * paused in onPause and released in onDestroy.
 */
package com.fendavo.app.member

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.SceneMaterialBannerAdapter
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_vip.adapter.BasePackageAdapter
import com.elvivan.module.common.bean.SceneMaterialBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityMemberCenterBinding
import com.fendavo.app.popup.JointMemberEquityPopup
import com.zhpan.bannerview.BannerViewPager
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup
import me.charity.core.aop.SingleClick
import me.charity.core.ext.contextColor
import me.charity.core.ext.startNavigationActivityFinish
import me.charity.core.ext.viewColor
import me.charity.core.frame.decoration.SpacesItemDecoration
import media.player.MediaPlayerWrapper
import javax.inject.Inject

/**
 * 会员中心页面
 * 支持微信支付和支付宝支付
 */
@AndroidEntryPoint
class MemberCenterActivity :
    Hilt_MemberCenterActivity<ActivityMemberCenterBinding, SceneMaterialContracts.SceneMaterialView, SceneMaterialPresenter>(),
    SceneMaterialContracts.SceneMaterialView {

    /**
     * The same instance is set on the RecyclerView in onCreate and returned from
     * getPackageAdapterOverride, so both see one item list.
     */
    @Inject
    lateinit var memberPackageAdapter: MemberPackageAdapter

    /**
     * Each of these getters reads mBinding on every access, so they only work once the binding
     * exists.
     */
    private val jointMemberEquityBanner get() = mBinding.jointMemberBanner
    private val agreementCheckbox get() = mBinding.paymentAgreementCheckbox
    private val paymentAgreement get() = mBinding.paymentAgreement
    private val cancelContainer get() = mBinding.pageFinish
    private val goodsListRecyclerView get() = mBinding.recyclerView
    private val aliPayContainer get() = mBinding.aliPayContainer
    private val wxpayContainer get() = mBinding.wxPayContainer
    private val singleWxPayContainer get() = mBinding.singleWxPayContainer
    private val singleAliPayContainer get() = mBinding.singleAliPayContainer

    private val startPay get() = mBinding.startPay

    /**
     * Assigned in onCreate; onBannerDataLoaded relies on it being set by then.
     */
    private lateinit var vipBannerViewPager: BannerViewPager<SceneMaterialBean>

    /**
     * Built on first use and reused; each showEquityPopup call only swaps its picture URL.
     */
    private val jointMemberEquityPopup by lazy {
        JointMemberEquityPopup(this)
    }

    override val goodsIconView: AppCompatImageView get() = jointMemberEquityBanner

    fun getDefaultGoodsIconRes(): Int = R.mipmap.pa_ic_joint_member_default_banner
    override val agreeCheckView: View get() = agreementCheckbox
    override val agreementView: View? get() = null

    fun getHighlightColorRes(): Int = contextColor(R.color.c_2f2717)

    fun getNormalColorRes(): Int = contextColor(R.color.c_999999)

    override val priceDescView: AppCompatTextView get() = paymentAgreement
    override val closeButtonView: View get() = cancelContainer
    override val aliPayView: View get() = aliPayContainer
    override val wechatPayView: View get() = wxpayContainer
    override val huaweiPayView: View get() = singleWxPayContainer
    override val paymentGroupView: View get() = singleAliPayContainer
    /**
     * doctrineView is backed by the startPay text view.
     */
    override val doctrineView: TextView get() = startPay

    override val packageListView: RecyclerView get() = goodsListRecyclerView

    override val recordContainerView: View? get() = null
    override val recordImageView: AppCompatImageView? get() = null
    override val recordNameView: TextView? get() = null
    override val recordTimeView: TextView? get() = null

    override fun getPackageAdapterOverride(): BasePackageAdapter<*> {
        return memberPackageAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏适配
        ImmersionBar.with(this, false)
            .apply { statusBarDarkFont(true) }
            .init()
        // Lets ImmersionBar offset cancelContainer for the status bar, because the bar is set up
        // immersively above.
        ImmersionBar.setTitleBar(this, cancelContainer)

        // Autoplays every 5000 ms with 1000 ms transitions, loops, and shows no indicator, margin
        // or reveal. It follows the activity lifecycle. The first create() runs with no data;
        // pages arrive later via create(list) in onBannerDataLoaded.
        vipBannerViewPager = mBinding.root.findViewById<BannerViewPager<SceneMaterialBean>>(R.id.banner_view_pager).apply {
            setAutoPlay(true)
                .setCanLoop(true)
                .setPageStyle(0)
                .setOrientation(0)
                .setUserInputEnabled(true)
                .setIndicatorVisibility(View.GONE)
                .setScrollDuration(1000)
                .setInterval(5000)
                .setPageMargin(0)
                .setRevealWidth(0)
                .registerLifecycleObserver(lifecycle)
                .setAdapter(SceneMaterialBannerAdapter())
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})
                .create()
        }

        goodsListRecyclerView.apply {
            // Packages scroll horizontally, separated by a transparent 16dp divider.
            layoutManager = LinearLayoutManager(this@MemberCenterActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@MemberCenterActivity.memberPackageAdapter
            addItemDecoration(SpacesItemDecoration(this@MemberCenterActivity, 0).apply {
                setDivider(R.color.transparent, me.charity.core.R.dimen.dp_16)
            })
        }

        // 协议
        rebuildProtocolSpan()

        // 获取套餐列表
        requestGoodsList()

        // 播放背景音乐
        playBackgroundMusic()

    }

    /**
     * 播放背景音乐
     */
    private fun playBackgroundMusic() {
        // The player is a singleton, so this source replaces whatever it held. Volume is 0.1 on
        // both channels. prepare runs before start, looping is off so the track plays once, and
        // start is skipped if getPlayer returns null.
        MediaPlayerWrapper.getInstance().apply {
            setRawSource(this@MemberCenterActivity, R.raw.member_center_bgm)
            setVolume(0.1f, 0.1f)
            prepare()
            setLooping(false)
            // 开始播放
            getPlayer()?.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs straight after onCreate, so play is called while the track just
        // started; after a pause it resumes playback.
        MediaPlayerWrapper.getInstance().play()
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerWrapper.getInstance().pause()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still alive.
        MediaPlayerWrapper.getInstance().destroy()
        super.onDestroy()
    }

    override fun onBannerDataLoaded(bannerBeanList: List<SceneMaterialBean>) {
        // An empty list is ignored and the banner keeps its current pages; otherwise the first
        // item is marked selected before the banner is rebuilt.
        if (bannerBeanList.isNotEmpty()) {
            bannerBeanList[0].isSelected = true
            vipBannerViewPager.create(bannerBeanList)
        }
    }

    fun showEquityImage(picUrl: String?) {
        showEquityPopup(picUrl)
    }

    private fun requestGoodsList() {
        // Asks the presenter for the scene materials of PRODUCT_ID.
        presenter.loadSceneMaterials(PRODUCT_ID)
    }

    private fun showEquityPopup(picUrl: String?) {
        jointMemberEquityPopup.setEquityPicUrl(picUrl)
        // Dragging is disabled on the equity popup.
        XPopup.Builder(this).enableDrag(false).asCustom(jointMemberEquityPopup).show()
    }

    /**
     * 打开用户协议或隐私政策
     * @param type 1-用户协议，2-隐私政策
     */
    @SingleClick
    private fun openAgreementPage(type: Int) {
        // Routes to the agreement page with the type (1 user agreement, 2 privacy policy) under
        // the bundle key "type".
        startNavigationActivityFinish(
            "/servicecenter/entrance/AgreementActivity",
            bundleOf("type" to type)
        )
    }

    companion object {
        private const val PRODUCT_ID = "1056"
    }

    /**
     * 重构协议文案 SpannableString
     */
    private fun rebuildProtocolSpan() {
        // Builds grey plain text with two dark clickable links, the user agreement (type 1) and
        // the privacy policy (type 2), with no underline.
        SpanUtils.with(paymentAgreement)
            .append("开通即同意")
            .setForegroundColor(paymentAgreement.viewColor(R.color.c_999999))

            .append("《用户协议》")
            .setClickSpan(paymentAgreement.viewColor(R.color.c_2f2717), false) {
                openAgreementPage(1)
            }

            .append("，")
            .setForegroundColor(paymentAgreement.viewColor(R.color.c_999999))
            .append("《隐私政策》")
            .setClickSpan(paymentAgreement.viewColor(R.color.c_2f2717), false) {
                openAgreementPage(2)
            }
            .create()
        // 去除点击后的高亮背景
        paymentAgreement.highlightColor = paymentAgreement.viewColor(android.R.color.transparent)
    }
}
