/*
 * Binds each hot-song entry to one list row. The row shows the title, a play-count label only when
 * the people count is positive, and a cover whose URL comes from the bean's own resolver, with a
 * placeholder as the fallback.
 */
package com.elvivan.module.mirarix.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.module.mirarix.R
import com.elvivan.module.mirarix.home.bean.PianoHotSongBean
import me.charity.core.ext.loadImage
import javax.inject.Inject

class PianoHotSongAdapter @Inject constructor() :
    BaseQuickAdapter<PianoHotSongBean, BaseViewHolder>(R.layout.mirarix_item_hot_song) {

    override fun convert(holder: BaseViewHolder, item: PianoHotSongBean) {
        holder.setText(R.id.hot_song_name, item.materialTitle)
        // setGone runs on every bind, so a recycled row shows the label again when needed. For
        // example, a count of 0 hides it, and a count of 12 shows it through the format string.
        holder.setGone(R.id.hot_play_count, item.peopleCount <= 0)
        if (item.peopleCount > 0) {
            holder.setText(
                R.id.hot_play_count,
                context.getString(R.string.mirarix_home_play_count_format, item.peopleCount)
            )
        }

        // A null or empty resolved URL falls back to the placeholder colour. The cover is then
        // always reset and never left over from the row's previous item.
        val coverUrl = item.resolveCoverUrl()
        if (!coverUrl.isNullOrEmpty()) {
            holder.getView<AppCompatImageView>(R.id.hot_cover).loadImage(coverUrl)
        } else {
            holder.setImageResource(R.id.hot_cover, R.color.mirarix_home_cover_placeholder)
        }
    }
}
