/*
 * Shows cover images as an endlessly repeating list. It reports Int.MAX_VALUE items whenever data
 * exists and maps every adapter position back onto the data by modulo.
 */
package com.elvivan.lib_vip.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_vip.R
import app.carousel.CoverImageBean
import me.charity.core.ext.loadImage

class VIPRotationImageAdapter(carouselTextImageBeanList: MutableList<CoverImageBean>) :
    BaseQuickAdapter<CoverImageBean, BaseViewHolder>(R.layout.cs_item_vip_rotation_image, carouselTextImageBeanList) {

    override fun convert(holder: BaseViewHolder, item: CoverImageBean) {
        val imageView = holder.getView<AppCompatImageView>(R.id.rotation_image)
        imageView.loadImage(item.coverImage)
    }

    override fun getItem(position: Int): CoverImageBean {
        // 根据总长度取余，实现无限循环
        val index = position % data.size
        return data[index]
    }
    override fun getItemViewType(position: Int): Int {
        // View types wrap over the header count plus the data size. Example: 1 header and 3 images
        // make position 9 use the type of position 1.
        val itemCount = headerLayoutCount + data.size
        if (itemCount <= 0) {
            return super.getItemViewType(position)
        }
        return super.getItemViewType(position % itemCount)
    }

    override fun getItemCount(): Int {
        // 返回一个极大的数字以支持循环
        return if (data.isEmpty()) 0 else Int.MAX_VALUE
    }
}
