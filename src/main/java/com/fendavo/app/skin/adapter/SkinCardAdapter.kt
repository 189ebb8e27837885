/*
 * Binds skin cards with their cover image and name. A card shows the in-use badge only when the
 * skin file name that PianoSkinManager derives from its cover equals inUseCover.
 */
package com.fendavo.app.skin.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemSkinCardBinding
import me.charity.core.ext.loadImage
import app.skin.PianoSkinManager
import javax.inject.Inject
import com.dylanc.viewbinding.brvah.getBinding

class SkinCardAdapter @Inject constructor() :
    BaseQuickAdapter<ReloadingBean, BaseViewHolder>(R.layout.item_skin_card) {

    /**
     * Each card's derived file name is compared against this value; while it is null, no card is
     * marked.
     */
    var inUseCover: String? = null

    override fun convert(holder: BaseViewHolder, item: ReloadingBean) {
        val binding = holder.getBinding(ItemSkinCardBinding::bind)

        binding.cover.loadImage(item.coverImage)
        binding.title.text = item.name

        // An empty derived name never marks a card, even when inUseCover is also empty.
        val indexed = PianoSkinManager.skinFileName(item.coverImage)
        binding.inUse.visibility = if (indexed.isNotEmpty() && indexed == inUseCover)
            View.VISIBLE else View.GONE
    }
}
