/*
 * Shows a centred XPopup that lists PermissionItem rows through PermissionAdapter in a vertical
 * RecyclerView, and runs mDismissBlock after the popup is dismissed. The view binding exists only
 * after onCreate, so a setData call before that just fills items; refreshList skips while binding
 * is null, and onCreate then pushes the stored items to the adapter.
 */
package me.charity.core.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.elvivan.module.common_new.R
import me.charity.core.databinding.CsXpopupPermissionMessageBinding
import me.charity.core.widget.adapter.PermissionAdapter
import permission.PermissionItem

/**
 * 权限说明
 */
class PermissonDesXpopup(context: Context) : CenterPopupView(context) {

    var mDismissBlock: (() -> Unit)? = null

    private var binding: CsXpopupPermissionMessageBinding? = null
    val items = ArrayList<PermissionItem>()

    override fun getImplLayoutId() = R.layout.cs_xpopup_permission_message

    private val mPermissionAdapter by lazy { PermissionAdapter() }

    override fun onCreate() {
        super.onCreate()
        binding = CsXpopupPermissionMessageBinding.bind(popupImplView)
        binding?.apply {
            mRecyclerView.adapter = mPermissionAdapter
            mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        refreshList()
    }

    private fun refreshList() {
        binding?.apply {
            mPermissionAdapter.setList(items)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        mDismissBlock?.invoke()
    }

    /**
     * Replaces the current items rather than appending to them; the adapter is handed the items
     * list itself.
     */
    fun setData(data: ArrayList<PermissionItem>) {
        if (items.isNotEmpty()) {
            items.clear()
        }
        items.addAll(data)
        refreshList()
    }


    override fun getMaxWidth() = 0

    override fun getMaxHeight() = 0
}
