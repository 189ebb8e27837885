package loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Maps each load-more state to its child view in brvah_quick_view_load_more; every id looked up
 * below must exist in that layout.
 */
class LoadMoreView : BaseLoadMoreView() {

    override fun f(parent: ViewGroup): View =
        e2.a_2.a(parent, R.layout.brvah_quick_view_load_more)

    override fun e(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_loading_view)

    override fun b(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_complete_view)

    override fun c(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_end_view)

    override fun d(holder: BaseViewHolder): View =
        holder.getView(R.id.load_more_load_fail_view)
}
