/*
 * A list adapter that fills each item_sheet_music row from a SheetMusicBean through view binding.
 * The favorite icon is registered as a child view, so clicks on it go to the adapter's child-click
 * listener rather than the item click listener.
 */
package com.fendavo.app.sheetmusic.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fendavo.app.R
import com.fendavo.app.sheetmusic.bean.SheetMusicBean
import javax.inject.Inject
import me.charity.core.ext.loadImage
import com.fendavo.app.databinding.ItemSheetMusicBinding
import com.dylanc.viewbinding.brvah.getBinding

class SheetMusicAdapter @Inject constructor() :
    BaseQuickAdapter<SheetMusicBean, BaseViewHolder>(R.layout.item_sheet_music) {
    // The favorite icon is a clickable child view.
    init {
        // Without this id, taps on the favorite icon would not reach the child-click listener.
        addChildClickViewIds(R.id.sheet_music_favorite)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SheetMusicBean
    ) {
        val binding = holder.getBinding { ItemSheetMusicBinding.bind(it) }
        binding.sheetMusicTitle.text = item.title
        binding.sheetMusicSubtitle.text = item.subtitle
        binding.sheetMusicKey.text = item.keySignature
        // The difficulty number follows a fixed text prefix, for example difficulty 3 gives the
        // prefix followed by 3.
        binding.sheetMusicDifficulty.text = "难度${item.difficulty}"
        // The badge is hidden on every bind, so recycled rows never show it.
        binding.sheetMusicBadge.visibility = android.view.View.GONE
        binding.sheetMusicCover.loadImage(item.coverUrl)
        // The icon is set on every bind, so a recycled row never keeps the previous item's
        // favorite state.
        binding.sheetMusicFavorite.setImageResource(
            if (item.isFavorited) R.mipmap.ic_sheet_music_collected else R.mipmap.ic_sheet_music_uncollected
        )
    }
}
