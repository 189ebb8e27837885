/*
 * Binds a pay option row from a CheckableItem: a name from linkUrl, a price with a small currency
 * sign and a larger number, a title, an optional tag and a selector that shows isEnabled.
 * Selection changes from the base adapter arrive as payloads and refresh only the selector.
 */
package com.elvivan.lib_vip.widget.adapter

import app.carousel.CheckableItem
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsvipXpopupItemIntegeralPayBinding
import javax.inject.Inject
import me.charity.core.ext.adapterDimenPixel
import me.charity.core.ext.setVisible
import com.dylanc.viewbinding.brvah.getBinding

class IntegeralPayAdapter @Inject constructor() :
    BaseIntegeralPayAdapter<CheckableItem, BaseViewHolder>(R.layout.csvip_xpopup_item_integeral_pay) {
    override fun convert(holder: BaseViewHolder, item: CheckableItem) {
        val binding = holder.getBinding(CsvipXpopupItemIntegeralPayBinding::bind)
        binding.name.text = item.linkUrl

        // Trailing zeros are stripped and plain notation is kept, so 12.50 shows as 12.5 and
        // 100.00 shows as 100 rather than 1E+2.
        SpanUtils.with(binding.price)
            .append("￥")
            .setFontSize(adapterDimenPixel(me.charity.core.R.dimen.sp_18), false)
            .append(item.getPriceOrZero().stripTrailingZeros().toPlainString())
            .setFontSize(adapterDimenPixel(me.charity.core.R.dimen.sp_36), false)
            .create()

        binding.title.text = item.title
        // The tag is visible only when iconUrl is non-empty, and it shows that same value as its
        // text.
        binding.tag.setVisible(!item.iconUrl.isNullOrEmpty())
        binding.tag.text = item.iconUrl
        binding.selector.isSelected = item.isEnabled
    }

    override fun convert(holder: BaseViewHolder, item: CheckableItem, payloads: List<Any>) {
        val binding = holder.getBinding(CsvipXpopupItemIntegeralPayBinding::bind)
        binding.selector.isSelected = item.isEnabled
    }

}
