/*
 * Activity base that acts as the MvpView for several presenters and drives paged list loading with
 * SmartRefreshLayout. Presenters from createPresenters() are attached in onCreate, stored by class
 * name and detached in onDestroy, and getPresenter looks them up by the same key. pageNumber is
 * shared state: listeners set or advance it before calling PageLoadCallback.loadPage. When the
 * response arrives, bindPagingData reads it to choose between replacing and appending rows, and
 * rolls it back on failure.
 */
package me.charity.core.base.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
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

abstract class BaseMutableMvpActivity<VB : ViewBinding,V : MvpView> : BaseBindingActivity<VB>(),
    MvpView {

    /**
     * Keyed by each presenter's runtime class name, so the map holds one entry per class.
     */
    val presenterMap = hashMapOf<String, BasePresenter<V>>()
    var pageNumber: Int = 1

    abstract fun createPresenters(): List<BasePresenter<V>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exception is printed and then ignored; presenters attached before it stay in the map.
        try {
            val presenters = createPresenters()
            for (presenter in presenters) {
                presenter.attachView(this as V)
                presenterMap[presenter.javaClass.name] = presenter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (key in presenterMap.keys) {
            presenterMap[key]?.detachView()
        }
    }

    override fun getActivity2(): Activity {
        return this
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun getContext2(): Context {
        return this
    }

    override fun showLoading(msg: String, loading: Boolean) {
        showLoadingDialog(msg,loading)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showInfo(msg: String) {
        showLoadingDialog(msg)
    }

    override fun showError(msg: String) {
        ToastUtil.show(msg)
    }

    override fun showToast(msg: String) {
        ToastUtil.show(msg)
    }

    /**
     * Matches the exact runtime class name, so asking for a superclass or interface of a presenter
     * returns null.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getPresenter(): T? {
        return presenterMap[T::class.java.name] as T?
    }

    /**
     * 绑定与刷新相关的逻辑
     */
    fun bindRefreshCallback(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PageLoadCallback) {
        mSmartRefreshLayout.setOnRefreshListener {
            pageNumber = 1
            mPagingCallback.loadPage(pageNumber)
        }
    }

    /**
     * 绑定下拉刷新和上拉加载监听
     */
    fun bindPagingListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PageLoadCallback) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                mPagingCallback.loadPage(pageNumber)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; a failed load rolls it back in finishLoadFailure.
                pageNumber++
                mPagingCallback.loadPage(pageNumber)
            }
        })
    }

    /**
     * 绑定分页数据到 RecyclerView
     */
    fun <T> bindPagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        // A null bean counts as a failed load for the current pageNumber.
        if (bean == null) {
            finishLoadFailure(mSmartRefreshLayout, baseQuickAdapter)
        } else {
            applyPagingData(mSmartRefreshLayout, baseQuickAdapter, bean)
        }
    }

    private fun <T> finishLoadFailure(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>) {
        if (pageNumber == 1) {
            baseQuickAdapter.setList(null)
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        // Steps back so the next load-more retries the failed page: if page 3 fails, pageNumber
        // drops to 2 and the next load-more asks for 3 again; page 1 stays 1.
        pageNumber = if (pageNumber > 1) pageNumber - 1 else 1
    }

    private fun <T> applyPagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>) {
        if (pageNumber == 1) {
            // The first page replaces the adapter contents; when there is no next page, the layout
            // is marked as having no more data.
            baseQuickAdapter.setList(bean.getList())
            if (bean.hasNextPage()) {
                mSmartRefreshLayout.finishRefresh()
            } else {
                mSmartRefreshLayout.finishRefreshWithNoMoreData()
            }
        } else {
            // Later pages are appended only when their list is non-empty.
            if (!bean.getList().isNullOrEmpty()) {
                baseQuickAdapter.addData(bean.getList()!!)
            }
            if (bean.hasNextPage()) {
                mSmartRefreshLayout.finishLoadMore()
            } else {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    fun <T> setListData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: List<T>?) {
        // For lists without pages: replaces the data and ends the refresh whatever pageNumber is.
        baseQuickAdapter.setList(bean)
        mSmartRefreshLayout.finishRefresh()
    }


    /**
     * Implemented by callers to request the given page; page numbers start at 1.
     */
    interface PageLoadCallback {
        fun loadPage(pageNumber: Int)
    }
}
