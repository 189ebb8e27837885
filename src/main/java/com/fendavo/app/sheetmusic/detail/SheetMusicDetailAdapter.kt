/*
 * Binds each page of the detail list by passing the item's string to loadImage on the row's
 * sheetMusicPage view. The row binding comes from the view holder through getBinding.
 */
package com.fendavo.app.sheetmusic.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemSheetMusicDetailBinding
import me.charity.core.ext.loadImage
import javax.inject.Inject
import com.dylanc.viewbinding.brvah.getBinding

class SheetMusicDetailAdapter @Inject constructor() :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sheet_music_detail) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val binding = holder.getBinding(ItemSheetMusicDetailBinding::bind)
        binding.sheetMusicPage.loadImage(item)
    }
}
