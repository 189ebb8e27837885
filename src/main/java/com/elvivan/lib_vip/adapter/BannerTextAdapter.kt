/*
 * Binds each ContentBean in a carousel banner to one text item, putting its content into
 * tip_content; the base adapter inflates the layout returned by getLayoutId.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.carousel.ContentBean
import com.elvivan.lib_vip.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerTextAdapter : BaseBannerAdapter<ContentBean>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.cs_item_carousel_text_banner
    }

    override fun bindData(
        holder: BaseViewHolder<ContentBean>,
        data: ContentBean,
        position: Int,
        size: Int
    ) {
        val tvContent = holder.findViewById<AppCompatTextView>(R.id.tip_content)
        tvContent.text = data.content
    }
}
