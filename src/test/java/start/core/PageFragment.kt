package start.core

import androidx.fragment.app.Fragment
import bean.MultipleFragmentEntity
import pager.MultipleFragmentImpl

/** A page of the multiple-fragment adapters in CoreLeftoversTest: keeps the item it was bound to. */
class PageFragment : Fragment(), MultipleFragmentImpl<PageFragment.Page> {
    data class Page(override val itemType: Int, val title: String) : MultipleFragmentEntity

    var item: Page? = null

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
        android.view.View(inflater.context)

    override fun bindData(item: Page) {
        this.item = item
    }
}

/** The default screen around a PageFragment. */
class DefaultScreen : me.charity.core.base.activity.BaseDetaultActivity() {
    val page = PageFragment()
    override fun getContentFragment() = page
}
