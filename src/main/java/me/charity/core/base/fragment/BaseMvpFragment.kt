/*
 * Adds a field-injected presenter to the binding fragment, attaching it in onViewCreated and
 * detaching it in onDestroyView. The MvpView callbacks are answered with the base dialog and toast
 * helpers. The fragment also tracks page numbers for SmartRefreshLayout lists. The refresh and
 * load-more listeners set or advance _pageNum and then call the PagingCallback. The subclass
 * passes the loaded result to updatePagingList, which fills the adapter and ends the refresh or
 * load-more state based on the page and hasNextPage. A null result moves the page back by one.
 */
package me.charity.core.base.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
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

abstract class BaseMvpFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseBindingFragment<VB>(), MvpView {

    /**
     * Must be injected before onViewCreated runs, or reading presenter throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mInternalPresenter: P

    /** 当前页码 */
    var pageNum: Int
        get() = _pageNum
        set(value) {
            // Writes the same backing field that the refresh and load-more listeners update.
            _pageNum = value
        }

    /**
     * Counts from 1. A refresh always resets it to 1.
     */
    private var _pageNum: Int = 1

    /** Presenter 绑定 View 后的回调 */
    open fun onPresenterReady() {}

    /** 标准分页回调接口 */
    fun interface PagingCallback {
        fun onPageRequested(page: Int)
    }

    /** 快捷配置 SmartRefreshLayout 的 “下拉刷新” */
    fun setupRefresh(refreshLayout: SmartRefreshLayout, callback: PagingCallback) {
        // A refresh always restarts at page 1, whatever page was loaded before.
        refreshLayout.setOnRefreshListener {
            _pageNum = 1
            callback.onPageRequested(_pageNum)
        }
    }

    /** 快捷配置 SmartRefreshLayout 的 “上拉加载” 与 “下拉刷新” */
    fun setupLoadMore(refreshLayout: SmartRefreshLayout, callback: PagingCallback) {
        // One listener handles both load-more and refresh and shares _pageNum between them.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, on page 2 a load-more requests page 3. If that returns null,
                // handleEmptyPage moves the page back to 2.
                _pageNum++
                callback.onPageRequested(_pageNum)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                _pageNum = 1
                callback.onPageRequested(_pageNum)
            }
        })
    }

    /** 统一的分页结果处理方法 */
    fun <T> updatePagingList(
        refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>, data: BasePagingBean<T>?
    ) {
        // A null result is handled the same way as an empty page.
        if (data == null) {
            handleEmptyPage(refreshLayout, adapter)
            return
        }

        handlePagingResult(refreshLayout, adapter, data)
    }

    private fun <T> handleEmptyPage(
        refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>
    ) {
        // If page 1 returns nothing, the list is cleared. On a later page, only the footer is
        // closed.
        if (_pageNum == 1) {
            adapter.setList(null)
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // Moves the failed page back so the next load-more asks for it again: 3 becomes 2, and 1
        // stays 1.
        _pageNum = if (_pageNum > 1) _pageNum - 1 else 1
    }

    private fun <T> handlePagingResult(
        refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>, data: BasePagingBean<T>?
    ) {
        if (data == null) return
        // Page 1 replaces the whole list. Later pages are appended.
        if (_pageNum == 1) {
            adapter.setList(data.list)
            if (data.hasNextPage()) {
                refreshLayout.finishRefresh()
            } else {
                // Marks the end of the data when the first page already has no next page.
                refreshLayout.finishRefreshWithNoMoreData()
            }
        } else {
            val newList = data.list
            // A null or empty list appends nothing, but the load-more state is still finished
            // below.
            if (!newList.isNullOrEmpty()) adapter.addData(newList)
            if (data.hasNextPage()) {
                refreshLayout.finishLoadMore()
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /** 列表初次设置（仅设置数据，不走分页逻辑） */
    fun <T> setListData(
        refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>, list: List<T>?
    ) {
        // Leaves _pageNum unchanged, so paging state is not reset here.
        adapter.setList(list)
        refreshLayout.finishRefresh()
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

    override fun showError(message: String) {
        ToastUtil.show(message)
    }

    override fun showToast(message: String) {
        ToastUtil.show(message)
    }

    override fun showInfo(msg: String) {
        // Shows the cancelable loading dialog with msg as its message.
        showLoading(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is an unchecked cast, so the subclass itself must implement V.
        presenter.attachView(this as V)
        onPresenterReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached after the binding has been cleared by super.
        presenter.detachView()
    }

    val presenter: P
        get() = mInternalPresenter
}
