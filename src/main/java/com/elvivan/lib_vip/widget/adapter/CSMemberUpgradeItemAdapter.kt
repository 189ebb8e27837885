/*
 * Shows membership upgrade goods as rows with a title, an optional remaining-days suffix and a
 * price built from JSON text pieces, and marks one row checked through is_check.
 * setCheckedPosition moves the check and refreshes both rows with CHECK_CHANGED_PAYLOAD, so
 * binding goes to the payload convert and only the selection styling is redone. A selected row
 * gets a two-color gradient title, and any other row gets a single flat color.
 */
package com.elvivan.lib_vip.widget.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.bean.ShowPriceTextBean
import com.elvivan.lib_vip.databinding.CsItemMemberUpgradeBinding
import javax.inject.Inject
import me.charity.core.ext.setLinearGradientColorRes
import com.dylanc.viewbinding.brvah.getBinding

class CSMemberUpgradeItemAdapter @Inject constructor() : BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.cs_item_member_upgrade) {

    companion object {
        const val CHECK_CHANGED_PAYLOAD = 1001
    }

    override fun convert(holder: BaseViewHolder, item: GoodsListBean) {
        val binding = holder.getBinding(CsItemMemberUpgradeBinding::bind)
        binding.title.text = item.upgradeTitle
        // Days are appended only when joinDaysFlag is 1 and the day count is positive, so 30 days
        // turns the title into upgradeTitle(30天); otherwise the plain title set above stays.
        if (item.joinDaysFlag == 1 && item.remainingValidDays > 0) {
            binding.title.text = item.upgradeTitle + "(${item.remainingValidDays}天)"
        }
        binding.price.bindPriceText(item.showPrice)

        val isSelected = item.is_check == 1
        binding.container.isSelected = isSelected
        if (isSelected) {
            binding.title.setLinearGradientColorRes(
                com.elvivan.module.common_new.R.color.c_FFEABA,
                com.elvivan.module.common_new.R.color.c_FFC894
            )
        } else {
            binding.title.setLinearGradientColorRes(
                com.elvivan.module.common_new.R.color.c_ecf7ff,
                com.elvivan.module.common_new.R.color.c_ecf7ff
            )
        }
        binding.price.isSelected = isSelected
    }

    /**
     * Runs once for each payload, whatever its value, and each pass reapplies the same selection
     * styling without touching the title or price; an empty payload list changes nothing.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsListBean, payloads: List<Any>) {
        payloads.forEach {
            val binding = holder.getBinding(CsItemMemberUpgradeBinding::bind)
            val isSelected = item.is_check == 1
            binding.container.isSelected = isSelected
            if (isSelected) {
                binding.title.setLinearGradientColorRes(
                    com.elvivan.module.common_new.R.color.c_FFEABA,
                    com.elvivan.module.common_new.R.color.c_FFC894
                )
            } else {
                binding.title.setLinearGradientColorRes(
                    com.elvivan.module.common_new.R.color.c_ecf7ff,
                    com.elvivan.module.common_new.R.color.c_ecf7ff
                )
            }
            binding.price.isSelected = isSelected
        }
    }

    /**
     * There is no early return for the row that is already checked, so that row is cleared,
     * checked again and notified twice.
     */
    fun setCheckedPosition(position: Int) {
        val index = data.indexOfFirst { it.is_check == 1 }
        if (index != -1) {
            val oldSelectedItem = data[index]
            oldSelectedItem.is_check = 0
            notifyItemChanged(index, CHECK_CHANGED_PAYLOAD)
        }
        data[position].is_check = 1
        notifyItemChanged(position, CHECK_CHANGED_PAYLOAD)
    }


    /**
     * 绑定价格文本：解析 JSON 片段列表并拼接显示
     */
    @SuppressLint("DiscouragedApi")
    fun AppCompatTextView.bindPriceText(string: String?) {
        // Null or empty input leaves the view's current text unchanged.
        if (string.isNullOrEmpty()) return
        // Parsing and setting the text happen later on the view's message queue, not during
        // binding; a parse failure is printed and leaves the text unchanged.
        this.post {
            try {
                val items: List<ShowPriceTextBean> = GsonUtils.fromJson(string, ShowPriceTextListType().type)
                val sb = StringBuilder()
                // Pieces are joined in array order, so pieces with the texts ¥ and 99 show as ¥99.
                items.forEach {
                    sb.append(it.text)
                }
                this.text = sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
