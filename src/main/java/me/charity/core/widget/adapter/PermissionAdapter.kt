/*
 * Binds each PermissionItem into a cs_item_permission_layout row, setting the title and message
 * text and loading icon into the image view through the row's view binding; PermissonDesXpopup
 * fills it through setList.
 */
package me.charity.core.widget.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.module.common_new.R
import me.charity.core.databinding.CsItemPermissionLayoutBinding
import me.charity.core.ext.loadImage
import permission.PermissionItem
import com.dylanc.viewbinding.brvah.getBinding

class PermissionAdapter : BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.cs_item_permission_layout) {

    override fun convert(holder: BaseViewHolder, item: PermissionItem) {
        holder.getBinding(CsItemPermissionLayoutBinding::bind).apply {
            itemTitle.text = item.title
            itemMessage.text = item.message
            image.loadImage(item.icon)
        }
    }
}
