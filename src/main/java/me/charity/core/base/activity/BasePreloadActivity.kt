/*
 * Base activity for paged MVP screens that starts loading the next page from the scroll position,
 * before the user reaches the end. The subclass supplies the RecyclerView, SmartRefreshLayout,
 * adapter and loadPage. onCreate attaches the presenter and calls setupListeners. Pull gestures
 * and the scroll listener all go through loadNextPage, which advances pageIndex, marks it pending
 * in loadedPage and calls loadPage. The subclass reports back through handleResult, handleSuccess
 * or handleFailure. These clear the pending mark, update noMoreData and stop the refresh or
 * load-more animation.
 */
package me.charity.core.base.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.base.mvp.BasePresenter
import me.charity.core.base.mvp.MvpView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import toast.ToastUtil

/**
 * 预加载基类，继承 [BaseBindingActivity]，适用于需要预加载的页面
 */
abstract class BasePreloadActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>, T> : BaseBindingActivity<VB>(), MvpView {

    @Inject
    lateinit var mInternalPresenter: P

    /**
     * Last position seen by the scroll listener, so repeated scroll events at the same position do
     * not re-trigger a load.
     */
    private var lastVisiblePosition = 0
    private var pageIndex = 1
    /**
     * Equals pageIndex only while a page is pending, and loadNextPage starts no load-more in that
     * state. While page 2 loads, both are 2; a result sets loadedPage back to 1.
     */
    private var loadedPage = 0
    /**
     * Set from the last successful page's hasNextPage; while true, scroll-triggered preloading is
     * skipped.
     */
    private var noMoreData = false

    override fun getActivity2(): Activity {
        return this
    }

    override fun getContext2(): Context {
        return this
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun showToast(message: String) {
        ToastUtil.show(message)
    }

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showLoading(message: String, cancelable: Boolean) {
        showLoadingDialog(message, cancelable)
    }

    override fun showInfo(message: String) {
        showLoadingDialog(message)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mInternalPresenter.attachView(this as V)
        // Runs after super.onCreate, so getRecyclerView and getRefreshLayout must return views by
        // this point.
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        mInternalPresenter.detachView()
        getRecyclerView().removeOnScrollListener(preloadScrollListener)
    }

    override fun onPause() {
        super.onPause()
        // Stops any running header or footer animation when the screen goes to the background.
        getRefreshLayout().closeHeaderOrFooter()
    }

    val presenter: P get() = mInternalPresenter

    fun getPageIndex(): Int = pageIndex

    /**
     * 提前多少条开始加载，默认 10
     */
    open fun getPreloadThreshold(): Int = 10

    /**
     * 子类提供 RecyclerView
     */
    abstract fun getRecyclerView(): RecyclerView

    /**
     * 子类提供 RefreshLayout
     */
    abstract fun getRefreshLayout(): SmartRefreshLayout

    /**
     * 子类提供 Adapter
     */
    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    /**
     * 子类实现加载数据
     */
    abstract fun loadPage(pageIndex: Int)

    fun setupListeners() {
        // 下拉刷新 + 上拉加载更多
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNextPage(isRefresh = false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadNextPage(isRefresh = true)
            }
        })

        // 监听滚动，滚动到预设位置时，加载更多数据
        getRecyclerView().addOnScrollListener(preloadScrollListener)
    }

    /**
     * 滚动监听器 - 实现预加载
     */
    private val preloadScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no layout manager attached, there is no position to measure, so nothing is
            // loaded.
            val layoutManager = recyclerView.layoutManager ?: return

            when (layoutManager) {
                is LinearLayoutManager -> {
                    // 判断是否需要加载下一页
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition() && !noMoreData) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        // For example, with 50 items, a threshold of 10 and last visible position
                        // 41, 50 - 41 = 9 is below 10, so the next page is requested.
                        if (getAdapter().getItemCount() - lastVisiblePosition < getPreloadThreshold()) {
                            loadNextPage(isRefresh = false)
                        }
                    }
                }

                is GridLayoutManager -> {
                    // 判断是否需要加载下一页
                    if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition()) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (getAdapter().getItemCount() - lastVisiblePosition < getPreloadThreshold()) {
                            if (!noMoreData) {
                                loadNextPage(isRefresh = false)
                            }
                        }
                    }
                }

                is StaggeredGridLayoutManager -> {
                    // 获取每一列最后一个完全可见项的位置
                    val lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    // Takes the furthest completely visible item across all columns; an empty
                    // array ends the check.
                    val lastPosition = lastPositions.maxOrNull() ?: return

                    if (lastVisiblePosition != lastPosition && !noMoreData) {
                        lastVisiblePosition = lastPosition
                        if (getAdapter().getItemCount() - lastVisiblePosition < getPreloadThreshold()) {
                            loadNextPage(isRefresh = false)
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载下一页
     *
     * @param isRefresh 是否下拉刷新
     */
    fun loadNextPage(isRefresh: Boolean) {
        LogUtils.d(pageIndex, loadedPage)
        // Drops load-more requests while one is pending. After page 2 is requested both values are
        // 2, so further scroll events return here until a result arrives. A refresh always goes
        // through.
        if (!isRefresh && pageIndex == loadedPage) return

        if (isRefresh) {
            // A refresh restarts at page 1 and marks it pending.
            pageIndex = 1
            loadedPage = 1
        } else {
            pageIndex += 1
            loadedPage = pageIndex
        }

        // The subclass must eventually report back through a handle method; until then pageIndex
        // equals loadedPage, and every load-more is ignored until a refresh.
        loadPage(pageIndex)
    }

    /**
     * 供子类在需要初始化页码时调用
     */
    fun setPageIndex(pageIndex: Int) {
        // Leaves nothing pending: after setPageIndex(3), loadedPage is 2, so the next load-more
        // requests page 4.
        this.pageIndex = pageIndex
        this.loadedPage = pageIndex - 1
    }

    /**
     * 子类加载完成后调用，结果为空时按失败处理
     */
    fun handleResult(bean: BasePagingBean<T>?) {
        if (bean == null) {
            handleFailure()
        } else {
            handleSuccess(bean)
        }
    }

    /**
     * 子类加载成功后调用
     */
    fun handleSuccess(bean: BasePagingBean<T>?) {
        // Clears the pending mark before the null check, so even a null bean re-enables loading.
        loadedPage = pageIndex - 1
        bean ?: return

        // Page 1 replaces the list; later pages are appended below.
        if (pageIndex == 1) {
            getAdapter().setList(bean.list)
            if (bean.hasNextPage()) {
                noMoreData = false
                getRefreshLayout().finishRefresh()
            } else {
                noMoreData = true
                getRefreshLayout().finishRefreshWithNoMoreData()
            }
            return
        }

        // An empty later page adds nothing, but noMoreData and the footer state still follow
        // hasNextPage.
        if (!bean.list.isNullOrEmpty()) {
            getAdapter().addData(bean.list!!)
        }
        if (bean.hasNextPage()) {
            noMoreData = false
            getRefreshLayout().finishLoadMore()
        } else {
            noMoreData = true
            getRefreshLayout().finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 加载失败，子类需要在接口调用出错时调用
     */
    fun handleFailure() {
        // On failure the page is rolled back. If page 3 fails, pageIndex becomes 2 and loadedPage
        // 1, so the next load-more retries page 3. noMoreData is cleared so that scrolling can
        // trigger that retry.
        noMoreData = false
        // 回滚到上一页的状态
        pageIndex = if (pageIndex > 1) pageIndex - 1 else 1
        loadedPage = pageIndex - 1
        getRefreshLayout().closeHeaderOrFooter()
    }

}
