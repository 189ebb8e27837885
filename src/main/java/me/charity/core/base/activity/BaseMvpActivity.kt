/*
 * Base activity for MVP screens: it implements MvpView by forwarding toasts to ToastUtil and
 * loading messages to the inherited loading dialog. It attaches the injected presenter in onCreate
 * and detaches it in onDestroy. It also keeps a one-based page counter for SmartRefreshLayout
 * paging. setupRefresh or setupLoadMore installs listeners that reset or advance pageIndex and
 * pass it to a PagingCallback. The subclass then loads that page and hands the result to
 * bindPagingData, which fills or extends the adapter and stops the matching refresh or load-more
 * animation.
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
import javax.inject.Inject
import toast.ToastUtil

abstract class BaseMvpActivity<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseBindingActivity<VB>(), MvpView {

    @Inject
    lateinit var mInternalPresenter: P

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
        // Runs after super.onCreate, so mInternalPresenter must already be injected by then; an
        // unset lateinit read throws UninitializedPropertyAccessException.
        mInternalPresenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        mInternalPresenter.detachView()
    }

    val presenter: P get() = mInternalPresenter

    private var pageIndex: Int = 1

    fun getPageIndex(): Int = pageIndex

    /**
     * Installs only the pull-down handler, which always restarts paging at page 1 before asking
     * for data.
     */
    fun setupRefresh(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        mSmartRefreshLayout.setOnRefreshListener {
            pageIndex = 1
            mPagingCallback.onPageRequested(pageIndex)
        }
    }

    fun setupLoadMore(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        // Handles both directions, so its onRefresh repeats what setupRefresh does and one call of
        // this method is enough.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // 加载更多
                pageIndex++
                mPagingCallback.onPageRequested(pageIndex)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 下拉刷新
                pageIndex = 1
                mPagingCallback.onPageRequested(pageIndex)
            }
        })
    }


    /**
     * No range check here; a value below 1 is only pulled back to 1 when handleNullResult rolls
     * back.
     */
    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    /**
     * A null bean is treated as a failed load rather than an empty page.
     */
    fun <T> bindPagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        if (bean == null) {
            handleNullResult(mSmartRefreshLayout, baseQuickAdapter)
        } else {
            handlePagingResult(mSmartRefreshLayout, baseQuickAdapter, bean)
        }
    }

    /**
     * Replaces the whole list and finishes only the refresh animation without touching pageIndex,
     * so it suits unpaged lists.
     */
    fun <T> setListData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, list: List<T>?) {
        baseQuickAdapter.setList(list)
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * For example, if a load-more for page 3 returns null, the footer closes and pageIndex drops
     * to 2, so the next load-more asks for page 3 again. A null on page 1 clears the list.
     */
    private fun <T> handleNullResult(refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>) {
        if (pageIndex == 1) {
            adapter.setList(null)
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        pageIndex = if (pageIndex > 1) pageIndex - 1 else 1
    }

    private fun <T> handlePagingResult(refreshLayout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        bean ?: return

        // Page 1 replaces the adapter contents, and hasNextPage decides whether the footer is
        // switched to its no-more-data state.
        if (pageIndex == 1) {
            adapter.setList(bean.list)
            if (bean.hasNextPage()) {
                refreshLayout.finishRefresh()
            } else {
                refreshLayout.finishRefreshWithNoMoreData()
            }
            return
        }

        // An empty later page appends nothing, but the footer is still finished according to
        // hasNextPage.
        if (!bean.list.isNullOrEmpty()) {
            adapter.addData(bean.list!!)
        }

        if (bean.hasNextPage()) {
            refreshLayout.finishLoadMore()
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    interface PagingCallback {
        fun onPageRequested(pageIndex: Int)
    }

}
