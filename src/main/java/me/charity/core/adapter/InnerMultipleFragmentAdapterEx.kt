/*
 * Serves ViewPager2 pages in which each entity's itemType picks a route path string, and
 * fragmentTargetFromAdapter turns that path into a fragment. The fragment receives its entity
 * through MultipleFragmentImpl.bindData. A path that yields no fragment falls back to an unbound
 * EmptyFragment. Entities and their hashCode-based ids sit in two index-aligned lists that every
 * mutator, including single removal, changes together before notifying the pager.
 */
package me.charity.core.adapter

import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.LogUtils
import me.charity.core.base.fragment.EmptyFragment
import me.charity.core.ext.fragmentTargetFromAdapter
import pager.MultipleFragmentImpl
import bean.MultipleFragmentEntity

/**
 * 支持多样式的 FragmentAdapter

 */
class InnerMultipleFragmentAdapterEx<T : MultipleFragmentEntity> : FragmentStateAdapter {

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    /**
     * Parallel to itemIds: the entity at each position has its id at the same index.
     */
    private val items: MutableList<T> = mutableListOf()
    private val itemIds: MutableList<Long> = mutableListOf()

    /**
     * Maps an itemType to a route path; registering the same key again overwrites it.
     */
    val routePaths: SparseArray<String> = SparseArray()

    /**
     * index must be in 0..items.size or addAll throws; adding 3 at index 0 notifies positions 0 to
     * 2.
     */
    fun addItemsAt(@IntRange(0) index: Int, newData: Collection<T>) {
        items.addAll(index, newData)
        itemIds.addAll(index, newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        notifyItemRangeInserted(index, newData.size)
    }

    fun addItems(newData: Collection<T>) {
        items.addAll(newData)
        itemIds.addAll(newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        // If 3 new items raise the size to 7, the notified range starts at position 4.
        notifyItemRangeInserted(items.size - newData.size, newData.size)
    }

    /**
     * 添加样式对应Fragment
     * @param routePath String
     */
    fun registerRoute(index: Int, routePath: String) {
        routePaths.put(index, routePath)
    }

    /**
     * A missing route for the itemType throws IllegalArgumentException before any lookup is made.
     * A route that resolves to null gives an EmptyFragment, which receives no data.
     */
    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragmentPath = routePaths[item.itemType]
            ?: throw IllegalArgumentException(
                "FragmentType: ${item.itemType} found fragment，please use addFragmentType() first!"
            )
        LogUtils.d("createFragment:${fragmentPath}  type:${item.itemType}")


        val fragment = fragmentTargetFromAdapter(fragmentPath)
        if (fragment == null) {
            return EmptyFragment();
        }
        // Throws ClassCastException if the resolved fragment does not implement
        // MultipleFragmentImpl.
        val messageFragment = fragment as MultipleFragmentImpl<MultipleFragmentEntity>
        messageFragment.bindData(item)
        return fragment
    }

    fun getItems(): List<T> = items

    fun getItem(position: Int): T = items[position]

    /**
     * An index at or past the end does nothing; a negative index reaches removeAt and throws.
     */
    fun removeItem(index: Int) {
        if (index < items.size) {
            items.removeAt(index)
            // Removed at the same index as the entity so the two lists stay aligned.
            itemIds.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setItems(newData: Collection<T>) {
        items.clear()
        items.addAll(newData)
        itemIds.clear()
        itemIds.addAll(newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        // Replaces everything and refreshes the whole pager rather than one range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    /**
     * Lets FragmentStateAdapter drop fragments whose id is no longer in the list.
     */
    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

}
