/*
 * Shows a paged, pull-to-refresh list of sheet music for one category and sub-category, and lets
 * the user open an item's detail screen or toggle its favorite. Page requests go to the presenter,
 * which answers through showSheetMusics, showSheetMusicError and updateItem. A shared
 * FavoriteStateTracker version lets each list notice that favorites changed in another screen and
 * reload from page 1 on resume.
 */
package com.fendavo.app.sheetmusic.fragment

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fendavo.app.R
import com.fendavo.app.databinding.FragmentSheetMusicListBinding
import com.fendavo.app.sheetmusic.adapter.SheetMusicAdapter
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import com.fendavo.app.sheetmusic.presenter.SheetMusicListContract
import com.fendavo.app.sheetmusic.presenter.SheetMusicListPresenter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.SpacesItemDecoration
import state.FavoriteStateTracker

@AndroidEntryPoint
class SheetMusicListFragment :
    Hilt_SheetMusicListFragment<FragmentSheetMusicListBinding, SheetMusicListContract.SheetMusicListView, SheetMusicListPresenter, SheetMusicBean>(),
    SheetMusicListContract.SheetMusicListView {
    companion object {
        const val categoryIdKey = "key_category_id"
        const val subCategoryIdKey = "key_sub_category_id"
        fun newInstance(categoryId: Long, subCategoryId: Long): SheetMusicListFragment {
            return SheetMusicListFragment().apply {
                arguments = bundleOf(
                    categoryIdKey to categoryId,
                    subCategoryIdKey to subCategoryId
                )
            }
        }
    }

    /**
     * This is the tracker version this list last matched. It is captured when the fragment object
     * is created, so changes made before then do not trigger a reload.
     */
    private var lastRefreshVersion: Long = FavoriteStateTracker.version

    /**
     * Both ids fall back to 0 when arguments are missing, and getLong also gives 0 for an absent
     * key.
     */
    private val categoryId: Long get() = arguments?.getLong(categoryIdKey) ?: 0L
    val subCategoryId: Long get() = arguments?.getLong(subCategoryIdKey) ?: 0L

    @Inject
    lateinit var sheetMusicAdapter: SheetMusicAdapter

    override fun getAdapter(): BaseQuickAdapter<SheetMusicBean, *> {
        return sheetMusicAdapter
    }

    override fun showSheetMusics(bean: BasePagingBean<SheetMusicBean>?) {
        // Paging bookkeeping is left to the base class's handleResult, and a null bean is passed
        // through as is.
        this.handleResult(bean)
    }

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        binding.smartRefreshLayout.apply {
            setRefreshHeader(MaterialHeader(requireContext()).apply {
                setColorSchemeResources(R.color.c_2f2717)
            })
        }
        binding.sheetMusicRecyclerView.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = sheetMusicAdapter
            it.addItemDecoration(SpacesItemDecoration(requireContext(), 1).apply {
                setDivider(R.color.transparent, me.charity.core.R.dimen.dp_12)
            })
        }
        sheetMusicAdapter.apply {
            setEmptyView(layoutInflater.inflate(R.layout.layout_sheet_music_empty, binding.sheetMusicRecyclerView, false).apply {
                findViewById<TextView>(R.id.empty_notice_text).setText("暂无曲谱")
            })
            // Clicks on child views go to favorite handling, and clicks on whole rows go to
            // navigation.
            setOnItemChildClickListener(::onFavoriteClick)
            setOnItemClickListener(::onItemClick)
        }
    }

    private fun onFavoriteClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the favorite button inside a row reacts here; any other clickable child view is
        // ignored.
        when (view.id) {
            R.id.sheet_music_favorite -> {
                val item = sheetMusicAdapter.getItem(position)
                // The clicked item and its position go to the presenter, and the row itself
                // changes only when updateItem is called back.
                presenter.onItemChanged(position, item)
            }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = sheetMusicAdapter.getItem(position)
        TheRouter.build("/piano/SheetMusicDetailActivity").apply {
            // The whole item is passed to the detail screen as a parcelable under key_sheet_music.
            withParcelable("key_sheet_music", item)
        }.navigation()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        // The page counter is reset to 1 before the first load, so later pages continue on from
        // it.
        updatePageNum(1)
        presenter.loadSheetMusics(categoryId, subCategoryId, 1)
    }

    override fun onResume() {
        super.onResume()
        val tracker = FavoriteStateTracker
        // The favorite version moved since this list last loaded, so its favorite flags may be
        // stale. The list records the new version and reloads from page 1.
        if (tracker.version != lastRefreshVersion) {
            lastRefreshVersion = tracker.version
            updatePageNum(1)
            presenter.loadSheetMusics(categoryId, subCategoryId, 1)
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.sheetMusicRecyclerView
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.smartRefreshLayout
    }

    override fun loadPage(page: Int) {
        presenter.loadSheetMusics(categoryId, subCategoryId, page)
    }

    override fun showSheetMusicError(message: String) {
        showError(message)
    }

    override fun updateItem(position: Int, item: SheetMusicBean) {
        val tracker = FavoriteStateTracker
        // The version is bumped first so that other lists reload on their next resume. The new
        // version is then stored here so that this list, which already holds the fresh item, does
        // not reload itself.
        tracker.bump()
        lastRefreshVersion = tracker.version
        // Only the single row at this position is replaced in place.
        sheetMusicAdapter.setData(position, item)
    }
}
