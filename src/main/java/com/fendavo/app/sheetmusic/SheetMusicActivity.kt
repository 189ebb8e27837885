/*
 * A Hilt-injected activity that shows sheet-music categories as tabs over a pager. onCreate fits
 * the title bar under the status bar, registers the back and favorites clicks, and asks the
 * presenter to load categories. The presenter answers through showCategoryGroups, which builds one
 * page per group, or through showCategoryError.
 */
package com.fendavo.app.sheetmusic

import android.os.Bundle
import android.view.View
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivitySheetMusicBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import com.fendavo.app.sheetmusic.fragment.CategoryPageFragment
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryContract
import com.fendavo.app.sheetmusic.presenter.SheetMusicCategoryPresenter
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.ext.startRoute

@AndroidEntryPoint
class SheetMusicActivity :
    Hilt_SheetMusicActivity<ActivitySheetMusicBinding, SheetMusicCategoryContract.CategoryView, SheetMusicCategoryPresenter>(),
    SheetMusicCategoryContract.CategoryView {

    fun isSwipeBackDisabled(): Boolean {
        return true
    }

    // One page and one tab per category group.
    override fun showCategoryGroups(tree: List<SheetMusicCategoryGroupBean>) {
        // With an empty list, the pager and tabs are left as they were.
        if (tree.isEmpty()) return
        val fragments = tree.map { CategoryPageFragment.newInstance(it) }
        mBinding.viewPager.adapter = InnerPagerState2Adapter(this).apply { setFragments(fragments) }
        // Titles are mapped from the same list as the fragments, so tab i matches page i.
        mBinding.tabLayout.setViewPager(mBinding.viewPager, tree.map { it.name }.toMutableList())
    }

    override fun showCategoryError(message: String) {
        showError(message)
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finish()

            R.id.tv_my_favorite -> startRoute("/piano/MyFavoriteSheetMusicActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title bar is set up before init so the status bar styling applies to it.
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar.with(this, false)
            .apply { statusBarDarkFont(true) }
            .init()

        addClickListeners(mBinding.pageFinish, mBinding.tvMyFavorite)

        // Loading is started last, after the views and listeners are ready for the callbacks.
        presenter.loadCategories()
    }
}
