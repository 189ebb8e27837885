/*
 * Serves ViewPager2 pages built from a list of entities, where each entity's itemType picks a
 * fragment class registered in advance. The class is created by reflection and given its entity
 * through MultipleFragmentImpl.bindData. Each entity's hashCode becomes its page id and is stored
 * in a list kept in step with the entities, so every mutator updates both lists and then notifies
 * the adapter.
 */
package me.charity.core.adapter

import android.util.SparseArray
import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import pager.MultipleFragmentImpl
import bean.MultipleFragmentEntity

/**
 * 支持多样式的 FragmentAdapter

 */
class InnerMultipleFragmentAdapter<T : MultipleFragmentEntity> : FragmentStateAdapter {

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    /**
     * Kept index-aligned with itemIds; position N in the pager is items[N].
     */
    private val items: MutableList<T> = mutableListOf()
    /**
     * Entities with equal hash codes get the same id here.
     */
    private val itemIds: MutableList<Long> = mutableListOf()

    /**
     * Keyed by entity itemType; a later registration for the same key replaces the earlier one.
     */
    val fragmentClasses: SparseArray<Class<out Fragment>> = SparseArray()

    /**
     * index must be within 0..items.size or addAll throws; inserting 2 items at index 1 notifies
     * positions 1 and 2.
     */
    fun addItemsAt(@IntRange(0) index: Int, newData: Collection<T>) {
        items.addAll(index, newData)
        itemIds.addAll(index, newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        notifyItemRangeInserted(index, newData.size)
    }

    fun addItems(newData: Collection<T>) {
        items.addAll(newData)
        itemIds.addAll(newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        // The start is found after appending: if 2 items bring the size to 5, positions 3 and 4
        // are notified.
        notifyItemRangeInserted(items.size - newData.size, newData.size)
    }

    /**
     * 添加样式对应Fragment
     * @param fragmentClazz Class<out Fragment>
     */
    fun registerFragmentType(index: Int, fragmentClazz: Class<out Fragment>) {
        fragmentClasses.put(index, fragmentClazz)
    }

    /**
     * Throws IllegalArgumentException when the itemType has no registered class. newInstance needs
     * a no-argument constructor, and the cast throws ClassCastException if the class does not
     * implement MultipleFragmentImpl.
     */
    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        val fragmentClass = fragmentClasses[item.itemType]
            ?: throw IllegalArgumentException(
                "FragmentType: ${item.itemType} found fragment，please use addFragmentType() first!"
            )
        val fragment = fragmentClass.newInstance()
        val messageFragment = fragment as MultipleFragmentImpl<MultipleFragmentEntity>
        messageFragment.bindData(item)
        return fragment
    }

    /**
     * Returns the backing list itself as a read-only type, so it reflects later changes.
     */
    fun getItems(): List<T> = items

    fun getItem(position: Int): T = items[position]

    fun setItems(newData: Collection<T>) {
        items.clear()
        items.addAll(newData)
        itemIds.clear()
        itemIds.addAll(newData.mapTo(mutableListOf()) { it.hashCode().toLong() })
        // A full refresh, because old and new positions are not matched up.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * FragmentStateAdapter uses these ids together with containsItem to decide which existing
     * fragments and saved states to keep after data changes.
     */
    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

}
