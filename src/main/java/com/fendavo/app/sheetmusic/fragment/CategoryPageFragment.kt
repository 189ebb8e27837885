/*
 * Shows one category group as a tab strip over a pager, with one SheetMusicListFragment for each
 * sub-category of the group passed in through the fragment arguments.
 */
package com.fendavo.app.sheetmusic.fragment

import androidx.core.os.bundleOf
import com.fendavo.app.databinding.FragmentSheetMusicCategoryBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicCategoryGroupBean
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter

@AndroidEntryPoint
class CategoryPageFragment : Hilt_CategoryPageFragment<FragmentSheetMusicCategoryBinding>() {
    companion object {
        const val categoryGroupKey = "key_category_group"
        fun newInstance(categoryGroup: SheetMusicCategoryGroupBean): CategoryPageFragment {
            return CategoryPageFragment().apply {
                arguments = bundleOf(
                    categoryGroupKey to categoryGroup
                )
            }
        }
    }

    /**
     * This is read from the arguments on each access and is null when no group is stored under
     * categoryGroupKey.
     */
    val categoryGroup: SheetMusicCategoryGroupBean? get() = arguments?.getParcelable(categoryGroupKey)

    override fun onAfterViewCreated() {
        super.onAfterViewCreated()
        // With no group or no sub-categories, the pager is left without an adapter and the tabs
        // are not set up.
        val group = categoryGroup ?: return
        val list = group.subList
        if (list.isEmpty()) return
        val fragmentList = list.map {
            SheetMusicListFragment.newInstance(group.id, it.id)
        }
        binding.subViewPager.adapter = InnerPagerState2Adapter(this).apply {
            setFragments(fragmentList)
        }
        // Tab titles are mapped from the same list as the fragments, so tab i matches page i.
        binding.subTabLayout.setViewPager(binding.subViewPager, list.map {
            it.name
        }.toMutableList())
    }
}
