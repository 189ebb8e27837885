/*
 * Loads pages of a list through an injected presenter and starts the next page early while the
 * user scrolls. The subclass supplies the adapter, refresh layout, recycler view and loadPage.
 * Pull-to-refresh, pull-to-load-more and the scroll listener all go through requestPage, which
 * moves pageNum and lastRequestedPage and then calls loadPage. The subclass gives the result to
 * handleResult, which updates the adapter and noMoreData and clears the pending-request guard.
 * pageNum, lastRequestedPage, noMoreData and lastVisiblePosition are shared by these paths.
 */
package me.charity.core.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import toast.ToastUtil
import javax.inject.Inject

/**
 * 基于 MVP + ViewBinding 的抽象 Fragment，在 BaseBindingFragment 的基础上额外提供：
 * 1. 持有注入的 Presenter 并与 View 绑定；
 * 2. 滚动预加载、下拉刷新与上拉加载控制；
 * 3. 统一的分页结果处理入口。
 */
abstract class BasePreloadFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>, T>
    : BaseBindingFragment<VB>(),
    MvpView {

    /**
     * Must be injected before onViewCreated, where attachView first reads it.
     */
    @Inject
    lateinit var mInternalPresenter: P

    /**
     * Changed only by requestPage, updatePageNum, handleEmptyResult and refresh.
     */
    var pageNum: Int = 1
        private set

    val presenter: P
        get() = mInternalPresenter

    /**
     * Scrolling starts a preload when fewer than this many items remain after the last visible
     * position.
     */
    open fun getPreloadThreshold(): Int = 10

    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract fun getRecyclerView(): RecyclerView

    /**
     * Should start loading the given page, with the result later passed to handleResult.
     */
    abstract fun loadPage(page: Int)

    /**
     * Runs right after the presenter is attached, so it can use the presenter.
     */
    open fun onFirstLoad() = Unit

    /**
     * True when the last result had no next page. It blocks scroll preloading, but pull load-more
     * still reaches requestPage.
     */
    private var noMoreData = false

    /**
     * Lets scrolls that do not move the last visible item skip the check.
     */
    private var lastVisiblePosition = 0

    /**
     * Equals pageNum while a load-more is waiting for its result. Otherwise it is set to pageNum -
     * 1.
     */
    private var lastRequestedPage: Int = 0

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            when (layoutManager) {
                is LinearLayoutManager -> {
                    // For example, with 40 items, last visible 32 and threshold 10, 40 - 32 = 8,
                    // which is below 10, so the next page is requested.
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition() && !noMoreData) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold()) {
                            requestPage(false)
                        }
                    }
                }

                is GridLayoutManager -> {
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition()) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold() && !noMoreData) {
                            requestPage(false)
                        }
                    }
                }

                is StaggeredGridLayoutManager -> {
                    // Each span reports its own last fully visible item, and the largest one is
                    // used. Passing null lets the layout manager allocate the array. The max is
                    // null when no position is reported.
                    val last = layoutManager.findLastCompletelyVisibleItemPositions(null).maxOrNull()
                    if (last != null && lastVisiblePosition != last && !noMoreData) {
                        lastVisiblePosition = last
                        if (getAdapter().itemCount - lastVisiblePosition < getPreloadThreshold()) {
                            requestPage(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs from onFirstResume, which fires once per fragment instance on its first resume while
     * not hidden.
     */
    override fun onFirstResume() {
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) = requestPage(false)

            override fun onRefresh(refreshLayout: RefreshLayout) = requestPage(true)
        })

        // The same listener object is added here and removed in onDestroyView.
        getRecyclerView().addOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this as V)
        onFirstLoad()
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView clears the binding.
        getRecyclerView().removeOnScrollListener(scrollListener)
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onPaused() {
        super.onPaused()
        // Closes an open refresh header or load-more footer when the fragment pauses.
        getRefreshLayout().closeHeaderOrFooter()
    }

    /**
     * Also marks no request as pending. For example, updatePageNum(3) sets lastRequestedPage to 2,
     * so the next load-more asks for page 4.
     */
    fun updatePageNum(page: Int) {
        pageNum = page
        lastRequestedPage = page - 1
    }

    fun handleResult(data: BasePagingBean<T>?) {
        if (data == null) {
            handleEmptyResult()
            return
        }
        handlePagingResult(data)
    }

    private fun requestPage(isRefresh: Boolean) {
        // Example: from pageNum 2, a load-more sets both values to 3 and loads page 3. Any
        // load-more then returns here until a result arrives.
        if (!isRefresh && pageNum == lastRequestedPage) return
        // A refresh sets lastRequestedPage equal to pageNum, which is 1, so load-more stays
        // blocked until the page-1 result clears the guard.
        if (isRefresh) {
            pageNum = 1
            lastRequestedPage = 1
        } else {
            lastRequestedPage = pageNum + 1
            pageNum = lastRequestedPage
        }
        loadPage(pageNum)
    }

    private fun handleEmptyResult() {
        // Clears noMoreData so that scrolling can try the page again.
        noMoreData = false
        // For example, if page 3 returns null, pageNum becomes 2 and lastRequestedPage becomes 1,
        // so the next load-more requests page 3 again.
        pageNum = if (pageNum > 1) pageNum - 1 else 1
        lastRequestedPage = pageNum - 1
        getRefreshLayout().closeHeaderOrFooter()
    }

    private fun handlePagingResult(data: BasePagingBean<T>?) {
        // Clears the pending-request guard before the result is applied.
        lastRequestedPage = pageNum - 1
        if (data == null) return
        // Page 1 replaces the whole list. Later pages are appended.
        if (pageNum == 1) {
            getAdapter().setList(data.list)
            if (data.hasNextPage()) {
                noMoreData = false
                getRefreshLayout().finishRefresh()
            } else {
                // Stops scroll preloading until a refresh or an empty result clears this flag.
                noMoreData = true
                getRefreshLayout().finishRefreshWithNoMoreData()
            }
        } else {
            val list = data.list
            // A null or empty list appends nothing, but the load-more state is still finished.
            if (!list.isNullOrEmpty()) {
                getAdapter().addData(list)
            }
            if (data.hasNextPage()) {
                noMoreData = false
                getRefreshLayout().finishLoadMore()
            } else {
                noMoreData = true
                getRefreshLayout().finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * The view lifecycle owner ties presenter observers to the view rather than to the fragment.
     */
    override fun getLifecycleOwner(): LifecycleOwner
        = viewLifecycleOwner

    override fun getActivity2(): Activity
        = requireActivity()

    override fun getContext2(): Context
        = requireContext()

    override fun showLoading(msg: String, cancelable: Boolean) {
        showDialog(msg, cancelable)
    }

    override fun hideLoading() {
        dismissDialog()
    }

    override fun showError(message: String) = ToastUtil.show(message)

    override fun showToast(message: String) = ToastUtil.show(message)

    /**
     * Shows the cancelable loading dialog from the base class, with msg as its message.
     */
    override fun showInfo(msg: String) = showLoading(msg)
}
