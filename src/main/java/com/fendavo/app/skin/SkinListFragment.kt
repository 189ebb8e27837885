/*
 * Shows one category's skins as a paged three-column grid. The category id and name travel in the
 * arguments set by newInstance. The first resume loads page 1 and the load-more hook requests
 * further pages, both through loadPage. Tapping a card asks the presenter to download and apply
 * its cover image, holding the item in pendingMaterial until onCoverImageSaved reports the result.
 * On success it marks the new skin as in use and tells SkinActivity to show its success message.
 */
package com.fendavo.app.skin

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.common.utils.MobClickAgentUtil
import com.fendavo.app.databinding.FragmentSkinListBinding
import com.fendavo.app.skin.adapter.SkinCardAdapter
import app.skin.PianoSkinManager
import category.MaterialCategoryPresenter
import contract.MaterialCategoryContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration

/**
 * 单个 Tab 的皮肤列表
 */
@AndroidEntryPoint
class SkinListFragment :
    Hilt_SkinListFragment<FragmentSkinListBinding, MaterialCategoryContract.MaterialCategoryView, MaterialCategoryPresenter>(),
    MaterialCategoryContract.MaterialCategoryView {

    @Inject
    lateinit var mSkinAdapter: SkinCardAdapter
    /**
     * The item whose download is in flight; it is cleared on both success and failure.
     */
    private var pendingMaterial: ReloadingBean? = null

    /**
     * Falls back to 0 when the arguments or the key are absent, which loadPage treats as an empty
     * category.
     */
    private val categoryId: Long
        get() = arguments?.getLong(KEY_CATEGORY_ID) ?: 0L

    private val categoryName: String?
        get() = arguments?.getString(KEY_CATEGORY_NAME)

    override fun onFirstResume() {
        pageNum = 1
        loadPage(1)
    }

    override fun onAfterViewCreated() {
        val recyclerView = binding.skinGridRv
        recyclerView.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT)
        recyclerView.adapter = mSkinAdapter
        recyclerView.addItemDecoration(GridSpaceItemDecoration(requireContext(), R.dimen.dp_12))

        // The adapter compares this file name with each card to mark the skin currently applied.
        mSkinAdapter.inUseCover = PianoSkinManager.findSkinFile(requireContext())?.name
        mSkinAdapter.setOnItemClickListener { _, _, position ->
            onSkinItemSelected(mSkinAdapter.getItem(position))
        }

        setupLoadMore(binding.refreshLayout) { pageNum ->
            loadPage(pageNum)
        }
    }

    override fun onMaterialPageLoaded(data: BasePagingBean<ReloadingBean>?) {
        if (data == null) {
            showError(getString(com.fendavo.app.R.string.skin_load_failed_pull_retry))
        }
        updatePagingList(binding.refreshLayout, mSkinAdapter, data)
    }

    override fun onCoverImageSaved(success: Boolean) {
        hideLoading()
        if (!success) {
            pendingMaterial = null
            showError(getString(com.fendavo.app.R.string.skin_download_failed))
            return
        }

        // Reports skin-usage analytics with the material id, its name and this tab's category
        // name.
        pendingMaterial?.let {
            MobClickAgentUtil.reportSkinUse(requireActivity(), it.materialId, it.name, categoryName)
        }
        pendingMaterial = null

        // Re-reads the applied skin file and redraws all cards so the in-use mark moves to the new
        // skin.
        mSkinAdapter.inUseCover = PianoSkinManager.findSkinFile(requireContext())?.name
        mSkinAdapter.notifyDataSetChanged()
        (activity as? SkinActivity)?.showSwitchSuccessToast()
    }

    private fun onSkinItemSelected(item: ReloadingBean) {
        val activity = activity as? SkinActivity ?: return
        // A tap is ignored outside SkinActivity, while its message is pending, when the card has
        // no cover URL, or when that URL is already the applied skin.
        if (activity.isToastShowing()) return

        val materialUrl = item.coverImage
        if (materialUrl.isNullOrEmpty()) return

        if (PianoSkinManager.isSkinApplied(requireContext(), materialUrl)) {
            return
        }

        pendingMaterial = item
        // The loading indicator stays up until onCoverImageSaved hides it.
        showLoading("请稍后", false)
        presenter.updateCoverImage(materialUrl)
    }

    private fun loadPage(pageNum: Int) {
        // A missing or non-positive id short-circuits with a page marked as having nothing, so the
        // list shows as empty without any request.
        if (categoryId <= 0) {
            val emptyBean = BasePagingBean<ReloadingBean>()
            emptyBean.setNothing(true)
            onMaterialPageLoaded(emptyBean)
            return
        }
        presenter.loadCategoryMaterials(categoryId, pageNum)
    }

    companion object {
        private const val KEY_CATEGORY_ID = "key_category_id"
        private const val KEY_CATEGORY_NAME = "key_category_name"
        private const val GRID_SPAN_COUNT = 3

        /**
         * Stores the id and name as arguments rather than fields, so the getters above can read
         * them back after the fragment is re-created.
         */
        fun newInstance(categoryId: Long, categoryName: String?): SkinListFragment =
            SkinListFragment().apply {
                arguments = bundleOf(
                    KEY_CATEGORY_ID to categoryId,
                    KEY_CATEGORY_NAME to categoryName,
                )
            }
    }
}
