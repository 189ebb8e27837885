/*
 * Hosts one tab per scene category. onCreate asks the presenter for the categories under a fixed
 * id. The View callback showCategoryList then builds a TrackListFragment for each category and
 * binds them to a ViewPager2 and its tab strip. The title bar offers close and a route to the
 * favourites screen.
 */
package com.fendavo.app.tracklist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.SenceCategroyBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityTrackListBinding
import com.fendavo.app.tracklist.presenter.TrackListModel
import contract.TrackListContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.ext.startRoute

@AndroidEntryPoint
class TrackListActivity :
    Hilt_TrackListActivity<ActivityTrackListBinding, TrackListContract.View, TrackListModel>(),
    TrackListContract.View {

    /**
     * Returns the opposite of the base class default for the title bar layout.
     */
    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }

            R.id.tv_my_favorite -> {
                startRoute("/piano/MyFavoriteSheetMusicActivity")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(true) }.init()
        addClickListeners(mBinding.pageFinish, mBinding.tvMyFavorite)

        // The result comes back through showCategoryList.
        presenter.loadCategories("2401")
    }

    override fun showCategoryList(list: MutableList<SenceCategroyBean>) {
        // An empty list leaves the pager without an adapter, so no tabs or pages appear.
        if (list.isEmpty()) return
        val titles = list.map { it.name }.toMutableList()
        // A null sceneId becomes "". TrackListFragment.loadPage treats that as no data and shows
        // its empty state without requesting anything.
        val fragments = list.map { category ->
            TrackListFragment.Companion.newInstance(category.sceneId ?: "", category.id)
        }
        mBinding.viewPager.apply {
            // With saving off, the pager does not save or restore its own state.
            isSaveEnabled = false
            adapter = SceneFragmentAdapter(this@TrackListActivity, fragments)
            // Keeps every page alive off screen. For example, 5 categories give a limit of 5. The
            // early return above keeps this value at least 1.
            offscreenPageLimit = fragments.size
        }
        // Titles follow the same order as the fragments, so tab i names page i.
        mBinding.tabLayout.setViewPager(mBinding.viewPager, titles as MutableList<String>)
    }

    class SceneFragmentAdapter(
        activity: FragmentActivity,
        val fragments: List<Fragment>,
    ) : FragmentStateAdapter(activity) {
        /**
         * Returns the prebuilt instance at that position instead of creating a new fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemCount(): Int = fragments.size
    }

}
