/*
 * Shows one category's tracks as a two-column paged grid. Arguments set by newInstance carry the
 * scene and category ids. onAfterViewCreated wires the adapter, empty view, item clicks and
 * load-more, and onFirstResume loads page 1. loadPage either asks the presenter for a page or,
 * when an id is missing, passes an empty page straight to showTrackPage, which hands every result
 * to updatePagingList. Tapping an item routes its content and name to TrackContentActivity.
 */
package com.fendavo.app.tracklist

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.fendavo.app.databinding.FragmentTrackListBinding
import com.fendavo.app.tracklist.adapter.TrackListItemAdapter
import com.fendavo.app.tracklist.presenter.TrackItemPresenter
import com.therouter.TheRouter
import contract.TrackItemContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.fragment.BaseMvpFragment
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration

@AndroidEntryPoint
class TrackListFragment :
    Hilt_TrackListFragment<FragmentTrackListBinding, TrackItemContract.View, TrackItemPresenter>(),
    TrackItemContract.View {

    @Inject
    lateinit var mAdapter: TrackListItemAdapter

    companion object {
        const val KEY_SCENE_ID = "key_scene_id"
        const val KEY_CATEGORY_ID = "key_category_id"

        fun newInstance(sceneId: String, categoryId: Long) = TrackListFragment().apply {
            arguments = bundleOf(
                KEY_SCENE_ID to sceneId,
                KEY_CATEGORY_ID to categoryId,
            )
        }
    }

    /**
     * Returns "" when the arguments or the key are missing.
     */
    fun getSceneId(): String = arguments?.getString(KEY_SCENE_ID).orEmpty()

    /**
     * Returns 0 when the arguments or the key are missing, and loadPage rejects 0.
     */
    private fun getCategoryId(): Long = arguments?.getLong(KEY_CATEGORY_ID) ?: 0L

    override fun onAfterViewCreated() {
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
            addItemDecoration(
                GridSpaceItemDecoration(
                    requireContext(),
                    R.dimen.dp_10
                )
            )
        }

        val emptyView = layoutInflater.inflate(
            com.fendavo.app.R.layout.layout_sheet_music_empty,
            binding.recyclerView,
            false,
        ).apply {
            findViewById<TextView>(com.fendavo.app.R.id.empty_notice_text).text = "暂无曲目"
        }
        // The adapter shows this view when it has no items, for example after the empty page built
        // in loadPage.
        mAdapter.setEmptyView(emptyView)

        mAdapter.setOnItemClickListener { _, _, position ->
            openContent(position)
        }
        // Each load-more passes a page number into loadPage.
        setupLoadMore(binding.trackListSmartRefreshLayout) { page ->
            loadPage(page)
        }
    }

    override fun onFirstResume() {
        // Resets the page counter before requesting the first page.
        pageNum = 1
        loadPage(1)
    }

    override fun showTrackPage(bean: BasePagingBean<ReloadingBean>?) {
        updatePagingList(binding.trackListSmartRefreshLayout, mAdapter, bean)
    }

    fun loadPage(page: Int) {
        // An empty scene id, or a category id of 0 or less, skips the request. For example,
        // newInstance("", 7) shows the empty state.
        if (getSceneId().isEmpty() || getCategoryId() <= 0) {
            val emptyBean = BasePagingBean<ReloadingBean>().apply {
                setNothing(true)
            }
            showTrackPage(emptyBean)
            return
        }
        presenter.loadMaterialPage(getSceneId(), getCategoryId(), page)
    }

    private fun openContent(position: Int) {
        val item = mAdapter.getItem(position)
        val content = item.content
        // Items without content do not open, because TrackContentActivity would close immediately
        // on empty content.
        if (content.isNullOrEmpty()) return

        // The keys "content" and "title" must match TrackContentActivity.KEY_CONTENT and
        // KEY_TITLE, or the activity's fields are not filled.
        TheRouter.build("/piano/TrackContentActivity")
            .withString("content", content)
            .withString("title", item.name.orEmpty())
            .navigation()
    }

}
