/*
 * Fills each item_track_list row with a ReloadingBean, showing only its cover image. The adapter
 * is supplied through injection.
 */
package com.fendavo.app.tracklist.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemTrackListBinding
import me.charity.core.ext.loadImage
import com.dylanc.viewbinding.brvah.getBinding
import javax.inject.Inject

class TrackListItemAdapter @Inject constructor() : BaseQuickAdapter<ReloadingBean, BaseViewHolder>(
    R.layout.item_track_list
) {

    override fun convert(holder: BaseViewHolder, item: ReloadingBean) {
        val binding = holder.getBinding(ItemBinder)
        binding.trackCover.loadImage(item.coverImage)
    }

    /**
     * A function object that getBinding uses to turn a row view into its binding.
     */
    private object ItemBinder : (View) -> ItemTrackListBinding {
        override fun invoke(view: View): ItemTrackListBinding =
            ItemTrackListBinding.bind(view)
    }
}
