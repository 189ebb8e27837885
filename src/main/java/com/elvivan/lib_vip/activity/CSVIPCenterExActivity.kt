/*
 * Shows VIP goods groups as swipeable pages. showVipPackages turns each MemberGoodsBean into a
 * routed fragment and wires the fragments into the ViewPager2, while the getters hand the base
 * class this layout's views. The selected page is tracked in currentFragment, which
 * getVipCenterFragment returns. It stays null until a page-selected event arrives.
 */
package com.elvivan.lib_vip.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.carousel.MemberGoodsBean
import app.vip.mvp.NoOpContractB
import app.presenter.EmptyPresenterImpl

import com.elvivan.lib_vip.databinding.CsVipcenterexActivityBinding
import com.elvivan.lib_vip.fragment.BaseVipCenterFragment
import com.therouter.TheRouter

import dagger.hilt.android.AndroidEntryPoint

import me.charity.core.adapter.InnerPagerState2Adapter

@AndroidEntryPoint
class CSVIPCenterExActivity :
    Hilt_CSVIPCenterExActivity<CsVipcenterexActivityBinding, NoOpContractB.NoOpViewB, EmptyPresenterImpl>(),
    NoOpContractB.NoOpViewB {
    override fun getHeaderImageView(): AppCompatImageView? = mBinding.iconImage
    override fun getActionButton(): TextView? = mBinding.tipText
    override fun getTitleTextView(): TextView? = mBinding.titleText
    override fun getCloseButton(): View? = mBinding.closeButton
    override fun getPriceTextView(): AppCompatTextView? = mBinding.priceText
    override fun getSubtitleTextView(): TextView? = mBinding.subtitleText


    /**
     * Rebuilt on each showVipPackages call. The page adapter is given this same list.
     */
    private val fragments = mutableListOf<Fragment>()
    private var currentFragment: BaseVipCenterFragment<*, *, *>? = null

    override fun getVipCenterFragment(): BaseVipCenterFragment<*, *, *>? = currentFragment

    override fun getBannerView(): View? = mBinding.convertLayout

    override fun showVipPackages(list: List<MemberGoodsBean>) {
        // Old pages are dropped so a repeated call does not append to the previous set. If the
        // route returns no fragment, the !! below throws a NullPointerException.
        if(fragments.size > 0) {
            fragments.clear()
        }
        // one page per goods group
        list.forEachIndexed { index, memberGoodsBean ->
            fragments.add(
                TheRouter.build("/vip/CSVipCenterFragment")
                    .withObject("goodsList", memberGoodsBean.goodsList.toTypedArray())
                    .withInt("index", index)
                    .createFragment<Fragment>()!!
            )
        }
        mBinding.viewPager.run {
            // With state saving off, ViewPager2 does not restore old fragment state over the newly
            // built pages.
            isSaveEnabled = false
            adapter = InnerPagerState2Adapter(this@CSVIPCenterExActivity).apply {
                setFragments(this@CSVIPCenterExActivity.fragments)
            }
            // Keeps every page alive: with 3 groups the limit is 3, so no page is destroyed while
            // swiping.
            offscreenPageLimit = fragments.size
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The cast throws ClassCastException if the route yields a fragment that is
                    // not a BaseVipCenterFragment.
                    currentFragment = fragments[position] as BaseVipCenterFragment<*, *, *>
                }
            })
        }
    }
}
