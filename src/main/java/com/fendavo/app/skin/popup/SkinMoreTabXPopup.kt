/*
 * Drop-down popup with a partial shadow that shows skin categories in a five-column grid through
 * SkinMoreTabAdapter. Callers fill it with setTabData and setSelectedTab. A tap on a chip moves
 * the selection, reports the position to the registered listener, then dismisses the popup. The
 * listener is cleared in onDestroy.
 */
package com.fendavo.app.skin.popup

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.impl.PartShadowPopupView
import com.fendavo.app.databinding.XpopupSkinMoreTabBinding
import me.charity.core.R
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import popup.PopupViewHelper
import tab.TabItem

class SkinMoreTabXPopup(context: Context) : PartShadowPopupView(context) {

    fun interface OnTabSelectedChangedListener {
        fun onTabSelected(position: Int)
    }

    /**
     * Null until onCreate binds the popup's view.
     */
    var binding: XpopupSkinMoreTabBinding? = null

    /**
     * The adapter exists independently of the view. Data passed through setTabData or
     * setSelectedTab before onCreate is kept and shown once the grid attaches.
     */
    private val mMoreTabAdapter by lazy { SkinMoreTabAdapter() }

    private var tabSelectedListener: OnTabSelectedChangedListener? = null

    override fun getImplLayoutId(): Int = com.fendavo.app.R.layout.xpopup_skin_more_tab

    override fun onCreate() {
        super.onCreate()
        PopupViewHelper.setup(this)

        binding = XpopupSkinMoreTabBinding.bind(popupImplView)
        binding!!.recyclerView.apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = mMoreTabAdapter
            addItemDecoration(GridSpaceItemDecoration(context, R.dimen.dp_10))
        }

        // The chip is restyled before the listener hears about the change and before the popup
        // closes.
        mMoreTabAdapter.setOnItemClickListener { _, _, position ->
            mMoreTabAdapter.selectTab(position)
            tabSelectedListener?.onTabSelected(position)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's listener so it is not kept past destruction.
        setOnTabSelectedChangedListener(null)
    }

    fun setOnTabSelectedChangedListener(listener: OnTabSelectedChangedListener?) {
        tabSelectedListener = listener
    }

    fun setTabData(tabList: List<TabItem>) {
        mMoreTabAdapter.setList(tabList)
    }

    /**
     * Has no effect while the tab list is empty, so setTabData must come first.
     */
    fun setSelectedTab(position: Int) {
        mMoreTabAdapter.selectTab(position)
    }

    companion object {
        private const val SPAN_COUNT = 5
    }
}
