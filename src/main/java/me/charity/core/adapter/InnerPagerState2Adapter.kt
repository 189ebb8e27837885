/*
 * Hands a fixed list of prebuilt Fragment instances to ViewPager2, one page per list entry, and
 * returns each instance as it stands rather than creating a new one.
 */
package me.charity.core.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * [Fragment] 适配器类，方便ViewPager2使用
 */
class InnerPagerState2Adapter : FragmentStateAdapter {

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    /**
     * Public and mutable; changing it directly skips notifyDataSetChanged, unlike setFragments.
     */
    val fragments = mutableListOf<Fragment>()

    fun getFragment(position: Int): Fragment = fragments[position]

    /**
     * Clears the list before copying, so passing this adapter's own fragments list would leave it
     * empty.
     */
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Returns the stored instance, so that instance must not already be attached elsewhere.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size
}
