/*
 * Binds each GoodsListBean package into an item_member_package row: selected state from is_check,
 * a tag badge hidden when empty, name, sub-tag and a price line. The price line is built from a
 * JSON list of text pieces, each with its own font size. The payload overload only refreshes the
 * selected state, so partial updates skip re-parsing the price JSON.
 */
package com.fendavo.app.member

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.adapter.BasePackageAdapter
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.fendavo.app.R
import com.fendavo.app.databinding.ItemMemberPackageBinding
import me.charity.core.ext.setVisible
import com.dylanc.viewbinding.brvah.getBinding
import javax.inject.Inject

/**
 * 会员套餐列表 Adapter
 */
class MemberPackageAdapter @Inject constructor() : BasePackageAdapter<BaseViewHolder>() {

    init {
        // Taps on package_layout go to the adapter's child click listener.
        addChildClickViewIds(R.id.package_layout)
        // Item types 1, 2 and 0 all use the same layout.
        addItemType(1, R.layout.item_member_package)
        addItemType(2, R.layout.item_member_package)
        addItemType(0, R.layout.item_member_package)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        val binding = holder.getBinding(ItemMemberPackageBinding::bind)

        // Only is_check == 1 counts as selected.
        binding.packageLayout.isSelected = item.is_check == 1

        binding.packageTags.apply {
            text = item.tags
            val tags = item.tags
            setVisible(!(tags.isNullOrEmpty()))
        }

        binding.packageName.text = item.name

        binding.packageTagsSub.text = item.tagsSub

        binding.packageDiscountPrice.applyPriceText(item.showPrice)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        val binding = holder.getBinding(ItemMemberPackageBinding::bind)
        binding.packageLayout.isSelected = item.is_check == 1
    }

    @SuppressLint("DiscouragedApi")
    private fun AppCompatTextView.applyPriceText(priceJson: String?) {
        // A null or empty price leaves the view's previous text in place.
        priceJson ?: return
        if (priceJson.isEmpty()) return

        val textView = this
        // Parsing and span building run later on the view's message queue, not during convert.
        textView.post {
            try {
                val spanUtils = SpanUtils.with(textView)
                val list = GsonUtils.fromJson<List<ShowPriceTextBean>>(
                    priceJson,
                    ShowPriceListTypeToken().type
                )
                // Each piece's size picks a dimen named sp_<size>, e.g. size 14 looks up sp_14. If
                // found, its pixel size is applied; id 0 means no such dimen, so the text is
                // appended at the default size.
                list.forEach { item ->
                    val dimenId = context
                        .resources
                        .getIdentifier("sp_${item.size}", "dimen", context.getPackageName())
                    if (dimenId != 0) {
                        spanUtils.append(item.text)
                            .setFontSize(context.resources.getDimensionPixelSize(dimenId))
                    } else {
                        spanUtils.append(item.text)
                    }
                }
                spanUtils.create()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
