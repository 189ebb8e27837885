/*
 * Binds each play-history record to one row of the history list. The row shows the song name, the
 * numeric score as text, and either the cover image or a placeholder.
 */
package com.elvivan.module.mirarix.home.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.module.common.room.entity.MiraRixHistoryBean
import com.elvivan.module.mirarix.R
import me.charity.core.ext.loadImage
import javax.inject.Inject

class PianoHistoryAdapter @Inject constructor() :
    BaseQuickAdapter<MiraRixHistoryBean, BaseViewHolder>(R.layout.mirarix_item_history) {

    override fun convert(holder: BaseViewHolder, item: MiraRixHistoryBean) {
        holder.setText(R.id.history_song_name, item.songName)
        holder.setText(R.id.history_score, item.score.toString())

        // Both branches set the cover, so a recycled row never keeps the previous record's image.
        // A null or empty URL gets the placeholder colour resource.
        if (!item.coverUrl.isNullOrEmpty()) {
            holder.getView<AppCompatImageView>(R.id.history_cover)
                .loadImage(item.coverUrl)
        } else {
            holder.setImageResource(R.id.history_cover, R.color.mirarix_home_cover_placeholder)
        }
    }
}
