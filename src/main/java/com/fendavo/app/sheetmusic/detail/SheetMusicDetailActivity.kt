/*
 * Shows the pages of one sheet music item, read from the launching intent, as a vertical list of
 * images with a page indicator. onCreate reads the bean, sets the title and calls bindPages to
 * attach the adapter, the spacing and a PageScrollListener. It then fills the adapter and sets the
 * first indicator value. While the list scrolls, the listener works out the page with the largest
 * visible height and passes it to updatePageIndicator, which hides the indicator when there are
 * fewer than two pages.
 */
package com.fendavo.app.sheetmusic.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyjingfish.android_aop_core.annotations.SingleClick
import com.gyf.immersionbar.ImmersionBar
import com.fendavo.app.R
import com.fendavo.app.databinding.ActivitySheetMusicDetailBinding
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.frame.decoration.SpacesItemDecoration
import javax.inject.Inject

@AndroidEntryPoint
class SheetMusicDetailActivity :
    Hilt_SheetMusicDetailActivity<ActivitySheetMusicDetailBinding>() {

    @Inject
    lateinit var pagesAdapter: SheetMusicDetailAdapter

    /**
     * Read once, on first access, and null when the intent has no such extra. API 33 and later use
     * the typed overload, and older versions use the deprecated one.
     */
    val sheetMusicBean: SheetMusicBean? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SHEET_MUSIC, SheetMusicBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<SheetMusicBean>(EXTRA_SHEET_MUSIC)
        }
    }

    override fun useTitleBarLayout() = !super.useTitleBarLayout()

    fun updatePageIndicator(
        currentPage: Int,
        totalPages: Int,
    ) {
        // Zero or one page needs no indicator. onCreate passes a total of 0 for an empty list, so
        // that case also ends here.
        if (totalPages <= 1) {
            mBinding.pageIndicator.visibility = View.GONE
            return
        }

        mBinding.pageIndicator.visibility = View.VISIBLE
        mBinding.pageIndicator.text =
            getString(
                R.string.sheet_music_detail_page_indicator,
                currentPage,
                totalPages,
            )
    }

    /**
     * Each call adds another decoration and scroll listener to the same RecyclerView, so calling
     * it twice would stack the spacing and the callbacks.
     */
    fun bindPages(pages: List<String>) {
        val pageCount = pages.size

        mBinding.sheetMusicPages.layoutManager = LinearLayoutManager(this)
        mBinding.sheetMusicPages.adapter = pagesAdapter

        val pageSpace =
            SpacesItemDecoration(this, LinearLayoutManager.VERTICAL).apply {
                setDivider(
                    R.color.transparent,
                    me.charity.core.R.dimen.dp_14,
                )
            }
        mBinding.sheetMusicPages.addItemDecoration(pageSpace)
        // pageCount is captured here, so the listener does not follow later changes to the list
        // size.
        mBinding.sheetMusicPages.addOnScrollListener(
            PageScrollListener(pageCount) { currentPage ->
                updatePageIndicator(currentPage, pageCount)
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.setTitleBar(this, mBinding.titleBar)
        ImmersionBar
            .with(this, false)
            .apply { statusBarDarkFont(true) }
            .init()

        addClickListeners(mBinding.pageFinish)

        val sheetMusic = sheetMusicBean
        mBinding.sheetMusicTitle.text = sheetMusic?.title.orEmpty()

        val pages = sheetMusic?.notationPictures.orEmpty()
        bindPages(pages)
        pagesAdapter.setList(pages)
        // Sets "1 of n" before any scroll event arrives, because the listener reports only after
        // scrolling.
        updatePageIndicator(if (pages.isEmpty()) 0 else 1, pages.size)
    }

    /**
     * Reports the page whose visible height in the viewport is the largest.
     */
    class PageScrollListener(
        private val pageCount: Int,
        private val pageCallback: (page: Int) -> Unit,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Starts at -1, which is never a valid page, so the first real page is always reported.
         */
        private var lastReportedPage = -1

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            if (pageCount <= 0) return
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val currentPage = findMostVisiblePage(recyclerView, layoutManager)
            // Drops the -1 returned when no child could be measured, and reports only changes, so
            // repeated scroll events on the same page do not re-run the callback.
            if (currentPage > 0 && currentPage != lastReportedPage) {
                lastReportedPage = currentPage
                pageCallback(currentPage)
            }
        }

        fun findMostVisiblePage(
            recyclerView: RecyclerView,
            layoutManager: LinearLayoutManager,
        ): Int {
            // When the list cannot scroll any further down, the last page is reported even if a
            // short final page shows less height than the page above it.
            if (!recyclerView.canScrollVertically(1)) {
                return pageCount
            }

            val visibleTop = recyclerView.paddingTop
            val visibleBottom = recyclerView.height - recyclerView.paddingBottom
            var maxVisibleHeight = -1
            var visiblePage = RecyclerView.NO_POSITION
            for (index in 0 until layoutManager.childCount) {
                val child = layoutManager.getChildAt(index) ?: continue
                // Clips each child to the padded viewport. With a viewport of 0..1000, a child at
                // -300..600 shows 600 px and the next child at 628..1528 shows 372 px, so the
                // first child wins. Ties keep the earlier child because the comparison is strict.
                val top = child.top.coerceAtLeast(visibleTop)
                val bottom = child.bottom.coerceAtMost(visibleBottom)
                val visibleHeight = (bottom - top).coerceAtLeast(0)
                if (visibleHeight > maxVisibleHeight) {
                    maxVisibleHeight = visibleHeight
                    visiblePage = layoutManager.getPosition(child)
                }
            }

            if (visiblePage == RecyclerView.NO_POSITION) return -1
            // Turns the 0-based adapter position into a 1-based page number, clamped to
            // 1..pageCount.
            return (visiblePage + 1).coerceIn(1, pageCount)
        }
    }

    @SingleClick
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }
        }
    }
    companion object {
        const val EXTRA_SHEET_MUSIC = "key_sheet_music"
    }
}
