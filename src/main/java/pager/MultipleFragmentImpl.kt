package pager

import bean.MultipleFragmentEntity

/**
 * A page fragment of InnerMultipleFragmentAdapter(Ex): it gets its item when created.
 */
interface MultipleFragmentImpl<T : MultipleFragmentEntity> {
    fun bindData(item: T)
}
