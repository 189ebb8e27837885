/*
 * Hosts the piano skin picker. On create it hides the system bars, wires four buttons and asks the
 * presenter for scene categories. When they arrive it builds one SkinListFragment per valid
 * category inside a ViewPager2 bound to the tab layout. A single view, skinTipToast, serves both
 * as the retry prompt after a failed load and as the success message. Showing the message sets
 * toastShowing and closes the activity two seconds later. Child fragments call isToastShowing,
 * showSwitchSuccessToast and resetSkin, so input is ignored while the message is pending.
 */
package com.fendavo.app.skin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import category.SceneCategoryPresenter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityPianoSkinBinding
import com.fendavo.app.skin.popup.NoteSkinXPopup
import com.fendavo.app.skin.popup.SkinMoreTabXPopup
import contract.SceneCategoryContract
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import app.skin.PianoSkinManager

/**
 * 钢琴皮肤容器页 - Toast 提示 + 分类 Tab + ViewPager2。
 */
@AndroidEntryPoint
class SkinActivity : Hilt_SkinActivity<ActivityPianoSkinBinding, SceneCategoryContract.SceneCategoryView, SceneCategoryPresenter>(),
    SceneCategoryContract.SceneCategoryView {

    private var moreTabPopup: SkinMoreTabXPopup? = null
    /**
     * Set when a message is shown and never cleared. The activity finishes shortly after, so the
     * flag blocks further switches and resets until then.
     */
    private var toastShowing = false
    /**
     * Valid categories from the last successful load, passed to the overflow popup.
     */
    private var categories: List<SenceCategroyBean> = ArrayList()

    override fun useTitleBarLayout(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        mBinding.skinBackBtn.setOnClickListener(this::onBackClicked)
        mBinding.skinChangeNoteBtn.setOnClickListener(this::onNoteSkinClick)
        mBinding.skinResetBtn.setOnClickListener(this::onResetClick)
        mBinding.skinExpandBtn.setOnClickListener(this::onMoreTabClick)

        presenter.loadSceneCategories("2280")
    }

    override fun onSceneCategoriesLoaded(categories: List<SenceCategroyBean>?) {
        // Drops entries with a non-positive id or a blank name. A null list, or one with nothing
        // left, goes to the retry prompt.
        val safeCategories = categories
            ?.filter { it.id > 0 && !it.name.isNullOrBlank() }

        if (safeCategories.isNullOrEmpty()) {
            showCategoryLoadFailed()
            return
        }

        mBinding.skinTipToast.visibility = View.GONE
        mBinding.skinTipToast.setOnClickListener(null)
        this.categories = safeCategories.toList()

        // Tab labels are cut to TITLE_MAX_LENGTH characters, while the fragments receive the full
        // name.
        val tabNames = safeCategories.map { category ->
            truncateName(category.name)
        }.toList()

        val fragments = safeCategories.map { category ->
            SkinListFragment.newInstance(category.id, category.name)
        }

        // 关闭 ViewPager2 状态保存
        mBinding.skinViewPager.isSaveEnabled = false

        mBinding.skinViewPager.adapter = TabFragmentAdapter(this, fragments)
        // Keeps every category page attached, rather than only the neighbours of the current one.
        mBinding.skinViewPager.offscreenPageLimit = fragments.size

        mBinding.skinTabLayout.setViewPager(mBinding.skinViewPager, tabNames)

        // The overflow button appears only with more than 10 categories; with exactly 10 it stays
        // hidden.
        mBinding.skinExpandBtn.visibility =
            if (safeCategories.size > EXPAND_TAB_THRESHOLD) View.VISIBLE else View.GONE
    }

    // ==================== 皮肤切换 ====================

    fun isToastShowing(): Boolean = toastShowing

    fun finishFromToast() {
        finish()
    }

    fun showSwitchSuccessToast() {
        showToast(R.string.skin_switch_success)
    }

    fun resetSkin() {
        // Ignored while a message is pending, so a second tap cannot clear the skin again or
        // restart the finish timer.
        if (toastShowing) return
        PianoSkinManager.clearSkin(this)
        showToast(R.string.skin_reset_success)
    }

    // ==================== 工具方法 ====================

    private fun truncateName(name: String?): String {
        val value = name ?: return ""
        // Example: a 12-character name becomes its first 10 characters plus an ellipsis. Names of
        // 10 characters or fewer are returned unchanged.
        return if (value.length > TITLE_MAX_LENGTH) value.take(TITLE_MAX_LENGTH) + "…" else value
    }

    private fun showCategoryLoadFailed() {
        mBinding.skinTipToast.apply {
            setText(R.string.skin_load_failed_retry)
            visibility = View.VISIBLE
            // Tapping the prompt hides it and repeats the same category request. On success,
            // onSceneCategoriesLoaded removes this listener.
            setOnClickListener {
                visibility = View.GONE
                presenter.loadSceneCategories("2280")
            }
        }
    }

    // ==================== 点击事件 ====================

    private fun onNoteSkinClick(view: View) {
        showNoteSkinPopup()
    }

    private fun onResetClick(view: View) = resetSkin()

    private fun onMoreTabClick(view: View) {
        showMoreTabPopup()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun showToast(messageRes: Int) {
        // Only the first message is shown; later calls are dropped because the flag is never
        // reset.
        if (toastShowing) return
        toastShowing = true

        mBinding.skinTipToast.apply {
            setText(messageRes)
            visibility = View.VISIBLE
        }

        // The activity finishes TOAST_DURATION_MS (2 s) after the message appears, via a callback
        // posted on the root view.
        mBinding.root.postDelayed({ finishFromToast() }, TOAST_DURATION_MS)
    }

    private class TabFragmentAdapter(
        activity: FragmentActivity,
        private val fragments: List<Fragment>,
    ) : FragmentStateAdapter(activity) {

        /**
         * Returns the prebuilt fragment for each position. The list order matches tabNames, so tab
         * index and page index line up.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size
    }

    private fun showMoreTabPopup() {
        // The popup is created once, with the categories known at that moment, and reused on later
        // taps.
        if (moreTabPopup == null) {
            moreTabPopup = SkinMoreTabXPopup(this).apply {
                setTabData(categories)
                setOnTabSelectedChangedListener { selectedTab ->
                    selectTab(selectedTab)
                }
            }
        }
        // Syncs the popup's highlight with the tab currently shown before each display. Picking a
        // tab there jumps without animation through selectTab.
        moreTabPopup!!.setSelectedTab(mBinding.skinTabLayout.getCurrentTab())
        XPopup.Builder(this)
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .atView(mBinding.skinTabRow)
            .asCustom(moreTabPopup)
            .show()
    }

    private fun selectTab(index: Int) {
        mBinding.skinTabLayout.setCurrentTab(index, false)
    }

    private fun showNoteSkinPopup() {
        val popup = NoteSkinXPopup(this)
        XPopup.Builder(this)
            .asCustom(popup)
            .show()
    }

    companion object {
        private const val EXPAND_TAB_THRESHOLD = 10
        private const val TOAST_DURATION_MS = 2_000L
        private const val TITLE_MAX_LENGTH = 10
    }
}
