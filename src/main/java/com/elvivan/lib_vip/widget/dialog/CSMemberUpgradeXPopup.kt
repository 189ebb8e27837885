/*
 * A bottom sheet that lists upgrade goods and reports which one the user taps. Callers set the
 * name, click block and goods in any order; the adapter is created on first use and attached in
 * onCreate. A tap marks that row checked, passes its index to the block, then dismisses the sheet.
 */
package com.elvivan.lib_vip.widget.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvivan.export_module_servicecenter.bean.GoodsListBean
import com.elvivan.lib_vip.R
import com.elvivan.lib_vip.databinding.CsXpopupMemberUpgradeBinding
import com.elvivan.lib_vip.widget.adapter.CSMemberUpgradeItemAdapter
import com.lxj.xpopup.core.BottomPopupView

class CSMemberUpgradeXPopup(context: Context): BottomPopupView(context) {

    private var binding: CsXpopupMemberUpgradeBinding? = null
    private var memberName: String? = null
    private var goods: MutableList<GoodsListBean> = mutableListOf()
    private var itemClickBlock: ((i: Int) -> Unit) ? = null

    /**
     * Being lazy, this lets updateGoodsList fill the adapter before onCreate, which attaches it
     * later.
     */
    private val adapter by lazy {
        CSMemberUpgradeItemAdapter().apply {
            setOnItemClickListener { _, _, i ->
                setCheckedPosition(i)
                itemClickBlock?.invoke(i)
                dismiss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.cs_xpopup_member_upgrade
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        binding = CsXpopupMemberUpgradeBinding.bind(popupImplView).apply {
            rvGoodsList.adapter = adapter
            rvGoodsList.layoutManager = LinearLayoutManager(context)
            ivClose.setOnClickListener {p0 -> onCloseClick(p0)}
            // memberName may be set before the view exists; when it is still null a default label
            // is used.
            tvTitle.text = "选择${memberName?: "会员"}升级时长"
        }
    }

    fun setBlock(block: (i: Int) -> Unit) {
        itemClickBlock = block
    }

    fun setMemberName(name: String) {
        memberName = name
        // binding stays null until onCreate, so an early call only stores the name for onCreate to
        // use.
        binding?.apply {
            tvTitle.text = "选择${name}升级时长"
        }
    }

    fun updateGoodsList(goodsList: List<GoodsListBean>, initCheckedPosition: Int) {
        // An empty list is ignored, so the previous goods and checked row stay shown.
        if (goodsList.isEmpty()) {
            return
        }
        if (goods.size > 0) {
            goods.clear()
        }
        goods.addAll(goodsList)
        adapter.setList(goods)
        adapter.setCheckedPosition(initCheckedPosition)
    }

}
