/*
 * Lists the user's favorite sheet music in a paged list with pull-to-refresh. The activity gives
 * its list, refresh layout and adapter through the overridden getters. loadPage asks the presenter
 * for a page, and showPage passes the result to handleResult. Tapping an item's favorite control
 * sends the position and item to the presenter, which answers through updateItem or showError3. A
 * shared FavoriteStateTracker version decides whether onResume reloads page 1. Changes made on
 * other screens trigger a reload, while changes made here are recorded at once and do not.
 */
package com.fendavo.app.sheetmusic.favorite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.PlayerCallback
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.module.common.utils.AdHelper
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivityMyFavoriteSheetMusicBinding
import com.fendavo.app.sheetmusic.adapter.SheetMusicAdapter
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.detail.SheetMusicDetailActivity
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.SpacesItemDecoration
import state.FavoriteStateTracker
import javax.inject.Inject

@AndroidEntryPoint
class MyFavoriteSheetMusicActivity :
    Hilt_MyFavoriteSheetMusicActivity<
        ActivityMyFavoriteSheetMusicBinding,
        MyFavoriteSheetMusicContract.View2,
        MyFavoriteSheetMusicPresenter,
        SheetMusicBean,
    >(),
    MyFavoriteSheetMusicContract.View2 {

    @Inject
    lateinit var sheetMusicAdapter: SheetMusicAdapter

    override fun getRecyclerView(): RecyclerView = mBinding.favoriteRecyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = mBinding.smartRefreshLayout

    override fun getAdapter(): BaseQuickAdapter<SheetMusicBean, *> = sheetMusicAdapter

    override fun useTitleBarLayout(): Boolean = !super.useTitleBarLayout()

    override fun showPage(bean: BasePagingBean<SheetMusicBean>?) {
        handleResult(bean)
    }

    override fun loadPage(page: Int) {
        presenter.loadPage(page)
    }

    /**
     * Snapshot of the shared version when the activity is constructed. It is compared in onResume
     * and refreshed in updateItem.
     */
    private var lastFavoriteVersion = FavoriteStateTracker.version

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar
            .with(this, false)
            .apply { statusBarDarkFont(true) }
            .init()

        addClickListeners(mBinding.pageFinish)

        mBinding.favoriteRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.favoriteRecyclerView.adapter = sheetMusicAdapter
        val space = SpacesItemDecoration(this, 1)
        space.setDivider(R.color.transparent, me.charity.core.R.dimen.dp_12)
        mBinding.favoriteRecyclerView.addItemDecoration(space)

        sheetMusicAdapter.setEmptyView(
            layoutInflater.inflate(R.layout.layout_sheet_music_empty, mBinding.favoriteRecyclerView, false),
        )

        // The position is sent together with the item so the presenter's reply to updateItem can
        // target the same row.
        sheetMusicAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.sheet_music_favorite) {
                presenter.toggleFavorite(position, sheetMusicAdapter.getItem(position))
            }
        }
        // Debug builds open the detail screen straight away. Other builds open it only after the
        // function ad reports onResume.
        sheetMusicAdapter.setOnItemClickListener { _, _, position ->
            if (AppUtils.isAppDebug()) {
                TheRouter
                    .build("/piano/SheetMusicDetailActivity")
                    .apply { withParcelable(SheetMusicDetailActivity.EXTRA_SHEET_MUSIC, sheetMusicAdapter.getItem(position)) }
                    .navigation()
            } else {
                val context = this
                AdHelper.showFunctionAd(context, 2165L, "\u6211\u7684\u6536\u85cf", "\u66f2\u8c31\u8be6\u60c5", object : PlayerCallback {
                    // onStop and onPause do nothing, so navigation happens only from onResume.
                    override fun onStop() {}

                    override fun onPause() {}

                    override fun onResume() {
                        AdHelper.reportElapsed(2165L)
                        TheRouter
                            .build("/piano/SheetMusicDetailActivity")
                            .apply { withParcelable(SheetMusicDetailActivity.EXTRA_SHEET_MUSIC, sheetMusicAdapter.getItem(position)) }
                            .navigation()
                    }
                })
            }
        }

        mBinding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this).apply { setColorSchemeResources(R.color.c_2f2717) })

        // Sets the page index to match the first page being requested, before the load starts.
        setPageIndex(1)
        presenter.loadPage(1)
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 only when some other screen has bumped the version since this
        // activity last saw it.
        if (FavoriteStateTracker.version != lastFavoriteVersion) {
            lastFavoriteVersion = FavoriteStateTracker.version
            setPageIndex(1)
            presenter.loadPage(1)
        }
    }

    override fun showError3(message: String) {
        showToast(message)
    }

    override fun updateItem(position: Int, item: SheetMusicBean) {
        // Bumps the shared version so that other screens notice the change. It then records the
        // new value here so this activity's own onResume does not reload.
        FavoriteStateTracker.bump()
        lastFavoriteVersion = FavoriteStateTracker.version
        if (!item.isFavorited) {
            // An item that is no longer a favorite leaves the list. The range check skips the
            // removal when the position is outside the current items.
            if (position in 0 until sheetMusicAdapter.itemCount) sheetMusicAdapter.removeAt(position)
        } else {
            // An item that is still a favorite is replaced in place at the same position.
            sheetMusicAdapter.setData(position, item)
        }
    }
}
